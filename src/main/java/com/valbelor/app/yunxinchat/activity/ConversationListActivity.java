/*
 * Hosts the message centre as three fragment tabs built by createTabs, and opens on the tab named
 * in the intent. start copies any caller extras into its own intent, so the tab index and any
 * other extras arrive unchanged.
 */
package com.valbelor.app.yunxinchat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valbelor.app.R;
import com.valbelor.app.msglist.fragment.CommentMsgFragment;
import com.valbelor.app.msglist.fragment.DiaryLikedMsgFragment;
import com.valbelor.app.msglist.fragment.SystemMsgFragment;
import com.valbelor.framework.base.BaseTabGroupActivity;

/**
 * 消息中心：评论、点赞、系统通知三个标签。extra "key_select_tab_index_int" 选择打开时的标签
 */
public class ConversationListActivity extends BaseTabGroupActivity {

    /**
     * The value is read with getIntExtra, so it must be put as an int; a missing value falls back
     * to tab 0.
     */
    public static final String KEY_SELECT_TAB_INDEX = "key_select_tab_index_int";

    /**
     * 打开消息中心，extras 不为空时带上其中的参数（例如要选中的标签）
     */
    public static void start(Context context, Intent extras) {
        Intent intent = new Intent(context, ConversationListActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_conversation_list;
    }

    @Override
    protected TabInfo[] createTabs() {
        // The array order fixes the tab indices: 0 is CommentMsgFragment, 1 DiaryLikedMsgFragment
        // and 2 SystemMsgFragment.
        return new TabInfo[]{
                new TabInfo(CommentMsgFragment.class, R.id.msg_tab_comment),
                new TabInfo(DiaryLikedMsgFragment.class, R.id.msg_tab_liked, true),
                new TabInfo(SystemMsgFragment.class, R.id.msg_tab_system, true)
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.core_msg_center_title);
        selectTab(getIntent().getIntExtra(KEY_SELECT_TAB_INDEX, 0));
    }
}
