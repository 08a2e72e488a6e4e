/*
 * Mall pay screen; all behavior is inherited from BaseOrderPayActivity.
 */
package com.valbelor.app.sqmall.activity;

import com.valbelor.app.order.lifebeautyorder.activity.BaseOrderPayActivity;

public class MallPayActivity extends BaseOrderPayActivity {
}
