/*
 * Wraps Glide 3 requests in one-call helpers for avatars, squares, rounded and blurred images, and
 * adds three hand-drawn bitmap transformations. Async view loads first ask with for a
 * RequestManager and do nothing when it returns null. Target and Sync loads use the application
 * context instead, so they are not tied to a page. The transformations share obtain to reuse
 * pooled bitmaps, and each returns an id that Glide uses to tell cached results apart.
 */
package com.valbelor.app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.valbelor.app.R;
import com.valbelor.framework.AppUtils;
import com.valbelor.framework.utils.log.Logger;

/**
 * 图片加载（Glide 3）。
 * 异步方法在主线程调用，视图所在的页面已销毁时不加载；
 * Sync 结尾的方法阻塞直到图片解码完成，只能在后台线程调用，失败时返回 null。
 */
public class ImageLoader {
    /**
     * 方形图片的占位图
     */
    private static final int DEFAULT_IMAGE = R.drawable.icon_default_square;
    /**
     * Corner radius in dp for loadRoundedSquare; it is converted to pixels per screen density.
     */
    private static final int ROUNDED_SQUARE_RADIUS_DP = 4;
    /**
     * Half-width of the blur window: each pass averages 2 * 8 + 1 = 17 neighbouring pixels.
     */
    private static final int BLUR_RADIUS = 8;
    /**
     * Downscale factor applied before blurring: a 1000x600 source is blurred, and returned, at
     * 250x150.
     */
    private static final int BLUR_SAMPLING = 4;

    /**
     * 圆形头像，加载中和失败时显示默认图
     */
    public static void loadAvatar(String url, ImageView imageView) {
        RequestManager manager = with(imageView);
        if (manager != null) {
            // Placeholder and error images are shown as given; only the loaded bitmap goes through
            // CircleTransformation.
            manager.load(url).placeholder(DEFAULT_IMAGE).error(DEFAULT_IMAGE)
                    .transform(new CircleTransformation(imageView.getContext())).into(imageView);
        }
    }

    /**
     * 把图片解码为 Bitmap 交给 target，加载中显示默认图
     */
    public static void loadAvatarInto(String url, SimpleTarget<Bitmap> target) {
        // The application context keeps this load running past any page, so target must cope with
        // a callback arriving after its screen is gone.
        Glide.with(AppUtils.getContext()).load(url).asBitmap().placeholder(DEFAULT_IMAGE).into(target);
    }

    public static void loadAvatarIntoNoPlaceholder(String url, SimpleTarget<Bitmap> target) {
        // Same as loadAvatarInto, except target is given no placeholder drawable while the load
        // runs.
        Glide.with(AppUtils.getContext()).load(url).asBitmap().into(target);
    }

    /**
     * 按 ImageView 的 scaleType 显示，没有占位图
     */
    public static void loadImage(String url, ImageView imageView) {
        RequestManager manager = with(imageView);
        if (manager != null) {
            manager.load(url).into(imageView);
        }
    }

    public static void loadResource(int resId, ImageView imageView) {
        RequestManager manager = with(imageView);
        if (manager != null) {
            // resId is loaded through Glide like a URL, so it is decoded off the main thread.
            manager.load(resId).into(imageView);
        }
    }

    /**
     * 居中裁剪，渐显
     */
    public static void loadSquare(String url, ImageView imageView) {
        RequestManager manager = with(imageView);
        if (manager != null) {
            manager.load(url).placeholder(DEFAULT_IMAGE).error(DEFAULT_IMAGE).centerCrop().crossFade().into(imageView);
        }
    }

    /**
     * 居中裁剪，不渐显（列表中复用的视图不闪烁）
     */
    public static void loadSquareNoAnimation(String url, ImageView imageView) {
        RequestManager manager = with(imageView);
        if (manager != null) {
            manager.load(url).placeholder(DEFAULT_IMAGE).error(DEFAULT_IMAGE).centerCrop().dontAnimate().into(imageView);
        }
    }

    /**
     * 居中裁剪，4dp 圆角
     */
    public static void loadRoundedSquare(String url, ImageView imageView) {
        loadRoundedWithRadius(url, imageView, ROUNDED_SQUARE_RADIUS_DP);
    }

