/*
 * Shows an invite card built from the avatar and nickname passed in the starting intent, plus an
 * image whose bytes come back through the AvatarView callback. onCreate reads the extras and
 * creates the presenter with this activity as its view. It then sizes the card, fills in the
 * header and asks the presenter for the image using the token. The toolbar menu either captures
 * the card view reStarShareBg as a bitmap to share, or saves it as an image.
 */
package com.valbelor.app.sqstar.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.valbelor.app.AppUtils;
import com.valbelor.app.R;
import com.valbelor.app.sqstar.presenter.ImagePresenterImpl;
import com.valbelor.app.sqstar.view.AvatarView;
import com.valbelor.app.util.ImageLoader;
import com.valbelor.app.util.ShareHelper;
import com.valbelor.framework.base.BaseActivity;
import com.valbelor.framework.directory.ViewCaptureUtils;
import com.valbelor.framework.utils.DisplayUtils;
import com.valbelor.framework.view.toast.ToastUtils;

public class IamSpokesManShareActivity extends BaseActivity implements AvatarView {
    @Bind(R.id.iv_headimg)
    ImageView ivHeadimg;
    @Bind(R.id.tv_nickname)
    TextView tvNickname;
    @Bind(R.id.iv_my_qrcode)
    ImageView ivMyQrcode;
    @Bind(R.id.scroll_view)
    ScrollView scrollView;
    @Bind(R.id.re_star_share_bg)
    RelativeLayout reStarShareBg;
    /**
     * Taken from the intent extras; getStringExtra gives null when an extra is absent.
     */
    private String headUrl, nickName;
    private ImagePresenterImpl presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_iamspokesman_share;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("邀请好友");
        Intent intent = getIntent();
        headUrl = intent.getStringExtra("headUrl");
        nickName = intent.getStringExtra("nickName");
        // The presenter gets this activity as its AvatarView, so its results come back through
        // showAvatarBytes and getContext.
        presenter = new ImagePresenterImpl(this);

        setupContent();
        // Runs after setupContent, so the header is already filled before the image request goes
        // out.
        presenter.loadImage(AppUtils.getToken2());
    }

    @Override
    protected void setupToolbar() {
        super.setupToolbar();
        toolbarHelper.inflateMenu(R.menu.menu_iamspokesman_share, this);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_share:
                // Only reStarShareBg is captured, so the shared or saved picture holds just the
                // square card.
                Bitmap bitmap = ViewCaptureUtils.captureView(reStarShareBg);
                ShareHelper.shareImage(this, bitmap);
                break;
            case R.id.menu_download:
                ViewCaptureUtils.saveViewImage(this, reStarShareBg);
                ToastUtils.show("保存成功");
                break;
        }
        // Both handled items still fall through to the superclass, and its return value is what
        // the toolbar receives.
        return super.onMenuItemClick(item);
    }

    private void setupContent() {
        // Square share card: screen width minus a 20dp margin on each side
        int width = DisplayUtils.getScreenWidth() - 2 * DisplayUtils.dpToPx(20.0F);

        // The cast needs the card's parent to be a LinearLayout; any other parent makes this line
        // throw ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) reStarShareBg.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width;
        reStarShareBg.setLayoutParams(layoutParams);

        ImageLoader.loadAvatar(headUrl, ivHeadimg);
        tvNickname.setText(nickName);
    }

    @Override
    public void showAvatarBytes(byte[] avatarBytes) {
        // A null or empty array leaves the current image in place. If the bytes can't be decoded,
        // decodeByteArray returns null, and the image view is then cleared.
        if (avatarBytes != null && avatarBytes.length > 0) {
            Bitmap avatarBitmap = BitmapFactory.decodeByteArray(avatarBytes, 0, avatarBytes.length);
            ivMyQrcode.setImageBitmap(avatarBitmap);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

}
