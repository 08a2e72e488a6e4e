/*
 * A GridView that always measures to the height of all its rows, with centred gravity, 3dp spacing
 * and stretched columns, and that can report touches landing where there is no item. With no
 * listener set, touches go through normal GridView handling; with one, a touch on an empty spot
 * still reaches GridView handling, but the listener's return value decides whether the event
 * counts as consumed.
 */
package com.valbelor.app.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.GridView;

import com.valbelor.framework.utils.DisplayUtils;

/**
 * 九宫格图片组件，可监听触摸到空白位置的事件
 */
public class SqmImageGridView extends GridView {

    private Context context;

    private TouchInvalidPositionListener touchInvalidPositionListener;

    public SqmImageGridView(Context context) {
        super(context);
        this.context = context;
        init();
    }


    public SqmImageGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }


    public SqmImageGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    public void init() {
        setGravity(Gravity.CENTER);
        setHorizontalSpacing(DisplayUtils.dpToPx(3.0F));
        setVerticalSpacing(DisplayUtils.dpToPx(3.0F));
        setStretchMode(android.widget.GridView.STRETCH_COLUMN_WIDTH);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度按全部内容测量，显示所有行
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Integer.MAX_VALUE >> 2 is the largest size that fits in a MeasureSpec's size bits, and
        // AT_MOST lets the grid report its full content height instead of clipping to the parent.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    public interface TouchInvalidPositionListener {
        /**
         * The argument is the masked action code, such as ACTION_DOWN or ACTION_UP, not the event
         * itself; returning true marks the touch as consumed.
         */
        boolean onInvalidPositionTouch(int motionEvent);
    }

    public void setOnTouchInvalidPositionListener(
            TouchInvalidPositionListener listener) {
        touchInvalidPositionListener = listener;
    }


    @Override
    public boolean onTouchEvent(MotionEvent motionevent) {
        if (touchInvalidPositionListener == null) {
            return super.onTouchEvent(motionevent);
        }
        if (!isEnabled()) {
            // A disabled view that is clickable still consumes the touch
            // events, it just doesn't respond to them.
            return isClickable() || isLongClickable();
        }

        // pointToPosition gives INVALID_POSITION for spacing between cells and for the area past
        // the last item.
        int motionPosition = pointToPosition((int) motionevent.getX(),
                (int) motionevent.getY());
        if (motionPosition == INVALID_POSITION) {
            // GridView still sees the event, but its result is dropped and the listener's answer
            // is returned instead.
            super.onTouchEvent(motionevent);
            return touchInvalidPositionListener
                    .onInvalidPositionTouch(motionevent.getActionMasked());
        }

        return super.onTouchEvent(motionevent);
    }

}