    /**
     * 居中裁剪，圆角半径 radiusDp（dp）
     */
    public static void loadRoundedWithRadius(String url, ImageView imageView, int radiusDp) {
        RequestManager manager = with(imageView);
        if (manager != null) {
            Context context = imageView.getContext();
            // Converts dp to pixels: 4dp on a density 3.0 screen gives a 12px radius.
            float radius = radiusDp * context.getResources().getDisplayMetrics().density;
            // CenterCrop runs before the rounding, so the corners are cut on the already cropped
            // bitmap, not on the uncropped source.
            manager.load(url).placeholder(DEFAULT_IMAGE).error(DEFAULT_IMAGE)
                    .transform(new CenterCrop(context), new RoundedTransformation(context, radius))
                    .into(imageView);
        }
    }

    /**
     * 按 ImageView 的 scaleType 显示，加载中和失败时显示 placeholderRes
     */
    public static void loadWithPlaceholder(String url, ImageView imageView, int placeholderRes) {
        RequestManager manager = with(imageView);
        if (manager != null) {
            // The same resource serves as placeholder and error image, so a failed load looks like
            // one still waiting.
            manager.load(url).placeholder(placeholderRes).error(placeholderRes).crossFade().into(imageView);
        }
    }

    public static void loadWithPlaceholderNoAnimation(String url, ImageView imageView, int placeholderRes) {
        RequestManager manager = with(imageView);
        if (manager != null) {
            manager.load(url).placeholder(placeholderRes).error(placeholderRes).dontAnimate().into(imageView);
        }
    }

    /**
     * 原尺寸解码网址、本地图片或本地视频（取一帧）
     */
    public static Bitmap loadBitmapSync(String url) {
        try {
            // get() blocks the calling thread until decoding finishes, and SIZE_ORIGINAL keeps the
            // full source dimensions.
            return Glide.with(AppUtils.getContext()).load(url).asBitmap()
                    .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
        } catch (Exception e) {
            // Any failure, including an interrupted wait, is logged and turned into null.
            Logger.getInstance().error(e);
            return null;
        }
    }

    /**
     * 模糊后的图片（先缩小到 1/4 再模糊）；解码失败时返回 fallbackRes 的图片
     */
    public static Bitmap loadBlurredBitmapSync(String path, int fallbackRes) {
        Context context = AppUtils.getContext();
        try {
            return Glide.with(context).load(path).asBitmap().transform(new BlurTransformation(context))
                    .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
        } catch (Exception e) {
            Logger.getInstance().error(e);
            // The fallback decodes the resource directly, without Glide.
            return loadResourceBitmapSync(fallbackRes);
        }
    }

    public static Bitmap loadResourceBitmapSync(int resId) {
        return BitmapFactory.decodeResource(AppUtils.getContext().getResources(), resId);
    }

