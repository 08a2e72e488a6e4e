/*
 * Image view that can overlay a badge bitmap centred on its bottom edge. setBadgeType decodes the
 * badge only for type 2 and then invalidates, and onDraw paints the badge after the normal image,
 * so it sits on top.
 */
package com.valbelor.app.sqstar.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.valbelor.app.R;

public class UserAvatarImageView extends AppCompatImageView {
    private Paint paint;
    /**
     * Null until setBadgeType(2) is called; any other type leaves an earlier badge in place.
     */
    private Bitmap badgeBitmap;

    public UserAvatarImageView(Context context) {
        super(context);
        initPaint();
    }

    public UserAvatarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public UserAvatarImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    public void setBadgeType(int type) {
        if (type == 2) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // RGB_565 uses two bytes per pixel and has no alpha channel.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            badgeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_starfans, options);
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (badgeBitmap != null) {
            // Centres the badge horizontally: a 100-pixel-wide canvas and a 24-pixel badge give
            // left 50 - 12 = 38, and the top is the canvas height minus the badge height.
            int left = canvas.getWidth() / 2 - badgeBitmap.getWidth() / 2;
            canvas.drawBitmap(badgeBitmap, left, canvas.getHeight() - badgeBitmap.getHeight(), paint);
        }
    }
}
