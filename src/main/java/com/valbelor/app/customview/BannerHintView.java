/*
 * A TextHintView whose constructors both set the banner hint drawable as its background, so the
 * inherited text hint sits on that background.
 */
package com.valbelor.app.customview;

import android.content.Context;
import android.util.AttributeSet;

import com.valbelor.app.R;
import com.valbelor.app.customview.rollviewpager.hintview.TextHintView;

public class BannerHintView extends TextHintView {

    public BannerHintView(Context context) {
        super(context);
        applyBackground();
    }

    public BannerHintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyBackground();
    }

    private void applyBackground() {
        setBackgroundResource(R.drawable.bg_product_detail_banner_hint);
    }
}
