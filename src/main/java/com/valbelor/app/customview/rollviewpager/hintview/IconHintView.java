/*
 * Supplies ShapeHintView with two drawable resources as the selected and normal indicator icons.
 * Each icon is loaded from resources. When the size is positive, the icon is drawn into a bitmap
 * at its intrinsic size and then scaled to a square of that many pixels. The short constructor
 * uses 32 dp.
 */
package com.valbelor.app.customview.rollviewpager.hintview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;

import com.valbelor.framework.utils.DisplayUtils;

/**
 * 轮播图下方的icon个数提示器
 */
public class IconHintView extends ShapeHintView {
    private int normalResId;
    private int selectedResId;
    private int iconSize;

    public IconHintView(Context context, @DrawableRes int selectedResId, @DrawableRes int normalResId) {
        // 32 dp is converted to pixels for the scaled size.
        this(context, selectedResId, normalResId, DisplayUtils.dpToPx(32));
    }

    public IconHintView(Context context, @DrawableRes int selectedResId, @DrawableRes int normalResId, int size) {
        super(context);
        this.selectedResId = selectedResId;
        this.normalResId = normalResId;
        this.iconSize = size;
    }

    @Override
    public Drawable getSelectedDrawable() {
        Drawable drawable = getContext().getResources().getDrawable(selectedResId);
        // A size of zero or less keeps the resource's own drawable and dimensions.
        if (iconSize > 0) {
            drawable = scaleDrawable(drawable, iconSize, iconSize);
        }
        return drawable;
    }

    @Override
    public Drawable getNormalDrawable() {
        Drawable drawable = getContext().getResources().getDrawable(normalResId);
        if (iconSize > 0) {
            drawable = scaleDrawable(drawable, iconSize, iconSize);
        }
        return drawable;
    }

    /**
     * 对图片进行缩放
     */
    private Drawable scaleDrawable(Drawable drawable, int newWidth, int newHeight) {
        // The intrinsic dimensions must be positive, because Bitmap.createBitmap rejects zero or
        // negative sizes; drawables without an intrinsic size cannot be scaled here.
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        final Bitmap oldBitmap = toBitmap(drawable);
        Matrix matrix = new Matrix();
        // A 64x48 icon scaled to 32 gets factors 0.5 and about 0.667, so the aspect ratio is not
        // kept.
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        matrix.postScale(scaleWidth, scaleHeight);
        // The filter flag smooths the result when scaling.
        Bitmap newBitmap = Bitmap.createBitmap(oldBitmap, 0, 0, width, height, matrix, true);
        return new BitmapDrawable(null, newBitmap);
    }

    private Bitmap toBitmap(Drawable drawable) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before draw, otherwise the drawable paints into its previous or empty
        // bounds.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
