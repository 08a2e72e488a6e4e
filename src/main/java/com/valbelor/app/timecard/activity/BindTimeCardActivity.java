/*
 * Lets the user bind a time card to a physical store, a name, a phone number and an identity
 * photo, then submit it and either return to the caller or open payment. onCreate reads the cached
 * location, asks the presenter for the last time card and loads a marker bitmap in the background.
 * showLastTimeCard then fills the fields from server data or from the launching intent, draws the
 * views and requests store info, which showRealStores applies. The identity photo comes either
 * from the picker, where it is compressed and merged with the marker, or from downloading the
 * previous upload once storage permission is granted. Either way it lands in identityImageFile,
 * which the confirm button requires before submitBind sends the multipart request.
 */
package com.valbelor.app.timecard.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import okhttp3.RequestBody;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.config.BoxingCropOption;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.valbelor.app.AppUtils;
import com.valbelor.app.R;
import com.valbelor.app.framework.dialog.LoadingDialog;
import com.valbelor.app.framework.dialog.MAlertDialog;
import com.valbelor.app.framework.dialog.MAlertListDialog;
import com.valbelor.app.framework.task.DialogAsyncTask;
import com.valbelor.app.imageborwser.activity.ImageBrowserActivity;
import com.valbelor.app.location.cache.LocationCache;
import com.valbelor.app.location.model.LocationEntity;
import com.valbelor.app.medicalcom.model.IntroduceStore;
import com.valbelor.app.medicalcom.model.StoreInfo;
import com.valbelor.app.network.callback.LoadingObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.order.lifebeautyorder.activity.BaseOrderPayActivity;
import com.valbelor.app.order.lifebeautyorder.model.ORDER_TYPE;
import com.valbelor.app.order.lifebeautyorder.model.ProductPayEntity;
import com.valbelor.app.timecard.api.TimeCardApi;
import com.valbelor.app.timecard.model.LastTimeCardInfo;
import com.valbelor.app.timecard.model.StoreLastTimeBean;
import com.valbelor.app.timecard.model.TimeCardBind;
import com.valbelor.app.timecard.model.TimeCardInfoBean;
import com.valbelor.app.timecard.model.UserLastTimeBean;
import com.valbelor.app.timecard.presenter.LastTimeCardPresenter;
import com.valbelor.app.timecard.view.TimeCardStoreView;
import com.valbelor.app.upload.RequestBodyBuilder;
import com.valbelor.app.util.ImageLoader;
import com.valbelor.app.util.PhoneValidator;
import com.valbelor.framework.base.BaseActivity;
import com.valbelor.framework.directory.ViewCaptureUtils;
import com.valbelor.framework.task.AsyncTaskHelper;
import com.valbelor.framework.utils.IoUtils;
import com.valbelor.framework.utils.log.Logger;
import com.valbelor.framework.view.toast.ToastUtils;
import com.valbelor.framework.view.lineview.DrawLineRelativeLayout;
import com.valbelor.framework.view.toolbar.CompatAppbarLayout;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;

import top.zibin.luban.Luban;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Implements TimeCardStoreView; showLastTimeCard and showRealStores are its callbacks for the
 * presenter built in onCreate.
 */
public class BindTimeCardActivity extends BaseActivity implements TimeCardStoreView {

