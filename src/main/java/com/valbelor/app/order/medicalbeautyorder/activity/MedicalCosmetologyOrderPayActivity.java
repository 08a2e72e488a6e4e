/*
 * Medical-order pay screen that reuses BaseOrderPayActivity's behavior unchanged.
 */
package com.valbelor.app.order.medicalbeautyorder.activity;

import com.valbelor.app.order.lifebeautyorder.activity.BaseOrderPayActivity;

public class MedicalCosmetologyOrderPayActivity extends BaseOrderPayActivity {
}
