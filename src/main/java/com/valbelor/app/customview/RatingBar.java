/*
 * A row of five clickable star ImageViews showing a rating from 0 to 5, starting full. setStar
 * clamps the value, stores it and sets each star's image. A star click sets the rating to that
 * star's one-based position and then reports the stored value to the listener. Calling setStar
 * from code reports nothing.
 */
package com.valbelor.app.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valbelor.app.R;

/**
 * 星级评分控件：点第 n 颗星即评 n 星，默认满星
 */
public class RatingBar extends LinearLayout {

    public interface RatingChangeListener {
        void onRatingChanged(float rating);
    }

    private static final int STAR_COUNT = 5;

    private float starShowCount = STAR_COUNT;
    private RatingChangeListener onRatingChangeListener;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // 28dp and 4dp converted to pixels using the display density, truncated to int.
        int size = (int) (28 * getResources().getDisplayMetrics().density);
        int margin = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < STAR_COUNT; i++) {
            final int index = i;
            ImageView star = new ImageView(context);
            star.setScaleType(ImageView.ScaleType.FIT_CENTER);
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(margin, 0, margin, 0);
            addView(star, lp);
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // index is zero-based, so tapping the third star gives a rating of 3.
                    setStar(index + 1);
                    if (onRatingChangeListener != null) {
                        onRatingChangeListener.onRatingChanged(starShowCount);
                    }
                }
            });
        }
        setStar(starShowCount);
    }

    /**
     * 显示 rating 颗亮星，其余为灰星
     */
    public void setStar(float rating) {
        // Clamped to the range 0 to 5: 7 becomes 5 and -1 becomes 0.
        starShowCount = Math.max(0, Math.min(STAR_COUNT, rating));
        // Star i is lit while i < rating, so a fractional rating rounds up: 3.5 lights stars 0 to
        // 3, four stars in all.
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < starShowCount
                    ? R.drawable.ic_rating_star_fill : R.drawable.ic_rating_star_empty);
        }
    }

    public float getStarShowCount() {
        return starShowCount;
    }

    public void setOnRatingChangeListener(RatingChangeListener listener) {
        this.onRatingChangeListener = listener;
    }
}
