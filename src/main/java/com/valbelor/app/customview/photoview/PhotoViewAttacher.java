/*
 * Attaches pinch zoom, drag, stepped double-tap zoom and fling to an ImageView by driving its
 * image matrix. Touch events go from onTouch to the drag code and to two gesture detectors. Each
 * change is made to suppMatrix, then checkMatrixBounds pulls it back so the image covers or
 * centres in the content area, and the product of baseMatrix and suppMatrix is pushed to the view.
 * baseMatrix is rebuilt from the scale type when the view's bounds, the drawable, the scale type
 * or zoomability change, and every rebuild clears suppMatrix. Animated zoom and fling are
 * Runnables posted on the view, doing one frame per run.
 */
package com.valbelor.app.customview.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.OverScroller;

import java.lang.ref.WeakReference;

/**
 * 为 ImageView 提供缩放、拖动、双击放大和惯性滑动。图片通过三个矩阵显示：base 把图片按 scaleType
 * 放入控件，supp 记录用户的缩放和位移，二者相乘得到最终的显示矩阵。
 */
public class PhotoViewAttacher implements IPhotoView, View.OnTouchListener,
        ViewTreeObserver.OnGlobalLayoutListener {

    public static final float DEFAULT_MAX_SCALE = 3.0f;
    public static final float DEFAULT_MID_SCALE = 1.75f;
    public static final float DEFAULT_MIN_SCALE = 1.0f;

    /**
     * Which horizontal edge of the image is flush with the content area, as set by
     * checkMatrixBounds. onDrag uses it to decide when the parent may take over the gesture.
     * EDGE_BOTH means the image is no wider than the area.
     */
    private static final int EDGE_NONE = -1;
    private static final int EDGE_LEFT = 0;
    private static final int EDGE_RIGHT = 1;
    private static final int EDGE_BOTH = 2;

    /**
     * Length of an animated zoom in milliseconds.
     */
    private static final int ZOOM_DURATION = 200;

    /**
     * 矩阵变化（缩放、拖动）时回调，参数是当前图片的显示区域
     */
    public interface OnMatrixChangeListener {
        void onMatrixChanged(RectF rect);
    }

    /**
     * 点击在图片上时回调，x、y 是点击点在图片中的相对位置（0 到 1）
     */
    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }

    /**
     * 点击控件任意位置时回调，x、y 是点击点在控件中的坐标
     */
    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }

    /**
     * Zoom steps, as factors of suppMatrix over the fitted base. The setters require min < mid <
     * max.
     */
    private float minScale = DEFAULT_MIN_SCALE;
    private float midScale = DEFAULT_MID_SCALE;
    private float maxScale = DEFAULT_MAX_SCALE;

    private boolean allowParentInterceptOnEdge = true;

    /**
     * Held weakly, so the attacher does not keep the view alive. Once the reference is cleared,
     * getImageView tears everything down.
     */
    private WeakReference<ImageView> imageViewRef;
    /**
     * Kept so cleanup can unregister the layout listener even when the view is gone.
     */
    private ViewTreeObserver viewTreeObserver;

    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleGestureDetector;

    /**
     * baseMatrix fits the drawable to the view, and suppMatrix holds the user's zoom and pan.
     * drawMatrix is scratch space for their product.
     */
    private final Matrix baseMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    /**
     * Shared output of getDisplayRect. Each call overwrites it, so callers must read it before the
     * next call.
     */
    private final RectF displayRect = new RectF();
    /**
     * Scratch array for getScale.
     */
    private final float[] matrixValues = new float[9];

    private OnMatrixChangeListener matrixChangeListener;
    private OnPhotoTapListener photoTapListener;
    private OnViewTapListener viewTapListener;
    private View.OnLongClickListener longClickListener;

    /**
     * Last view bounds seen by onGlobalLayout. They start at 0, so the first non-empty layout
     * builds the base matrix.
     */
    private int ivTop, ivRight, ivBottom, ivLeft;
    /**
     * Only the latest fling is tracked, and ACTION_DOWN stops it.
     */
    private FlingRunnable currentFlingRunnable;
    private int scrollEdge = EDGE_BOTH;

    /**
     * False until the constructor's final setZoomable(true).
     */
    private boolean zoomEnabled;
    private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;

    // 拖动的起点，用于在没有缩放手势时计算位移
    private float lastTouchX, lastTouchY;
    private boolean dragging;
    /**
     * Distance a single finger must move from its anchor before dragging starts.
     */
    private final float touchSlop;

    public PhotoViewAttacher(ImageView imageView) {
        imageViewRef = new WeakReference<>(imageView);
        imageView.setOnTouchListener(this);
        viewTreeObserver = imageView.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(this);
        // Switches a plain ImageView to the MATRIX scale type, because setImageMatrix only takes
        // effect under it.
        setImageViewScaleTypeMatrix(imageView);

        Context context = imageView.getContext();
        touchSlop = android.view.ViewConfiguration.get(context).getScaledTouchSlop();
        scaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // NaN or infinite factors are dropped so they never enter suppMatrix.
                if (Float.isNaN(factor) || Float.isInfinite(factor)) {
                    return false;
                }
                // Enlarging is allowed only while the scale is below maxScale, but shrinking is
                // always allowed. A pinch can therefore go below minScale, which ACTION_UP then
                // animates back.
                if (getScale() < maxScale || factor < 1f) {
                    // Scales about the pinch focus, after which the bounds are reapplied.
                    suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                    checkAndDisplayMatrix();
                }
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                if (longClickListener != null) {
                    longClickListener.onLongClick(getImageView());
                }
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // getImageView returns null once the view has been collected.
                ImageView view = getImageView();
                if (view == null) {
                    return false;
                }
                if (photoTapListener != null) {
                    // Reports the tap as a fraction of the displayed image. For example, with a
                    // rect at left 100 and width 400, a tap at x 300 gives 0.5. A tap inside the
                    // image consumes the event, so the view tap listener only sees taps outside
                    // the image or taps made when no photo listener is set.
                    RectF rect = getDisplayRect();
                    if (rect != null && rect.contains(e.getX(), e.getY())) {
                        float xResult = (e.getX() - rect.left) / rect.width();
                        float yResult = (e.getY() - rect.top) / rect.height();
                        photoTapListener.onPhotoTap(view, xResult, yResult);
                        return true;
                    }
                }
                if (viewTapListener != null) {
                    viewTapListener.onViewTap(view, e.getX(), e.getY());
                }
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // 双击在 最小 -> 中间 -> 最大 -> 最小 之间切换
                float scale = getScale();
                float x = e.getX();
                float y = e.getY();
                // The comparisons are strict. At exactly midScale the next step is maxScale, and
                // anything at or above maxScale returns to minScale.
                if (scale < midScale) {
                    zoomTo(midScale, x, y);
                } else if (scale < maxScale) {
                    zoomTo(maxScale, x, y);
                } else {
                    zoomTo(minScale, x, y);
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                ImageView view = getImageView();
                // No fling starts while a pinch is in progress.
                if (view == null || scaleGestureDetector.isInProgress()) {
                    return false;
                }
                // A new runner replaces currentFlingRunnable. The content size bounds the scroll
                // range.
                currentFlingRunnable = new FlingRunnable(view.getContext());
                currentFlingRunnable.fling(getImageViewWidth(view), getImageViewHeight(view),
                        (int) velocityX, (int) velocityY);
                view.post(currentFlingRunnable);
                return true;
            }
        });

        setZoomable(true);
    }

    /**
     * 控件销毁时调用，释放对控件的引用和监听
     */
    public final void cleanup() {
        // Returns quietly when already cleaned up, because getImageView calls this again whenever
        // the reference is empty.
        if (imageViewRef == null) {
            return;
        }
        ImageView imageView = imageViewRef.get();
        if (imageView != null) {
            // The observer the view holds now and the one saved at construction may differ, so
            // both are unregistered.
            ViewTreeObserver observer = imageView.getViewTreeObserver();
            if (observer != null && observer.isAlive()) {
                observer.removeGlobalOnLayoutListener(this);
            }
            imageView.setOnTouchListener(null);
            cancelFling();
        }
        if (viewTreeObserver != null && viewTreeObserver.isAlive()) {
            viewTreeObserver.removeGlobalOnLayoutListener(this);
        }
        viewTreeObserver = null;
        matrixChangeListener = null;
        photoTapListener = null;
        viewTapListener = null;
        imageViewRef = null;
    }

    public final ImageView getImageView() {
        // Has a side effect: if the view has been collected this runs cleanup, so any method that
        // reaches it can detach the attacher.
        ImageView imageView = imageViewRef != null ? imageViewRef.get() : null;
        if (imageView == null) {
            cleanup();
        }
        return imageView;
    }

    @Override
    public final boolean isZoomable() {
        return zoomEnabled;
    }

    @Override
    public final RectF getDisplayRect() {
        // Bounds are corrected first, so the rect reflects the clamped position. The returned
        // object is the shared displayRect.
        checkMatrixBounds();
        return getDisplayRect(getDrawMatrix());
    }

    @Override
    public float getMinScale() {
        return minScale;
    }

    @Override
    public float getMidScale() {
        return midScale;
    }

    @Override
    public float getMaxScale() {
        return maxScale;
    }

    @Override
    public final float getScale() {
        // Reads only the x scale of suppMatrix. This is the user's zoom relative to the fitted
        // image, ignoring the base scale, so 1.0 means the fitted size.
        suppMatrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }

    @Override
    public final ImageView.ScaleType getScaleType() {
        return scaleType;
    }

    @Override
    public final void onGlobalLayout() {
        ImageView imageView = getImageView();
        // When zoom is off, the base matrix is not rebuilt on layout.
        if (imageView != null && zoomEnabled) {
            int top = imageView.getTop();
            int right = imageView.getRight();
            int bottom = imageView.getBottom();
            int left = imageView.getLeft();
            // 控件大小或位置变化时重新计算基础矩阵
            if (top != ivTop || bottom != ivBottom || left != ivLeft || right != ivRight) {
                updateBaseMatrix(imageView.getDrawable());
                ivTop = top;
                ivRight = right;
                ivBottom = bottom;
                ivLeft = left;
            }
        }
    }

    @Override
    public final boolean onTouch(View v, MotionEvent ev) {
        // With zoom off or no drawable, the event is not consumed and the detectors see nothing.
        if (!zoomEnabled || ((ImageView) v).getDrawable() == null) {
            return false;
        }
        ViewParent parent = v.getParent();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // 先不让父控件（如 ViewPager）拦截，拖到边缘时再放开
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                // A new touch stops any ongoing fling.
                cancelFling();
                lastTouchX = ev.getX();
                lastTouchY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a single finger with no pinch in progress drags. Otherwise the anchor just
                // follows the finger, so dragging can resume without a jump.
                if (ev.getPointerCount() == 1 && !scaleGestureDetector.isInProgress()) {
                    float dx = ev.getX() - lastTouchX;
                    float dy = ev.getY() - lastTouchY;
                    // The anchor stays at the down point until the slop is crossed, so movement
                    // accumulates. With a slop of 8, moves of 5 px and then 4 px give a distance
                    // of 9, and the whole 9 px is applied on that event.
                    if (!dragging) {
                        dragging = Math.sqrt(dx * dx + dy * dy) >= touchSlop;
                    }
                    if (dragging) {
                        onDrag(dx, dy, parent);
                        lastTouchX = ev.getX();
                        lastTouchY = ev.getY();
                    }
                } else {
                    lastTouchX = ev.getX();
                    lastTouchY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // 抬起一根手指后，以仍在屏幕上的手指作为拖动起点
                int remainingIndex = ev.getActionIndex() == 0 ? 1 : 0;
                lastTouchX = ev.getX(remainingIndex);
                lastTouchY = ev.getY(remainingIndex);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // 缩得比最小值还小时，松手后动画回到最小值
                if (getScale() < minScale) {
                    RectF rect = getDisplayRect();
                    if (rect != null) {
                        // Animates about the centre of the displayed image.
                        v.post(new AnimatedZoomRunnable(getScale(), minScale, rect.centerX(), rect.centerY()));
                    }
                }
                break;
        }
        // Both detectors receive every event, including the ones handled above.
        scaleGestureDetector.onTouchEvent(ev);
        gestureDetector.onTouchEvent(ev);
        // 图片的所有触摸都由这里处理
        return true;
    }

    private void onDrag(float dx, float dy, ViewParent parent) {
        // The raw move is applied first. checkMatrixBounds then clamps it and updates scrollEdge
        // before the edge test below.
        suppMatrix.postTranslate(dx, dy);
        checkAndDisplayMatrix();
        // 图片已经拖到边缘时，把事件交还给父控件，让 ViewPager 可以翻页
        if (allowParentInterceptOnEdge && parent != null) {
            // The gesture is released to the parent in three cases: the image cannot scroll
            // horizontally, it sits at its left edge and the finger moves right by at least 1 px,
            // or it sits at its right edge and the finger moves left.
            if (scrollEdge == EDGE_BOTH
                    || (scrollEdge == EDGE_LEFT && dx >= 1f)
                    || (scrollEdge == EDGE_RIGHT && dx <= -1f)) {
                parent.requestDisallowInterceptTouchEvent(false);
            }
        }
    }

    @Override
    public void setAllowParentInterceptOnEdge(boolean allow) {
        allowParentInterceptOnEdge = allow;
    }

    @Override
    public void setMinScale(float minScale) {
        // The parameter shadows the field, so the new minimum is checked against the current mid
        // and max. An invalid value throws before it is assigned.
        checkZoomLevels(minScale, midScale, maxScale);
        this.minScale = minScale;
    }

    @Override
    public void setMidScale(float midScale) {
        // As in setMinScale, the new value is validated against the other two before it is stored.
        checkZoomLevels(minScale, midScale, maxScale);
        this.midScale = midScale;
    }

    @Override
    public void setMaxScale(float maxScale) {
        checkZoomLevels(minScale, midScale, maxScale);
        this.maxScale = maxScale;
    }

    @Override
    public final void setOnLongClickListener(View.OnLongClickListener listener) {
        longClickListener = listener;
    }

    @Override
    public final void setOnMatrixChangeListener(OnMatrixChangeListener listener) {
        matrixChangeListener = listener;
    }

    @Override
    public final void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    @Override
    public final void setOnViewTapListener(OnViewTapListener listener) {
        viewTapListener = listener;
    }

    @Override
    public final void setScaleType(ImageView.ScaleType scaleType) {
        // A null type is ignored, MATRIX throws inside isSupportedScaleType, and an unchanged type
        // skips the rebuild.
        if (isSupportedScaleType(scaleType) && scaleType != this.scaleType) {
            this.scaleType = scaleType;
            update();
        }
    }

    @Override
    public final void setZoomable(boolean zoomable) {
        zoomEnabled = zoomable;
        // Always rebuilds or resets, even when the flag did not change.
        update();
    }

    /**
     * 图片改变后调用，重新计算基础矩阵
     */
    public final void update() {
        ImageView imageView = getImageView();
        if (imageView != null) {
            // Turning zoom off keeps baseMatrix and only clears the user's zoom and pan.
            if (zoomEnabled) {
                setImageViewScaleTypeMatrix(imageView);
                updateBaseMatrix(imageView.getDrawable());
            } else {
                resetMatrix();
            }
        }
    }

    @Override
    public final void zoomTo(float scale, float focalX, float focalY) {
        ImageView imageView = getImageView();
        if (imageView != null) {
            // Starts from the current scale and animates over ZOOM_DURATION.
            imageView.post(new AnimatedZoomRunnable(getScale(), scale, focalX, focalY));
        }
    }

    protected Matrix getDrawMatrix() {
        // The base is applied first, then supp, so the user's zoom and pan act in view coordinates
        // on the already fitted image. This returns the shared drawMatrix, which is overwritten on
        // each call.
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        return drawMatrix;
    }

    private void cancelFling() {
        if (currentFlingRunnable != null) {
            currentFlingRunnable.cancelFling();
            currentFlingRunnable = null;
        }
    }

    private void checkAndDisplayMatrix() {
        // Bounds are corrected in suppMatrix before the product is computed and shown.
        checkMatrixBounds();
        setImageViewMatrix(getDrawMatrix());
    }

    private void checkImageViewScaleType() {
        ImageView imageView = getImageView();
        // PhotoView reports its display scale type, so only a plain ImageView is checked
        if (imageView != null && !(imageView instanceof PhotoView)
                && !ImageView.ScaleType.MATRIX.equals(imageView.getScaleType())) {
            throw new IllegalStateException("The ImageView's ScaleType has been changed since attaching a PhotoViewAttacher");
        }
    }

    // 让图片不离开控件：比控件小时居中，比控件大时不留出空白，并记下当前贴住的边
    private void checkMatrixBounds() {
        ImageView imageView = getImageView();
        if (imageView == null) {
            return;
        }
        RectF rect = getDisplayRect(getDrawMatrix());
        if (rect == null) {
            return;
        }
        float height = rect.height(), width = rect.width();
        float deltaX = 0, deltaY = 0;

        int viewHeight = getImageViewHeight(imageView);
        // An image no taller than the area is placed according to the scale type. A taller image
        // is only moved to close a gap at the top or bottom. For example, in an area 1000 high, an
        // image 600 high at top 100 gives a centred deltaY of (1000-600)/2 - 100 = 100. FIT_START
        // gives -100 and FIT_END gives 1000-600-100 = 300.
        if (height <= viewHeight) {
            switch (scaleType) {
                case FIT_START:
                    deltaY = -rect.top;
                    break;
                case FIT_END:
                    deltaY = viewHeight - height - rect.top;
                    break;
                default:
                    deltaY = (viewHeight - height) / 2 - rect.top;
                    break;
            }
        } else if (rect.top > 0) {
            deltaY = -rect.top;
        } else if (rect.bottom < viewHeight) {
            deltaY = viewHeight - rect.bottom;
        }

        int viewWidth = getImageViewWidth(imageView);
        // Horizontal placement follows the same rules and also records which edge is flush.
        // EDGE_NONE means the image overhangs both sides.
        if (width <= viewWidth) {
            switch (scaleType) {
                case FIT_START:
                    deltaX = -rect.left;
                    break;
                case FIT_END:
                    deltaX = viewWidth - width - rect.left;
                    break;
                default:
                    deltaX = (viewWidth - width) / 2 - rect.left;
                    break;
            }
            scrollEdge = EDGE_BOTH;
        } else if (rect.left > 0) {
            scrollEdge = EDGE_LEFT;
            deltaX = -rect.left;
        } else if (rect.right < viewWidth) {
            deltaX = viewWidth - rect.right;
            scrollEdge = EDGE_RIGHT;
        } else {
            scrollEdge = EDGE_NONE;
        }
        // Only suppMatrix changes here; the caller decides when to display it.
        suppMatrix.postTranslate(deltaX, deltaY);
    }

    private RectF getDisplayRect(Matrix matrix) {
        ImageView imageView = getImageView();
        if (imageView != null) {
            Drawable d = imageView.getDrawable();
            if (d != null) {
                // Mapping the intrinsic size through the matrix gives the image's rect in view
                // coordinates. The method returns null when the view or the drawable is missing.
                displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                matrix.mapRect(displayRect);
                return displayRect;
            }
        }
        return null;
    }

    /**
     * Clears the user's zoom and pan, keeping baseMatrix.
     */
    private void resetMatrix() {
        suppMatrix.reset();
        setImageViewMatrix(getDrawMatrix());
        checkMatrixBounds();
    }

    private void setImageViewMatrix(Matrix matrix) {
        ImageView imageView = getImageView();
        if (imageView != null) {
            // Throws IllegalStateException if a plain ImageView was switched away from MATRIX.
            checkImageViewScaleType();
            imageView.setImageMatrix(matrix);
            if (matrixChangeListener != null) {
                // The listener gets the rect of the matrix just set.
                RectF rect = getDisplayRect(matrix);
                if (rect != null) {
                    matrixChangeListener.onMatrixChanged(rect);
                }
            }
        }
    }

    // 按 scaleType 把图片放进控件
    private void updateBaseMatrix(Drawable d) {
        ImageView imageView = getImageView();
        if (imageView == null || d == null) {
            return;
        }
        float viewWidth = getImageViewWidth(imageView);
        float viewHeight = getImageViewHeight(imageView);
        int drawableWidth = d.getIntrinsicWidth();
        int drawableHeight = d.getIntrinsicHeight();
        // Reset before the size check, so an unmeasured view or a drawable without an intrinsic
        // size leaves an identity base.
        baseMatrix.reset();
        if (drawableWidth <= 0 || drawableHeight <= 0 || viewWidth <= 0 || viewHeight <= 0) {
            resetMatrix();
            return;
        }
        float widthScale = viewWidth / drawableWidth;
        float heightScale = viewHeight / drawableHeight;

        // CENTER keeps the natural size. For example, a drawable 400 wide in an area 1000 wide is
        // moved right by 300.
        if (scaleType == ImageView.ScaleType.CENTER) {
            baseMatrix.postTranslate((viewWidth - drawableWidth) / 2F, (viewHeight - drawableHeight) / 2F);
        } else if (scaleType == ImageView.ScaleType.CENTER_CROP) {
            float scale = Math.max(widthScale, heightScale);
            baseMatrix.postScale(scale, scale);
            baseMatrix.postTranslate((viewWidth - drawableWidth * scale) / 2F, (viewHeight - drawableHeight * scale) / 2F);
        } else if (scaleType == ImageView.ScaleType.CENTER_INSIDE) {
            // CENTER_INSIDE never enlarges, because the scale is capped at 1.
            float scale = Math.min(1.0f, Math.min(widthScale, heightScale));
            baseMatrix.postScale(scale, scale);
            baseMatrix.postTranslate((viewWidth - drawableWidth * scale) / 2F, (viewHeight - drawableHeight * scale) / 2F);
        } else {
            RectF tempSrc = new RectF(0, 0, drawableWidth, drawableHeight);
            RectF tempDst = new RectF(0, 0, viewWidth, viewHeight);
            switch (scaleType) {
                case FIT_START:
                    baseMatrix.setRectToRect(tempSrc, tempDst, Matrix.ScaleToFit.START);
                    break;
                case FIT_END:
                    baseMatrix.setRectToRect(tempSrc, tempDst, Matrix.ScaleToFit.END);
                    break;
                case FIT_XY:
                    baseMatrix.setRectToRect(tempSrc, tempDst, Matrix.ScaleToFit.FILL);
                    break;
                default:
                    // FIT_CENTER and any other remaining type land here.
                    baseMatrix.setRectToRect(tempSrc, tempDst, Matrix.ScaleToFit.CENTER);
                    break;
            }
        }
        // Every rebuild drops the user's zoom and pan.
        resetMatrix();
    }

    private int getImageViewWidth(ImageView imageView) {
        // Content width inside the padding. All bounds and fling ranges use this size.
        return imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
    }

    private int getImageViewHeight(ImageView imageView) {
        return imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
    }

    private static void checkZoomLevels(float minZoom, float midZoom, float maxZoom) {
        // The levels must be strictly increasing, so equal values throw.
        if (minZoom >= midZoom) {
            throw new IllegalArgumentException("MinZoom should be less than midZoom");
        } else if (midZoom >= maxZoom) {
            throw new IllegalArgumentException("MidZoom should be less than maxZoom");
        }
    }

    private static boolean isSupportedScaleType(ImageView.ScaleType scaleType) {
        // A null type is reported as unsupported rather than throwing.
        if (scaleType == null) {
            return false;
        }
        if (scaleType == ImageView.ScaleType.MATRIX) {
            throw new IllegalArgumentException(scaleType.name() + " is not supported in PhotoView");
        }
        return true;
    }

    private static void setImageViewScaleTypeMatrix(ImageView imageView) {
        // A PhotoView is skipped.
        if (imageView != null && !(imageView instanceof PhotoView)) {
            imageView.setScaleType(ImageView.ScaleType.MATRIX);
        }
    }

    // 以动画缩放到目标倍数
    private class AnimatedZoomRunnable implements Runnable {
        private final float focalX, focalY;
        private final long startTime;
        private final float zoomStart, zoomEnd;
        private final Interpolator interpolator = new AccelerateDecelerateInterpolator();

        /**
         * startTime comes from the wall clock. The first run comes from post and later runs from
         * postOnAnimation.
         */
        AnimatedZoomRunnable(float currentZoom, float targetZoom, float focalX, float focalY) {
            this.focalX = focalX;
            this.focalY = focalY;
            this.startTime = System.currentTimeMillis();
            this.zoomStart = currentZoom;
            this.zoomEnd = targetZoom;
        }

        @Override
        public void run() {
            ImageView imageView = getImageView();
            if (imageView == null) {
                return;
            }
            // Progress t runs from 0 to 1 over ZOOM_DURATION and is eased by the interpolator.
            float t = Math.min(1f, (System.currentTimeMillis() - startTime) / (float) ZOOM_DURATION);
            float scale = zoomStart + interpolator.getInterpolation(t) * (zoomEnd - zoomStart);
            // postScale multiplies, so the target scale is turned into a factor relative to the
            // current one. Going from 1 to 3 at eased progress 0.5, the target is 2; with the
            // current scale at 1.5, the factor is 2/1.5 ≈ 1.33.
            float deltaScale = scale / getScale();
            suppMatrix.postScale(deltaScale, deltaScale, focalX, focalY);
            checkAndDisplayMatrix();
            // The frame with t = 1 lands on zoomEnd and stops rescheduling.
            if (t < 1f) {
                imageView.postOnAnimation(this);
            }
        }
    }

    // 松手后的惯性滑动
    private class FlingRunnable implements Runnable {
        /**
         * Works in offset coordinates, measuring how far the image's top-left lies beyond the
         * content area's top-left.
         */
        private final OverScroller scroller;
        private int currentX, currentY;

        FlingRunnable(Context context) {
            scroller = new OverScroller(context);
        }

        void cancelFling() {
            scroller.forceFinished(true);
        }

        void fling(int viewWidth, int viewHeight, int velocityX, int velocityY) {
            RectF rect = getDisplayRect();
            if (rect == null) {
                return;
            }
            // startX is -rect.left. For example, an image 2000 wide in an area 1000 wide, at left
            // -300, gives startX 300 and a range of 0 to 1000. An axis where the image fits gets
            // min = max = start and does not move.
            int startX = Math.round(-rect.left);
            int minX, maxX, minY, maxY;
            if (viewWidth < rect.width()) {
                minX = 0;
                maxX = Math.round(rect.width() - viewWidth);
            } else {
                minX = maxX = startX;
            }
            int startY = Math.round(-rect.top);
            if (viewHeight < rect.height()) {
                minY = 0;
                maxY = Math.round(rect.height() - viewHeight);
            } else {
                minY = maxY = startY;
            }
            currentX = startX;
            currentY = startY;
            if (startX != maxX || startY != maxY) {
                // Velocities are negated because the offset grows as the image moves left,
                // opposite to the finger. There is no overscroll.
                scroller.fling(startX, startY, -velocityX, -velocityY, minX, maxX, minY, maxY, 0, 0);
            }
        }

        @Override
        public void run() {
            // Stops rescheduling once the scroller has finished or been cancelled.
            if (scroller.isFinished()) {
                return;
            }
            ImageView imageView = getImageView();
            if (imageView != null && scroller.computeScrollOffset()) {
                int newX = scroller.getCurrX();
                int newY = scroller.getCurrY();
                // Growth in the offset becomes an image translation of the opposite sign: an
                // offset going from 300 to 320 moves the image left by 20.
                suppMatrix.postTranslate(currentX - newX, currentY - newY);
                // Bounds are not rechecked here; the scroller's range, taken from the image rect,
                // limits the offsets.
                setImageViewMatrix(getDrawMatrix());
                currentX = newX;
                currentY = newY;
                imageView.postOnAnimation(this);
            }
        }
    }
}
