/*
 * Builds a product recommendation dialog from a LinkImage, and the dialog shows itself. The
 * constructor centers and sizes the window, then fills title, content, button label and product
 * picture from the link. It starts a background task that loads the remind picture synchronously.
 * On completion the task sets that bitmap as the container background and calls show(), so callers
 * need not call show() themselves. show() is reached only from that completion path. The action
 * button calls the optional DialogCallback.onConfirm and then dismisses.
 */
package com.valbelor.app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valbelor.app.R;
import com.valbelor.app.dialog.callback.DialogCallback;
import com.valbelor.app.util.ImageLoader;
import com.valbelor.app.welcome.model.LinkImage;
import com.valbelor.framework.task.AsyncTaskHelper;
import com.valbelor.framework.utils.DisplayUtils;

/**
 * 首页商品推荐对话框
 */
public class ProductDialog extends Dialog {

    private RelativeLayout container;
    private TextView titleText;
    private TextView descText;
    private ImageView productImage;
    private Button actionButton;
    private LinkImage link;
    private DialogCallback listener;

    public ProductDialog(Context context, LinkImage link) {
        super(context, R.style.AppTheme_Light_FullScreenDialogAct);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.setContentView(R.layout.dialog_homepage_product);
        this.link = link;
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.card_dialog_style);
        WindowManager.LayoutParams lay = window.getAttributes();
        lay.width = DisplayUtils.dpToPx(320.0F);
        lay.height = DisplayUtils.dpToPx(348.0F);
        lay.gravity = Gravity.CENTER;
        window.setAttributes(lay);

        initViews();
        setListeners();
        bindData();
    }

    private void bindData() {
        titleText.setText(link.getBizTitle());
        descText.setText(link.getBizContent());
        actionButton.setText(link.getLinkTitle());
        ImageLoader.loadSquareNoAnimation(link.getBizPic(), productImage);
        // the dialog is shown once the background image has loaded
        AsyncTaskHelper.execute(1, hashCode(), new ImageLoadTask(link.getRemindPic()));
    }

    private void initViews() {
        container = (RelativeLayout) findViewById(R.id.container);
        titleText = (TextView) findViewById(R.id.product_title);
        productImage = (ImageView) findViewById(R.id.product_img);
        descText = (TextView) findViewById(R.id.product_desc);
        actionButton = (Button) findViewById(R.id.leftbtn);
    }

    private void setListeners() {
        // Touching outside the dialog closes it without notifying the DialogCallback.
        this.setCanceledOnTouchOutside(true);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onConfirm();
                }
                ProductDialog.this.dismiss();
            }
        });
    }

    /**
     * The listener is read only at click time, so it can be set after construction, even after the
     * dialog has shown itself.
     */
    public void setListener(DialogCallback listener) {
        this.listener = listener;
    }

    /**
     * doInBackground runs loadBitmap off the main thread, and onPostExecute passes the result to
     * showBitmap on completion.
     */
    private class ImageLoadTask extends AsyncTaskHelper.AsyncTaskCallback {

        private String imageUrl;

        public ImageLoadTask(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        @Override
        protected Object doInBackground(Object[] params) throws Exception {
            // The params array is cast to String[], but loadBitmap loads from the imageUrl
            // captured when the task was created.
            return loadBitmap((String[]) params);
        }

        protected Bitmap loadBitmap(String... args) throws Exception {
            return ImageLoader.loadBitmapSync(imageUrl);
        }

        @Override
        protected void onPostExecute(Object result) {
            showBitmap((Bitmap) result);
        }

        protected void showBitmap(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // The background is set before show(), so the dialog first appears with the remind
            // picture already behind its content.
            container.setBackground(new BitmapDrawable(ProductDialog.this.getContext().getResources(), bitmap));
            // Qualified with ProductDialog.this because this inner class is itself an object with
            // its own methods.
            ProductDialog.this.show();
        }
    }
}