    /**
     * Null when the view's activity is already destroyed, where Glide refuses to start a load.
     */
    private static RequestManager with(ImageView imageView) {
        // A null view turns every async loader into a no-op.
        if (imageView == null) {
            return null;
        }
        Context context = imageView.getContext();
        // A finishing page is skipped as well as a destroyed one, so a load started during
        // teardown never reaches Glide. Contexts that are not an Activity pass straight through.
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return null;
        }
        return Glide.with(context);
    }

    private static Bitmap obtain(BitmapPool pool, int width, int height) {
        // Reuses a free pooled ARGB_8888 bitmap of exactly this size when one exists, otherwise
        // allocates a new one.
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        return bitmap != null ? bitmap : Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * 居中裁剪为圆形
     */
    private static class CircleTransformation extends BitmapTransformation {

        CircleTransformation(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            // Takes the centred square on the shorter side: a 300x200 source gives size 200, x 50
            // and y 0.
            int size = Math.min(source.getWidth(), source.getHeight());
            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;
            Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
            // The result is always size x size, whatever outWidth and outHeight ask for.
            Bitmap result = obtain(pool, size, size);
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);
            return result;
        }

        @Override
        public String getId() {
            // Glide 3 puts this id in the cache key, so it must change whenever the output would.
            return "ImageLoader.CircleTransformation";
        }
    }

    /**
     * 圆角，radius 为像素
     */
    private static class RoundedTransformation extends BitmapTransformation {
        private final float radius;

        RoundedTransformation(Context context, float radius) {
            super(context);
            this.radius = radius;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            Bitmap result = obtain(pool, source.getWidth(), source.getHeight());
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            canvas.drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
            return result;
        }

        @Override
        public String getId() {
            // Including radius keeps a 12px and a 24px rounding of the same URL apart in the
            // cache.
            return "ImageLoader.RoundedTransformation" + radius;
        }
    }

    /**
     * 缩小 BLUR_SAMPLING 倍后做三遍横竖方向的均值模糊（近似高斯模糊）
     */
    private static class BlurTransformation extends BitmapTransformation {

        BlurTransformation(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            // Clamping to at least 1 keeps tiny sources valid: a 3x2 source becomes 1x1.
            int width = Math.max(source.getWidth() / BLUR_SAMPLING, 1);
            int height = Math.max(source.getHeight() / BLUR_SAMPLING, 1);
            Bitmap scaled = Bitmap.createScaledBitmap(source, width, height, true);
            int[] pixels = new int[width * height];
            scaled.getPixels(pixels, 0, width, 0, 0, width, height);
            int[] buffer = new int[pixels.length];
            // Each round blurs rows from pixels into buffer, then columns from buffer back into
            // pixels, so after three rounds the result is in pixels. Repeating box passes like
            // this approaches a Gaussian blur.
            for (int i = 0; i < 3; i++) {
                boxBlur(pixels, buffer, width, height, true);
                boxBlur(buffer, pixels, width, height, false);
            }
            Bitmap result = obtain(pool, width, height);
            result.setPixels(pixels, 0, width, 0, 0, width, height);
            return result;
        }

        /**
         * One pass of a running-sum average over 2 * BLUR_RADIUS + 1 pixels along rows or columns.
         */
        private static void boxBlur(int[] in, int[] out, int width, int height, boolean horizontal) {
            int lines = horizontal ? height : width;
            int length = horizontal ? width : height;
            int window = BLUR_RADIUS * 2 + 1;
            for (int line = 0; line < lines; line++) {
                int a = 0, r = 0, g = 0, b = 0;
                // Primes the window centred on position 0. clamp repeats the edge pixel, so pixel
                // 0 is counted nine times (offsets -8 to 0).
                for (int i = -BLUR_RADIUS; i <= BLUR_RADIUS; i++) {
                    int p = in[index(line, clamp(i, length), width, horizontal)];
                    // The unsigned shift keeps alpha non-negative; the colour channels are masked
                    // to 0..255.
                    a += p >>> 24;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                }
                for (int i = 0; i < length; i++) {
                    // Each channel sum is at most 17 * 255, so every integer average fits back
                    // into 8 bits.
                    out[index(line, i, width, horizontal)] = ((a / window) << 24) | ((r / window) << 16)
                            | ((g / window) << 8) | (b / window);
                    // Slides the window one step: adds the pixel entering at i + 9 and drops the
                    // one leaving at i - 8, both clamped to the line.
                    int next = in[index(line, clamp(i + BLUR_RADIUS + 1, length), width, horizontal)];
                    int prev = in[index(line, clamp(i - BLUR_RADIUS, length), width, horizontal)];
                    a += (next >>> 24) - (prev >>> 24);
                    r += ((next >> 16) & 0xff) - ((prev >> 16) & 0xff);
                    g += ((next >> 8) & 0xff) - ((prev >> 8) & 0xff);
                    b += (next & 0xff) - (prev & 0xff);
                }
            }
        }

        private static int clamp(int i, int length) {
            return i < 0 ? 0 : (i >= length ? length - 1 : i);
        }

        private static int index(int line, int i, int width, boolean horizontal) {
            // Row-major layout: in a vertical pass, line is the column and i is the row.
            return horizontal ? line * width + i : i * width + line;
        }

        @Override
        public String getId() {
            return "ImageLoader.BlurTransformation";
        }
    }
}
