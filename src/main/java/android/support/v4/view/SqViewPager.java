/*
 * Routes ViewPager's two touch entry points through a try/catch, so an IllegalArgumentException
 * thrown while the pager handles a touch is swallowed and the app does not crash.
 */
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The app's ViewPager. Zoomable pages (PhotoView) hand multi-touch events to the pager with
 * pointer indexes it no longer tracks, which makes ViewPager throw IllegalArgumentException; such
 * events are dropped here instead.
 */
public class SqViewPager extends ViewPager {

    public SqViewPager(Context context) {
        super(context);
    }

    public SqViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false means the pager does not intercept this event, so it stays with the
            // child page.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // The failing event is reported as not handled by the pager.
            return false;
        }
    }
}
