/*
 * Image view that can lay a translucent rounded rectangle over its image with a pie-shaped sector
 * cut out of it, giving a radial reveal controlled by an angle. setShade turns the shade on with a
 * sweep angle and redraws, and hideShade turns it off and redraws. onDraw paints the image first
 * and then, when the shade is on, draws it on top in a separate layer.
 */
package com.valbelor.app.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.valbelor.framework.utils.DisplayUtils;

public class ShadeImageView extends ImageView {

    /**
     * One paint is reused on every frame; its transfer mode is switched to CLEAR only for the arc
     * and reset afterwards.
     */
    private Paint paint;
    private boolean showShade;
    private float shadeAngle;

    public ShadeImageView(Context context) {
        super(context, null);
        initPaint();
    }

    public ShadeImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initPaint();
    }

    public ShadeImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#4C000000"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The image is drawn first, so the shade lies over the image content.
        super.onDraw(canvas);
        if (showShade) {
            canvas.drawColor(Color.parseColor("#00000000"));

            // Drawing into a separate layer makes CLEAR erase only the shade, not the image
            // already drawn beneath it; restoreToCount then composites the layer back onto the
            // canvas.
            int layerId = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);

            // The shade is inset 10 dp from each edge and drawn with 8 dp corner radii, sized from
            // the measured width and height.
            RectF rectF = new RectF(DisplayUtils.dpToPx(10.0F), DisplayUtils.dpToPx(10.0F), getMeasuredWidth() - DisplayUtils.dpToPx(10.0F), getMeasuredHeight() - DisplayUtils.dpToPx(10.0F));
            canvas.drawRoundRect(rectF, DisplayUtils.dpToPx(8.0F), DisplayUtils.dpToPx(8.0F), paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            // The arc starts at -90 degrees (twelve o'clock) and sweeps clockwise by shadeAngle
            // with useCenter true, clearing a pie wedge of the ellipse filling the view; for
            // example, 90 clears the top-right quarter.
            canvas.drawArc(new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight()), -90, shadeAngle, true, paint);
            paint.setXfermode(null);
            canvas.restoreToCount(layerId);
        }
    }

    /**
     * Each call turns the shade on and redraws; an angle of 0 clears nothing, so the whole
     * rectangle shows.
     */
    public void setShade(float angle) {
        showShade = true;
        shadeAngle = angle;
        invalidate();
    }

    public void hideShade() {
        showShade = false;
        invalidate();
    }
}
