/*
 * Loads share content from the user-info API, opens share panels through the Umeng ShareAction,
 * and sends one WeChat mini-program message directly. fetchShare and fetchShareByType hand the
 * loaded MyShare to a ShareCallback, and only on success. shareContent and its aliases take a
 * MyShare and build a web link card, while shareImageWithListener shares a Bitmap. When no
 * listener is given, both fall back to one that toasts on success and logs errors. ShareType maps
 * each share kind to the integer index sent to the API.
 */
package com.valbelor.app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.valbelor.app.R;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.profile.api.UserInfoApi;
import com.valbelor.app.profile.model.MyShare;
import com.valbelor.framework.utils.log.Logger;
import com.valbelor.framework.utils.log.Logger2;
import com.valbelor.framework.view.toast.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Helper class for sharing
 *
 */
public class ShareHelper {

    /**
     * Loads the share content and passes it to the callback.
     */
    public static void fetchShare(String userId,String shareId,String channel, String source,String scene, final ShareCallback callback) {
        // Only success reaches the caller. On failure the callback is never invoked, so the caller
        // gets no signal.
        ResultCallback<MyShare> requestCallback = new ResultCallback<MyShare>() {
            @Override
            public void onSuccess(MyShare response) {
                if (callback != null) {
                    // A null callback is allowed; the loaded content is then discarded.
                    callback.onShareLoaded(response);
                }
            }

            @Override
            public void onFailure(Throwable e) {
            }
        };
        UserInfoApi api = UserInfoApi.buildUserAgent();
        // The result comes back through requestCallback, wrapped in a BaseObserver.
        api.getMyShare(new BaseObserver<MyShare>(requestCallback),userId,shareId,channel,source,scene);
    }

    public static void fetchShareByType(String userId,ShareType type, String shareId, final ShareCallback callback) {
        ResultCallback<MyShare> requestCallback = new ResultCallback<MyShare>() {
            @Override
            public void onSuccess(MyShare response) {
                if (callback != null) {
                    callback.onShareLoaded(response);
                }
            }

            @Override
            public void onFailure(Throwable e) {
            }
        };
        UserInfoApi api = UserInfoApi.buildUserAgent();
        // Sends the type's integer index, for example Diary as 2. A null type throws
        // NullPointerException before any request is made.
        api.getMyShareByType(new BaseObserver<MyShare>(requestCallback), userId, type.getTypeIndex(), shareId);
    }
    /**
     * 定义一个用于创建用于分享的回调方法
     */
    public interface ShareCallback {
        void onShareLoaded(MyShare share);
    }

    public static void shareMiniProgram(final Context context){
        // Decoding, scaling and compressing the thumbnail, then sending, all run on a new thread
        // rather than the caller's.
        new Thread(new Runnable() {
            @Override
            public void run() {

                WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                miniProgramObj.webpageUrl = "https://www.baidu.com/";
                miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";     // 小程序原始id
                miniProgramObj.path = "/pages/main/main";            // 小程序页面路径
                WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                msg.title = "测试分享小程序";                // 小程序消息title
                msg.description = "小程序的description";               // 小程序消息desc

                Bitmap originalBitmap = BitmapFactory.decodeResource(context.getResources(),
                        R.drawable.icon_become_sqm_star_header_default);
                int thumbSize = 150;
                // Scales the icon to 150 by 150 pixels with filtering, for the message thumbnail.
                Bitmap bitmap = Bitmap.createScaledBitmap(originalBitmap, thumbSize,
                        thumbSize, true);
                // The full-size decode is released right after scaling, since only the scaled copy
                // is used from here on.
                originalBitmap.recycle();
                msg.thumbData = toPngBytes(bitmap);

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The argument is not null, so this yields the literal webpage rather than a
                // timestamp.
                req.transaction = defaultToTimestamp("webpage");
                req.message = msg;
                // WXSceneSession sends to a chat session rather than the timeline.
                req.scene = SendMessageToWX.Req.WXSceneSession;
                IWXAPI wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
                wxApi.sendReq(req);
            }}).start();
    }

