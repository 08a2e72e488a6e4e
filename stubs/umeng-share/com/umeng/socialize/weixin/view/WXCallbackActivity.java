/*
 * Stand-in for UMeng share's com.umeng.socialize.weixin.view.WXCallbackActivity, the activity WeChat
 * returns to after a share or sign-in. Without WeChat nothing comes back: it closes at once.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike UMeng's, it reads no WeChat reply before closing.
        finish();
    }
}
