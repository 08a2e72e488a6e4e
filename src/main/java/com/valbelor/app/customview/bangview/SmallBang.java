/*
 * A full-size, non-interactive overlay added on top of an activity's content view that plays a
 * short burst around another view. bang finds the target's centre in the overlay's own
 * coordinates, shrinks the target to 30% and springs it back, and animates a progress value from 0
 * to 1 over 500ms, redrawing the overlay on each frame. While progress is below 1, onDraw paints
 * an expanding, fading ring and twelve coloured dots moving outward; otherwise it draws nothing.
 * Calling bang again during an animation moves the centre and starts a second animator, and both
 * write the same progress field.
 */
package com.valbelor.app.customview.bangview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;

/**
 * 点赞、收藏时的“爆开”动画：铺在窗口最上层的透明控件，在目标控件周围画一圈扩散的圆环和彩点，
 * 同时目标控件从小弹回原大小
 */
public class SmallBang extends View {

    private static final int[] DOT_COLORS = {0xFFFFC107, 0xFFFF5722, 0xFFE91E63, 0xFF00CEC9, 0xFF8BC34A, 0xFF03A9F4};
    private static final int DOT_COUNT = 12;
    private static final long DURATION = 500;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float centerX, centerY, radius;
    /**
     * Starts at 1, the value onDraw treats as idle, so nothing is drawn before the first bang. The
     * end listener sets it back to 1.
     */
    private float progress = 1f;

    public SmallBang(Context context) {
        super(context);
        setClickable(false);
        setFocusable(false);
    }

    /**
     * 把动画层加到 activity 的窗口上
     */
    public static SmallBang attach2Window(Activity activity) {
        // android.R.id.content is the activity's content frame. The overlay is added last and
        // covers it, with MATCH_PARENT in both directions.
        ViewGroup rootView = (ViewGroup) activity.findViewById(android.R.id.content);
        SmallBang smallBang = new SmallBang(activity);
        rootView.addView(smallBang, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return smallBang;
    }

    /**
     * 在 view 周围播放一次动画
     */
    public void bang(final View view) {
        int[] viewLocation = new int[2];
        int[] ownLocation = new int[2];
        view.getLocationOnScreen(viewLocation);
        getLocationOnScreen(ownLocation);
        // Subtracting both screen positions puts the centre in this view's coordinates, wherever
        // the overlay sits.
        centerX = viewLocation[0] - ownLocation[0] + view.getWidth() / 2f;
        centerY = viewLocation[1] - ownLocation[1] + view.getHeight() / 2f;
        // Example: a 40x30px target gives a radius of 48px.
        radius = Math.max(view.getWidth(), view.getHeight()) * 1.2f;
        // Moves the overlay above any siblings added after it, so the burst is not hidden behind
        // them.
        bringToFront();

        view.setScaleX(0.3f);
        view.setScaleY(0.3f);
        view.animate().scaleX(1f).scaleY(1f).setDuration(DURATION)
                .setInterpolator(new OvershootInterpolator(3f)).start();

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                progress = 1f;
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (progress >= 1f || radius <= 0) {
            return;
        }
        // Fades linearly with progress; for example, progress 0.5 gives alpha 127.
        int alpha = (int) (255 * (1f - progress));
        // 扩散的圆环
        paint.setStyle(Paint.Style.STROKE);
        // The ring grows from 0 to the full radius while its stroke thins from 15% of the radius
        // to 0.
        paint.setStrokeWidth(radius * 0.15f * (1f - progress));
        paint.setColor(DOT_COLORS[0]);
        paint.setAlpha(alpha);
        canvas.drawCircle(centerX, centerY, radius * progress, paint);
        // 向外飞出的彩点
        paint.setStyle(Paint.Style.FILL);
        // At progress 0.5 with radius 48, the dots sit 48px from the centre, each with a radius of
        // about 2.9px.
        float distance = radius * (0.6f + 0.8f * progress);
        float dotRadius = radius * 0.08f * (1f - progress * 0.5f);
        for (int i = 0; i < DOT_COUNT; i++) {
            // The 12 dots are spaced 30 degrees apart. Their colours cycle through the six
            // entries, so each colour appears twice.
            double angle = 2 * Math.PI * i / DOT_COUNT;
            paint.setColor(DOT_COLORS[i % DOT_COLORS.length]);
            paint.setAlpha(alpha);
            canvas.drawCircle(centerX + (float) (distance * Math.cos(angle)),
                    centerY + (float) (distance * Math.sin(angle)), dotRadius, paint);
        }
    }
}