    /*****************Star of Field Define**************/
    private static final int REQUEST_CODE_PICK_IMAGE = 2;
    /**
     * Only the value "1" makes a successful bind finish with RESULT_OK instead of opening payment.
     * The intent branch of showLastTimeCard replaces it with the "fromMyCard" extra, which may be
     * null.
     */
    private String fromMyCard ="0";
    @Bind(R.id.appbar_id)
    CompatAppbarLayout appbarId;
    private String iconUrl;
    @Bind(R.id.card_titie)
    TextView cardTitie;
    @Bind(R.id.tv_mycard_bind_time)
    TextView tvMycardBindTime;
    @Bind(R.id.tv_my_time_card_price)
    TextView tvMyTimeCardPrice;
    @Bind(R.id.iv_identity_card)
    ImageView ivIdentityCard;
    @Bind(R.id.tv_not_refund)
    TextView tvNotRefund;
    @Bind(R.id.btn_new_timecard_confirm)
    Button btnNewTimecardConfirm;
    @Bind(R.id.re_identity_card)
    RelativeLayout reIdentityCard;
    @Bind(R.id.re_bind_card_choose_store)
    DrawLineRelativeLayout reBindCardChooseStore;
    @Bind(R.id.edit_bind_username)
    EditText editBindUsername;
    @Bind(R.id.edit_bind_userphone)
    EditText editBindUserphone;
    @Bind(R.id.tv_new_timecard_store)
    TextView tvNewTimecardStore;
    @Bind(R.id.tv_my_time_card_icon)
    ImageView tvMyTimeCardIcon;
    @Bind(R.id.timecard_top_notice_layout)
    View noticeView;
    /**
     * Written by showLastTimeCard from the last store, then by showRealStores and by a store
     * picked in onActivityResult; whichever runs last is what submitBind sends.
     */
    private String storeId;
    private String timeCardId;
    private String monthNum;
    private String orderId;
    private String cardTitle;
    private String priceType;
    private String cardPrice;
    private String userName;
    private String phone;
    private String identityUrl;

    private StoreInfo selectedStore;
    private String type;
    private String storeName;
    private String limitStore;
    private String backImg;
    private LoadingDialog progressDialog;
    private LastTimeCardPresenter presenter;
    private TimeCardInfoBean timeCardInfo;
    private StoreLastTimeBean storeLastTime;
    /**
     * Null until a download or compression task finishes; the confirm button refuses to submit
     * while it is null.
     */
    private File identityImageFile;
    private String orderCode;
    private String orderDesc;
    private String timeCardPriceId;
    private String lon;
    private String adcode;
    private String lat;
    private String storeAddress;
    private IntroduceStore introduceStore;
    private UserLastTimeBean userLastTime;
    private final int requestCode = 101;
    private MAlertDialog alertDialog;
    private String givePhone;
    /**
     * Marker image that gets merged into picked photos; it is null until LoadMarkerBitmapTask
     * finishes and is recycled in onDestroy.
     */
    private Bitmap backgroundBitmap;
    private String pendingText;

