/*
 * Stand-in for EasyRecyclerView (com.jude:easyrecyclerview), which no registry serves:
 * EasyRecyclerLoadMoreView is not an upstream class; the app uses it as an EasyRecyclerView whose
 * adapter loads pages through its more view, so it is one here.
 */
package com.jude.easyrecyclerview;

import android.content.Context;
import android.util.AttributeSet;

public class EasyRecyclerLoadMoreView extends EasyRecyclerView {

    public EasyRecyclerLoadMoreView(Context context) {
        super(context);
    }

    public EasyRecyclerLoadMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EasyRecyclerLoadMoreView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
