/*
 * Pay screen for life cosmetology orders, with all behaviour inherited from BaseOrderPayActivity.
 */
package com.valbelor.app.order.lifebeautyorder.activity;

public class LifeCosmetologyOrderPayActivity extends BaseOrderPayActivity {
}