    /*****************End of Field Define**************/

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_time_card;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // loadLocation runs before loadStoreInfo so adcode, lat and lon are already set when
        // showLastTimeCard forwards them to fetchStoreInfo. The presenter must exist before
        // loadStoreInfo uses it.
        super.onCreate(savedInstanceState);
        setTitle("绑定时光卡");
        presenter = new LastTimeCardPresenter(this);
        loadLocation();
        loadStoreInfo();
        loadMarkerBitmap();
    }

    private void loadLocation() {
        int userType = AppUtils.getCurrentUser().getUserType();
        // The notice layout is made visible for every user type except 2; for type 2 it keeps
        // whatever visibility the layout gives it.
        if(userType!=2){
            noticeView.setVisibility(View.VISIBLE);
        }

        LocationEntity locationEntity = LocationCache.getLocation();
        // With no cached location, adcode, lat and lon stay null and are passed on as null.
        if (locationEntity != null) {
            adcode = locationEntity.getAdcode();
            lat = String.valueOf(locationEntity.getLat());
            lon = String.valueOf(locationEntity.getLon());
        }
    }

    private void loadStoreInfo() {
        // Starts the fetch whose LastTimeCardInfo is consumed by showLastTimeCard.
        presenter.fetchLastTimeCard(AppUtils.getToken2());
    }

    private void loadMarkerBitmap() {
        // Loads the marker off the main thread. A photo compressed before this finishes is merged
        // while backgroundBitmap is still null.
        AsyncTaskHelper.execute(0, hashCode(), new LoadMarkerBitmapTask());
    }

    // Storage permission granted: download the previously uploaded identity image
    @PermissionYes(101)
    private void getSingleYes(@NonNull List<String> requestCodes) {
        // AndPermission routes the granted result for request code 101 here through the
        // annotation. The download writes to external storage, which is why storage access is
        // requested first.
        Logger.getInstance().debug((Object) "获取权限成功");
        AsyncTaskHelper.execute(1, hashCode(), new DownloadHistoryImageTask());
    }

    /**
     * Without storage access the previous image is never saved locally, so identityImageFile stays
     * null until the user picks a new photo.
     */
    @PermissionNo(101)
    private void getSingleNo(@NonNull List<String> requestCodes) {
        Logger.getInstance().debug((Object) "获取存储权限失败，请手动填充图片");
        ToastUtils.show("获取存储权限失败，请手动填充个人图片");
    }

    private void requestStoragePermission() {
        // callback(this) makes AndPermission look for the @PermissionYes and @PermissionNo methods
        // on this activity.
        AndPermission.with(this)
                .requestCode(requestCode)
                .permission(Permission.STORAGE)
                .callback(this)
                .start();

    }

    private void fillViews() {
        ImageLoader.loadAvatar(iconUrl, tvMyTimeCardIcon);
        // backImg is loaded as a Bitmap and set as the icon view's background, so the avatar is
        // drawn over it.
        ImageLoader.loadAvatarInto(backImg, new SimpleTarget<Bitmap>() {

            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                tvMyTimeCardIcon.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmap));
            }
        });
        // A previous identity image is only shown from its URL here. Permission is requested so a
        // local copy can be downloaded, because submitBind uploads a file, not a URL.
        if (!TextUtils.isEmpty(identityUrl)) {
            ImageLoader.loadSquareNoAnimation(identityUrl, ivIdentityCard);
            requestStoragePermission();
        }
        cardTitie.setText(cardTitle);
        tvMycardBindTime.setText(priceType);
        tvMyTimeCardPrice.setText(cardPrice);

        if (!TextUtils.isEmpty(userName)) {
            editBindUsername.setText(userName);
        }
        // Prefers the phone from the last bind and otherwise falls back to AppUtils.getPhone2().
        if (!TextUtils.isEmpty(phone)) {
            editBindUserphone.setText(phone);
        } else {
            editBindUserphone.setText(AppUtils.getPhone2());
        }
    }

    @Override
    public void showRealStores(IntroduceStore introduceStore) {
        // The upper store is applied only when it and its address are non-null, and it then
        // replaces any storeId taken from storeLastTime. Example: last store id A plus an upper
        // store B with an address gives storeId B, and B's title appears in the store row.
        if (introduceStore.getUpperStore() != null && introduceStore.getUpperStore().getAddress() != null) {
            storeId = introduceStore.getUpperStore().getStoreId();
            tvNewTimecardStore.setText(introduceStore.getUpperStore().getStoreTitle());
        }
    }

    @Override
    public void showLastTimeCard(LastTimeCardInfo lastTimeCard) {
        // Server card data is used only when timeCardInfo exists and getIsNoPay() returns 2. Any
        // other value, or a null timeCardInfo, takes every card field from the launching intent
        // instead.
        userLastTime = lastTimeCard.getUserLastTime();
        storeLastTime = lastTimeCard.getStoreLastTime();
        timeCardInfo = lastTimeCard.getTimeCardInfo();
        // Set from the server response first; the intent branch then overwrites it with the "type"
        // extra.
        type = String.valueOf(lastTimeCard.getType());
        if (timeCardInfo != null && lastTimeCard.getIsNoPay() == 2) {
            iconUrl = timeCardInfo.getIcon();
            backImg = timeCardInfo.backImg;
            cardTitle = timeCardInfo.getCardTitle();
            priceType = timeCardInfo.getPriceType();
            cardPrice = String.valueOf(timeCardInfo.getPrice());
            timeCardId = String.valueOf(timeCardInfo.getTimeCardId());
            orderId = String.valueOf(timeCardInfo.getOrderId());
            monthNum = String.valueOf(timeCardInfo.getMonthNum());
            timeCardPriceId = timeCardInfo.getTimeCardPriceId();

        } else {
            // In this branch fromMyCard, givePhone and limitStore also come from extras. In the
            // server branch they keep their defaults of "0", null and null.
            Intent intent = getIntent();
            iconUrl = intent.getStringExtra("iconUrl");
            backImg = intent.getStringExtra("backImg");
            cardTitle = intent.getStringExtra("cardType");
            priceType = intent.getStringExtra("priceType");
            cardPrice = intent.getStringExtra("cardPrice");
            timeCardId = intent.getStringExtra("timeCardId");
            monthNum = intent.getStringExtra("monthNum");
            timeCardPriceId = intent.getStringExtra("timeCardPriceId");
            type = intent.getStringExtra("type");
            fromMyCard = intent.getStringExtra("fromMyCard");
            orderId = intent.getStringExtra("orderId");
            givePhone = intent.getStringExtra("givePhone");
            limitStore = intent.getStringExtra("limitStore");
        }
        // The last store and user details apply no matter which branch filled the card fields.
        if (storeLastTime != null) {
            storeId = storeLastTime.getStoreId();
            storeAddress = storeLastTime.getStoreAddress();
            storeName = storeLastTime.getStoreName();
        }
        if (userLastTime != null) {
            phone = userLastTime.getPhone();
            userName = userLastTime.getUserName();
            identityUrl = userLastTime.getIdentityUrl();
        }

        // fillViews needs every field above, so it runs after both branches. Store info is
        // requested only now because orderId, which is sent with it, is set only by this point.
        fillViews();
        presenter.fetchStoreInfo(AppUtils.getToken2(), adcode, lat, lon, "1",orderId);
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    /**
     * Opens the identity image full screen. It prefers the local file once one exists and
     * otherwise uses the remote identityUrl, and the "model" extra tells ImageBrowserActivity
     * which kind of entry the list holds. Returning true consumes the long press, so Android does
     * not also deliver a click to the same view.
     */
    @OnLongClick(R.id.iv_identity_card)
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.iv_identity_card:
                if(identityImageFile!=null){
                    Intent intent = new Intent(getActivity(), ImageBrowserActivity.class);
                    intent.putExtra("model", "localpath");
                    ArrayList<String> list = new ArrayList<>();
                    list.add(identityImageFile.getAbsolutePath());
                    intent.putStringArrayListExtra("thumb_url_array",list);
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(getActivity(), ImageBrowserActivity.class);
                    intent.putExtra("model", "URL");
                    ArrayList<String> list = new ArrayList<>();
                    list.add(identityUrl);
                    intent.putStringArrayListExtra("thumb_url_array",list);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }

        return true;
    }

    /**
     * Handles three views and switches on the view id.
     */
    @OnClick({R.id.re_bind_card_choose_store, R.id.iv_identity_card, R.id.btn_new_timecard_confirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_identity_card:
                // Index 0 opens the picker; index 1 only closes the dialog.
                List<String> list = new ArrayList<>();
                list.add("拍照或从相册选取");
                list.add("取消");
                MAlertListDialog listDialog = new MAlertListDialog(this, list);
                getActivity().showDialog(listDialog);
                listDialog.setItemSelectListener(new MAlertListDialog.ItemSelectListener() {
                    @Override
                    public void onItemSelected(int index) {
                        switch (index) {
                            case 0:
                                String pickImagePath = com.bilibili.boxing.utils.BoxingFileHelper.getCacheDir(AppUtils.getContext());
                                // An empty cache directory means there is no usable storage, so
                                // the picker is not opened.
                                if (TextUtils.isEmpty(pickImagePath)) {
                                    ToastUtils.show("存储卡不可用");
                                    return;
                                }
                                // The crop output goes to a file in the cache directory named
                                // after the current millisecond, as in <millis>.png, so successive
                                // picks do not overwrite each other.
                                Uri pickImageUri = new Uri.Builder()
                                        .scheme("file")
                                        .appendPath(pickImagePath)
                                        .appendPath(String.format(Locale.US, "%s.png", System.currentTimeMillis()))
                                        .build();
                                // Single-image mode with a camera entry and cropping; the result
                                // returns to onActivityResult under REQUEST_CODE_PICK_IMAGE.
                                Boxing boxingSingle = Boxing.of(new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG)
                                        .needCamera(R.drawable.ic_boxing_camera_white)
                                        .withCropOption(new BoxingCropOption(pickImageUri))
                                        .withMediaPlaceHolderRes(R.drawable.icon_default_square));
                                boxingSingle.withIntent(getActivity(), BoxingActivity.class)
                                        .start(getActivity(), REQUEST_CODE_PICK_IMAGE);
                                break;
                            case 1:
                                break;
                        }
                    }
                });
                break;
            case R.id.re_bind_card_choose_store:
                Intent intent = new Intent(this, BindCardIntroduceStoreActivity.class);
                intent.putExtra("orderId", orderId);
                intent.putExtra("limitStore",limitStore);
                // Request code 2 equals REQUEST_CODE_PICK_IMAGE. onActivityResult tells the two
                // results apart by result code: 1 for a store and RESULT_OK for an image.
                startActivityForResult(intent, 2);
                break;
            case R.id.btn_new_timecard_confirm:
                String name = editBindUsername.getText().toString().trim();
                String phone = editBindUserphone.getText().toString().trim();
                // Checks run in a fixed order and only the first failure is shown: store chosen,
                // identity file present, phone valid, name filled. Example: a chosen store and a
                // previous identityUrl but no file yet gives the wait-for-download message.
                if (TextUtils.isEmpty(tvNewTimecardStore.getText().toString().trim())) {
                    ToastUtils.show("请选择实体店");
                } else if (identityImageFile == null) {
                    if(!TextUtils.isEmpty(identityUrl)){
                        ToastUtils.show("请稍等，历史图片正在下载");
                    }else{
                        ToastUtils.show("图片为空了，需要检查一下上传的头像图片");
                    }
                } else if (!PhoneValidator.isValidPhone(phone)) {
                    ToastUtils.show("请输入正确的手机号");
                } else if (TextUtils.isEmpty(name)) {
                    ToastUtils.show("请填写姓名");
                } else {
                    submitBind();
                }
                break;
            default:
                break;
        }
    }
    /**
     * Writes the bitmap as a JPEG at quality 90 into a beautyapp folder on external storage, names
     * it after the current millisecond, and returns its absolute path. If storage is not mounted
     * or any exception occurs, it returns an empty path. The stream is closed in every case.
     */
    public String saveBitmapToFile(Bitmap bitmap) {
        FileOutputStream fos = null;
        String localPath = "";
        try {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                String rootPath = Environment.getExternalStorageDirectory() + "/beautyapp/";
                File file = new File(rootPath);
                if (!file.exists()) {
                    file.mkdirs();
                }
                File diaryImageFile = new File(rootPath, System.currentTimeMillis() + ".jpg");
                fos = new FileOutputStream(diaryImageFile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                fos.flush();
                localPath = diaryImageFile.getAbsolutePath();
            } else {
                localPath = "";
            }
        } catch (Exception e) {
            Logger.getInstance().debug(e.getCause());
            localPath = "";
        } finally {
            IoUtils.closeQuietly(fos);
        }
        return localPath;
    }
    private void submitBind() {
        final String name = editBindUsername.getText().toString().trim();
        final String phone = editBindUserphone.getText().toString().trim();
        progressDialog = new LoadingDialog(BindTimeCardActivity.this);
        // Nothing is sent unless the file exists and is non-empty. Otherwise the method returns
        // without a message, and the new dialog is never shown.
        if (identityImageFile.exists() && identityImageFile.length() > 0) {
            progressDialog.setMessage("提交订单信息");
            progressDialog.show();
            progressDialog.setCanceledOnTouchOutside(false);
            // The photo goes as a file part named fileIdentity, while the text fields below go in
            // a separate map.
            Map<String, RequestBody> params = new HashMap<>();
            RequestBody requestBody = RequestBodyBuilder.getInstance().createFileBody(identityImageFile);
            params.put(RequestBodyBuilder.getInstance().buildContentDisposition("fileIdentity", identityImageFile), requestBody);
            ResultCallback<TimeCardBind> postCallback = new ResultCallback<TimeCardBind>() {
                @Override
                public void onSuccess(TimeCardBind data) {
                    progressDialog.dismiss();
                    ToastUtils.show("成功");
                    // Only fromMyCard "1" returns RESULT_OK to the caller and closes. Any other
                    // value, null included, continues to payment with the order the server
                    // created.
                    if(!TextUtils.isEmpty(fromMyCard)&& fromMyCard.equals("1")){
                        setResult(Activity.RESULT_OK);
                        finish();
                    }else{
                        orderCode = data.getOrderCode();
                        orderDesc = data.getDesc();
                        // cardPrice is replaced by the server's price, which goToPay parses as a
                        // double.
                        cardPrice = data.getPrice();
                        goToPay(cardPrice, orderCode, orderDesc);
                    }



                }

                @Override
                public void onFailure(Throwable e) {
                    ToastUtils.show(e.getMessage());
                    progressDialog.dismiss();
                }
            };
            // Each text part is added only when its value is non-empty, so missing fields are left
            // out of the request rather than sent blank.
            HashMap<String, RequestBody> requestBodyHashMap = new HashMap<>();
            if (!TextUtils.isEmpty(AppUtils.getToken2())) {
                RequestBody body = RequestBodyBuilder.getInstance().createTextBody(AppUtils.getToken2());
                requestBodyHashMap.put("token", body);
            }
            if (!TextUtils.isEmpty(name)) {
                RequestBody nameBody = RequestBodyBuilder.getInstance().createTextBody(name);
                requestBodyHashMap.put("userName", nameBody);
            }
            if (!TextUtils.isEmpty(phone)) {
                RequestBody phoneBody = RequestBodyBuilder.getInstance().createTextBody(phone);
                requestBodyHashMap.put("phone", phoneBody);
            }
            if (!TextUtils.isEmpty(storeId)) {
                RequestBody storeIdBody = RequestBodyBuilder.getInstance().createTextBody(storeId);
                requestBodyHashMap.put("storeId", storeIdBody);
            }
            if (!TextUtils.isEmpty(timeCardId)) {
                RequestBody timeCardIdBody = RequestBodyBuilder.getInstance().createTextBody(timeCardId);
                requestBodyHashMap.put("timeCardId", timeCardIdBody);

            }
            if (!TextUtils.isEmpty(monthNum)) {
                RequestBody monthNumBody = RequestBodyBuilder.getInstance().createTextBody(monthNum);
                requestBodyHashMap.put("monthNum", monthNumBody);

            }
            if (!TextUtils.isEmpty(orderId)) {
                RequestBody orderIdBody = RequestBodyBuilder.getInstance().createTextBody(orderId);
                requestBodyHashMap.put("orderId", orderIdBody);

            }
            if (!TextUtils.isEmpty(type)) {
                RequestBody typeBody = RequestBodyBuilder.getInstance().createTextBody(type);
                requestBodyHashMap.put("type", typeBody);

            }
            if (!TextUtils.isEmpty(timeCardPriceId)) {
                RequestBody timeCardPriceIdBody = RequestBodyBuilder.getInstance().createTextBody(timeCardPriceId);
                requestBodyHashMap.put("timeCardPriceId", timeCardPriceIdBody);

            }
            if(!TextUtils.isEmpty(givePhone)){
                RequestBody givePhoneBody = RequestBodyBuilder.getInstance().createTextBody(givePhone);
                requestBodyHashMap.put("givePhone",givePhoneBody);

            }
            // progressDialog is dismissed only from onSuccess and onFailure of the wrapped
            // callback.
            TimeCardApi.getInstance().bindTimeCard(new LoadingObserver<TimeCardBind>(postCallback, getActivity()), params, requestBodyHashMap);
        }
    }

    /**
     * Downloads the previously uploaded identity image in the background and saves it with
     * saveBitmapToFile. On the result it stores the file as identityImageFile, which lets the
     * confirm button proceed.
     */
    private  class DownloadHistoryImageTask extends AsyncTaskHelper.AsyncTaskCallback {
        @Override
        protected Object runInBackground(Object[] objects) throws Exception {
            return downloadHistoryImage((String[]) objects);
        }

        protected File downloadHistoryImage(String... params) throws Exception {
           Bitmap bitmap = ImageLoader.loadBitmapSync(identityUrl);
            String localImagePath = saveBitmapToFile(bitmap);
            // The File is built whatever path saving returned; submitBind checks exists() and
            // length() before uploading it.
            File bitmapFile = new File(localImagePath);
            return bitmapFile;
        }

        @Override
        protected void onTaskResult(Object result) {
            onImageDownloaded((File) result);
        }

        protected void onImageDownloaded(File result) {
            super.onTaskResult(result);
            identityImageFile = result;
        }

        @Override
        protected void onFailed(Exception e) {
            super.onFailed(e);
            // On failure identityImageFile stays null. Because identityUrl is non-empty, the
            // confirm button keeps showing the download-wait message until a new photo is picked.
            ToastUtils.show("历史数据下载失败,请检查网络状态");

        }
    }
    /**
     * Hands the bind order to the payment screen. cardPrice must parse as a double, or parseDouble
     * throws.
     */
    private void goToPay(String cardPrice, String orderCode, String orderDesc) {

        ProductPayEntity productPayEntity = new ProductPayEntity();
        productPayEntity.setOrderInfoCode(orderCode);
        productPayEntity.setTotalPrice(Double.parseDouble(cardPrice));
        productPayEntity.setOrderType(ORDER_TYPE.TIME_CARD_ORDER);
        List<String> objects = new ArrayList<>();
        objects.add(orderDesc);
        productPayEntity.setProductList(objects);

        Intent intent = new Intent(this, BaseOrderPayActivity.class);
        Bundle bundle = new Bundle();
        // The entity travels inside a nested Bundle under the "bundle" key, so the payment screen
        // has to read it from there.
        bundle.putParcelable("ProductPayEntity", productPayEntity);
        intent.putExtra("bundle", bundle);
        intent.putExtra("picUrl", iconUrl);
        intent.putExtra("backImg", backImg);
        startActivity(intent);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The store picker reports a chosen store with result code 1
        if (resultCode == 1) {
            // Expects data to carry a StoreInfo parcelable under the "storeName" key.
            selectedStore = data.getParcelableExtra("storeName");
            storeId = selectedStore.getStoreId();
            tvNewTimecardStore.setText(selectedStore.getStoreTitle());
        }

        if (requestCode == REQUEST_CODE_PICK_IMAGE && resultCode == RESULT_OK) {
            // The picker runs in single-image mode, so only the first entry is used.
            ArrayList<BaseMedia> medias = Boxing.getResult(data);
            if (medias != null) {
                String picPath = medias.get(0).getPath();
                if(!TextUtils.isEmpty(picPath)){
                    // Compression runs under a loading dialog with its own message; the picked
                    // path goes to the task through its constructor.
                    AsyncTaskHelper.execute(0, hashCode(), new CompressImageTask(getActivity(),picPath));
                }
            }
        }
    }
    /**
     * Compresses the picked photo with Luban, merges it with the marker and saves the result, then
     * makes that file both the identity preview and identityImageFile. Each stage has a fallback:
     * if compression fails the original path is used, and if merging or saving throws, the
     * compressed file is used.
     */
    private class CompressImageTask extends DialogAsyncTask {

        private String cardPath;

        public CompressImageTask(Activity activity,String cardPath) {
            super(activity);
            this.cardPath = cardPath;
        }

        @Override
        protected Object runInBackground(Object[] objects) throws Exception {
            return compressImage((String[]) objects);
        }

        @Override
        protected String getLoadingMessage() {
            return "正在压缩图片";
        }

        @Override
        protected void onTaskResult(Object result) {
            onImageCompressed((String) result);
        }

        protected String compressImage(String... params) {
          File compressImageFile;
            String localPath = null;
            try {
                compressImageFile = Luban.with(BindTimeCardActivity.this.getActivity()).load(new File(cardPath)).get(cardPath);
            } catch (Exception e) {
                return cardPath;
            }
            try {
                Bitmap bitmap = BitmapFactory.decodeFile(compressImageFile.getAbsolutePath());
                // The photo is passed as mergeBitmaps' background and the marker as its
                // foreground. The output therefore has the photo's size, with the marker drawn
                // from its centre.
                Bitmap  mergeBitmap =  mergeBitmaps(bitmap, backgroundBitmap);
                localPath = ViewCaptureUtils.saveBitmap(mergeBitmap);

            } catch (Throwable point) {
                // Any Throwable from decoding, merging or saving, not only an Exception, falls
                // back to the compressed file.
                localPath = compressImageFile.getAbsolutePath();
            }
            return localPath;
        }

        protected void onImageCompressed(String result) {
            super.onTaskResult(result);
            // Overwrites identityImageFile whether or not a history download set it earlier.
            identityImageFile = new File(result);
            ImageLoader.loadSquareNoAnimation(result, ivIdentityCard);
        }
    }
    /**
     * Decodes the bg_diary_marker drawable off the main thread and keeps it in backgroundBitmap
     * for later merges.
     */
    private class LoadMarkerBitmapTask extends AsyncTaskHelper.AsyncTaskCallback {

        @Override
        protected Object runInBackground(Object[] objects) throws Exception {
            return loadMarkerBitmap((String[]) objects);
        }

        @Override
        protected void onTaskResult(Object result) {
            onMarkerLoaded((Bitmap) result);
        }

        protected Bitmap loadMarkerBitmap(String... params) throws Exception {
            int resourceId = R.drawable.bg_diary_marker;
            return ImageLoader.loadResourceBitmapSync(resourceId);
        }

        protected void onMarkerLoaded(Bitmap bitmap) {
            super.onTaskResult(bitmap);
            backgroundBitmap = bitmap;
        }
    }
    /**
     * Returns null when background is null. Otherwise the canvas takes background's size in
     * RGB_565, which has no alpha channel, and draws foreground with its top-left corner at the
     * centre. For a 1000x800 background that point is (500, 400), and any part beyond the right or
     * bottom edge is cut off.
     */
    private Bitmap mergeBitmaps(Bitmap background, Bitmap foreground) {
        Bitmap newBitmap = null;
        if (background != null) {
            int width = background.getWidth();
            int height = background.getHeight();
            newBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(newBitmap);
            canvas.drawBitmap(background, 0, 0, null);
            canvas.drawBitmap(foreground, width/2 , height/2, null);
            canvas.save(Canvas.ALL_SAVE_FLAG);
            canvas.restore();
        }
        return newBitmap;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRecycled check prevents recycling twice, and the null check covers a loading task
        // that never finished.
        if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
            backgroundBitmap.recycle();
        }
    }
}
