/*
 * An ImageView whose zooming and panning are handled by a PhotoViewAttacher that drives the image
 * matrix. The view forces the MATRIX scale type on itself and forwards every zoom, scale, listener
 * and scale type call to the attacher. Image setters and frame changes call attacher.update, so
 * the image is refitted after its content or the view's size changes. The ImageView constructor
 * can call overridden methods before the attacher field is set, so scale type and image calls made
 * at that point are held or skipped. The held scale type is passed on once the attacher exists.
 */
package com.valbelor.app.customview.photoview;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 可缩放的图片控件，手势由 PhotoViewAttacher 处理
 */
public class PhotoView extends ImageView implements IPhotoView {

    /**
     * Created in the constructor; it is null only while the ImageView super constructor is
     * running.
     */
    private final PhotoViewAttacher attacher;

    /**
     * Holds a scale type received while the attacher was still null. The field has no initializer,
     * so a value stored during the super constructor survives into the rest of the constructor.
     */
    private ScaleType pendingScaleType;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public PhotoView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        // Goes through super so the base view itself always keeps MATRIX, while any requested
        // scale type goes to the attacher.
        super.setScaleType(ScaleType.MATRIX);
        attacher = new PhotoViewAttacher(this);
        // XML 里设置的 scaleType 在 attacher 创建之前到达，这里补上
        if (pendingScaleType != null) {
            setScaleType(pendingScaleType);
            pendingScaleType = null;
        }
    }

    @Override
    public void zoomTo(float scale, float focalX, float focalY) {
        attacher.zoomTo(scale, focalX, focalY);
    }

    @Override
    public boolean isZoomable() {
        return attacher.isZoomable();
    }

    @Override
    public RectF getDisplayRect() {
        return attacher.getDisplayRect();
    }

    @Override
    public float getMinScale() {
        return attacher.getMinScale();
    }

    @Override
    public float getMidScale() {
        return attacher.getMidScale();
    }

    @Override
    public float getMaxScale() {
        return attacher.getMaxScale();
    }

    @Override
    public float getScale() {
        return attacher.getScale();
    }

    @Override
    public ScaleType getScaleType() {
        // ImageView's constructor may ask before the attacher exists
        return attacher != null ? attacher.getScaleType() : super.getScaleType();
    }

    @Override
    public void setAllowParentInterceptOnEdge(boolean allow) {
        attacher.setAllowParentInterceptOnEdge(allow);
    }

    @Override
    public void setMinScale(float minScale) {
        attacher.setMinScale(minScale);
    }

    @Override
    public void setMidScale(float midScale) {
        attacher.setMidScale(midScale);
    }

    @Override
    public void setMaxScale(float maxScale) {
        attacher.setMaxScale(maxScale);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Skips the refresh when a drawable arrives from XML during the super constructor, before
        // the attacher exists.
        if (attacher != null) {
            attacher.update();
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        if (attacher != null) {
            attacher.update();
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        if (attacher != null) {
            attacher.update();
        }
    }

    @Override
    public void setOnMatrixChangeListener(PhotoViewAttacher.OnMatrixChangeListener listener) {
        attacher.setOnMatrixChangeListener(listener);
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener listener) {
        // Long clicks are handed to the attacher rather than registered on the view itself.
        attacher.setOnLongClickListener(listener);
    }

    @Override
    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        attacher.setOnPhotoTapListener(listener);
    }

    @Override
    public void setOnViewTapListener(PhotoViewAttacher.OnViewTapListener listener) {
        attacher.setOnViewTapListener(listener);
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        if (attacher != null) {
            attacher.setScaleType(scaleType);
        } else {
            pendingScaleType = scaleType;
        }
    }

    @Override
    public void setZoomable(boolean zoomable) {
        attacher.setZoomable(zoomable);
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        // 控件尺寸确定或改变后，按新尺寸重新摆放图片
        if (changed && attacher != null) {
            attacher.update();
        }
        return changed;
    }

    @Override
    protected void onDetachedFromWindow() {
        attacher.cleanup();
        super.onDetachedFromWindow();
    }
}
