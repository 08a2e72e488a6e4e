package com.valbelor.app.customview.photoview;

import android.graphics.RectF;
import android.view.View;
import android.widget.ImageView;

/**
 * Zoom, scale and listener operations of a photo view. The listener types are nested in
 * PhotoViewAttacher.
 */
public interface IPhotoView {

    /**
     * Sets the scale to the given level around the point (focalX, focalY).
     */
    void zoomTo(float scale, float focalX,
                float focalY);

    /**
     * Reports whether zooming is enabled, as set by setZoomable.
     */
    boolean isZoomable();

    /**
     * Returns the bounds of the current displayed drawable.
     *
     * @return RectF - Bounds of the drawable
     */
    RectF getDisplayRect();

    /**
     * @return float - minimum scale level
     */
    float getMinScale();

    /**
     * @return float - medium scale level
     */
    float getMidScale();

    /**
     * @return float - maximum scale level
     */
    float getMaxScale();

    /**
     * @return float - current scale level
     */
    float getScale();

    /**
     * Returns the scale type last applied, paired with setScaleType.
     */
    ImageView.ScaleType getScaleType();

    /**
     * @param listener - Listener to be registered.
     */
    void setOnLongClickListener(View.OnLongClickListener listener);

    /**
     * The listener types are declared in PhotoViewAttacher, so changing them there changes this
     * contract.
     */
    void setOnMatrixChangeListener(PhotoViewAttacher.OnMatrixChangeListener listener);

    void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener);

    void setOnViewTapListener(PhotoViewAttacher.OnViewTapListener listener);

    void setScaleType(ImageView.ScaleType scaleType);

    /**
     * Allows you to enable/disable the zoom functionality on the ImageView.
     *
     * @param zoomable - Whether the zoom functionality is enabled.
     */
    void setZoomable(boolean zoomable);

    /**
     * Sets the minimum scale level.
     *
     * @param minScale - float - minimum scale level
     */
    void setMinScale(float minScale);

    /**
     * Sets the middle scale level.
     *
     * @param midScale - float - medium scale level
     */
    void setMidScale(float midScale);

    /**
     * Sets the maximum scale level.
     *
     * @param maxScale - float - maximum scale level
     */
    void setMaxScale(float maxScale);

    /**
     * Whether to allow the ImageView's parent to intercept the touch event
     * when the photo is scrolled to its horizontal edge.
     */
    void setAllowParentInterceptOnEdge(boolean allowParentInterceptOnEdge);
}
