/*
 * Opens a one-to-one NIM chat with a shop's service account and posts the product being viewed
 * into it as a plain text message. startChat rejects an empty account, opens the session screen,
 * then sends the card. sendProductCard can also be called on its own. The single eager INSTANCE
 * holds no state, so every call works only from its arguments.
 */
package com.valbelor.app.util;

import android.app.Activity;
import android.text.TextUtils;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.valbelor.framework.view.toast.ToastUtils;

/**
 * 客服聊天（云信）：打开与客服账号的单聊，并发一张商品卡片
 */
public class ChatManager {

    private static final ChatManager INSTANCE = new ChatManager();

    private ChatManager() {
    }

    public static ChatManager getInstance() {
        return INSTANCE;
    }

    /**
     * 打开与客服 account 的会话，并把正在看的商品作为卡片发过去
     */
    public void startChat(Activity activity, String account, String title, String picUrl, double price) {
        if (TextUtils.isEmpty(account)) {
            ToastUtils.show("此店暂时没有客服");
            return;
        }
        NimUIKit.startP2PSession(activity, account);
        sendProductCard(activity, account, title, picUrl, price);
    }

    /**
     * 给 account 发一张商品卡片（标题、价格、图片）
     */
    public void sendProductCard(Activity activity, String account, String title, String picUrl, double price) {
        if (TextUtils.isEmpty(account)) {
            return;
        }
        // Builds three lines: the title after 【商品】, the price with two decimals (12.5 becomes
        // ¥12.50) and the picture URL.
        String card = "【商品】" + title + "\n¥" + String.format("%.2f", price) + "\n" + picUrl;
        NIMClient.getService(MsgService.class)
                .sendMessage(MessageBuilder.createTextMessage(account, SessionTypeEnum.P2P, card), false);
    }
}