    /**
     * Writes the bitmap losslessly into memory. Closing a ByteArrayOutputStream has no effect, so
     * the catch does not run in practice.
     */
    private static byte[] toPngBytes(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] bytes = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bytes;
    }

    /**
     * Returns the given text unchanged. Only for null does it return the current time in
     * milliseconds as decimal text.
     */
    private static String defaultToTimestamp(String defaultType) {
        if (defaultType == null) {
            return String.valueOf(System.currentTimeMillis());
        }
        return defaultType;
    }

    /**
     * 默认 分享
     */
    public static void shareContent(Activity activity,
                                    MyShare share,
                                    UMShareListener listener) {
        // A null listener is replaced by a default that reacts only to success and errors; start
        // and cancel do nothing.
        if (listener == null) {
            listener = new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA platform) {

                }

                @Override
                public void onResult(SHARE_MEDIA platform) {
                    Logger.getInstance().log("platplatform" + platform);
                    ToastUtils.show("分享成功啦");
                }

                @Override
                public void onError(SHARE_MEDIA platform, Throwable t) {
                    if (t != null) {
                        Logger.getInstance().log("throwthrow:" + t.getMessage());
                    }
                }

                @Override
                public void onCancel(SHARE_MEDIA platform) {

                }
            };
        }
        // Without share content no panel opens, and a failure toast is shown instead.
        if (share != null) {
            Logger2.debug("----------------------getContent()" + share.getContent());
            Logger2.debug("----------------------getLogo()" + share.getLogo());
            Logger2.debug("----------------------getTitle()" + share.getTitle());
            Logger2.debug("----------------------getUrl()" + share.getUrl());
            String contents = share.getContent();
            String image = share.getLogo();
            String title = share.getTitle();
            String url = share.getUrl();

            // Both images are loaded from the same logo value. imagelocal becomes the web card's
            // thumbnail.
            UMImage imageurl = new UMImage(activity, image);
            UMImage imagelocal = new UMImage(activity, image);
            imageurl.compressStyle = UMImage.CompressStyle.SCALE;
            imageurl.setThumb(imagelocal);
            // The shared item is a link card: url as the target, the title, content as the
            // description, and the logo as the thumbnail.
            UMWeb web = new UMWeb(url);
            web.setTitle(title);
            web.setThumb(imagelocal);
            web.setDescription(contents);
            // The panel offers only the four platforms listed. The platform the user picks reports
            // back through listener.
            new ShareAction(activity).withMedia(web).setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN_CIRCLE)
                    .setCallback(listener).open();
        } else {
            ToastUtils.show("分享失败");
        }
    }

    public static void shareContentDefault(Activity activity, MyShare share) {
        // shareContentDefault, showShare and share all behave the same way: each passes null, so
        // the default listener is used.
        shareContent(activity, share, null);
    }

    /**
     * 同 shareContentDefault：打开分享面板，用默认的结果提示
     */
    public static void showShare(Activity activity, MyShare share) {
        shareContent(activity, share, null);
    }

    public static void share(Activity activity, MyShare share) {
        shareContent(activity, share, null);
    }

    public static void shareImage(Activity activity, Bitmap bitmap) {
        shareImageWithListener(activity, bitmap, null);
    }

    public static void shareImageWithListener(Activity activity, Bitmap bitmap, final UMShareListener listener) {
        // Same default listener as in shareContent when the caller passes null.
        UMShareListener mListener = listener;
        if (mListener == null) {
            mListener = new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA platform) {

                }

                @Override
                public void onResult(SHARE_MEDIA platform) {
                    Logger.getInstance().log("platplatform" + platform);
                    ToastUtils.show("分享成功啦");
                }

                @Override
                public void onError(SHARE_MEDIA platform, Throwable t) {
                    if (t != null) {
                        Logger.getInstance().log("throwthrow:" + t.getMessage());
                    }
                }

                @Override
                public void onCancel(SHARE_MEDIA platform) {

                }
            };
        }
        // Unlike shareContent, the shared media is the image itself. A second UMImage of the same
        // bitmap serves as its thumbnail, with SCALE compression.
        UMImage imageurl = new UMImage(activity, bitmap);
        UMImage imagelocal = new UMImage(activity, bitmap);
        imageurl.compressStyle = UMImage.CompressStyle.SCALE;
        imageurl.setThumb(imagelocal);
        new ShareAction(activity).withMedia(imageurl).setDisplayList(SHARE_MEDIA.QQ,
                SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(mListener).open();

    }


    /**
     * Indices 1 to 9 are distinct, and they are the values fetchShareByType sends.
     */
    public enum ShareType {

        Celebrity(1),

        Diary(2),

        Post(3),

        LifeCosmetology(4),

        MedicalCosmetology(5),

        // 商城
        SqmMall(6),
        // 医美 套餐
        MedicalCombo(7),

        MedicalActivity(8),

        SqmMallProduct(9);

        private final int typeIndex;

        /**
         * Filled once in the static block from values(), keyed by the index each constant
         * declares.
         */
        private static Map<Integer, ShareType> typeByIndex = new HashMap<>();

        static {
            for (ShareType type : ShareType.values()) {
                typeByIndex.put(type.getTypeIndex(), type);
            }
        }

        ShareType(int typeIndex) {
            this.typeIndex = typeIndex;
        }

        public int getTypeIndex() {
            return typeIndex;
        }

        public static ShareType valueOfByTypeIndex(Integer typeIndex) {
            // Returns null for an index with no constant, such as 0 or 10, and for a null
            // argument.
            return typeByIndex.get(typeIndex);
        }

    }

}
