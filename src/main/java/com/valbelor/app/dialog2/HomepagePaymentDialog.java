/*
 * Reminder dialog that becomes visible only after its image has loaded. The constructor sets up a
 * 320x510 dp window, binds views and listeners, and then starts a background task. That task
 * fetches the image from the LinkImage's reminder URL, sets it and calls show. The confirm button
 * runs the stored callback and closes. The close icon closes the dialog and sends a reminder-close
 * request to the server.
 */
package com.valbelor.app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.valbelor.app.AppSession;
import com.valbelor.app.R;
import com.valbelor.app.dialog.callback.DialogCallback;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.timecard.api.TimeCardApi;
import com.valbelor.app.util.ImageLoader;
import com.valbelor.app.welcome.model.LinkImage;
import com.valbelor.framework.task.AsyncTaskHelper;
import com.valbelor.framework.utils.DisplayUtils;

/**
 * Description :
 * 首页支付服务弹出框，提醒图片加载完成后显示
 */

public class HomepagePaymentDialog extends Dialog {
    private ImageView iconView;
    private ImageView closeView;
    private Button leftButton;

    private LinkImage image;
    private DialogCallback callback;

    public HomepagePaymentDialog(Context context, LinkImage image) {
        super(context, R.style.AppTheme_Light_FullScreenDialogAct);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_homepage_payment);

        this.image = image;
        Window dialogWindow = this.getWindow();
        dialogWindow.setWindowAnimations(R.style.card_dialog_style);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = DisplayUtils.dpToPx(320);
        lp.height = DisplayUtils.dpToPx(510);
        dialogWindow.setAttributes(lp);

        bindViews();
        bindListeners();
        loadImage();
    }


    private void loadImage () {
        // The button label is fixed here rather than taken from the image data.
        leftButton.setText("立即绑定");
        // This dialog's hashCode is passed along with the task; the task ignores its argument
        // array and loads from the URL captured in its constructor.
        AsyncTaskHelper.execute(1, Integer.valueOf(hashCode()), new ImageLoadTask(image.getRemindPic()));
    }


    private void bindViews() {
        iconView = (ImageView) findViewById(R.id.icon);
        closeView = (ImageView) findViewById(R.id.close);
        leftButton = (Button) findViewById(R.id.leftbtn);
    }

    private void bindListeners() {
        // Outside taps cancel the dialog, so it can close without either button or the
        // reminder-close request.
        setCanceledOnTouchOutside(true);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(HomepagePaymentDialog.this.callback != null){
                    HomepagePaymentDialog.this.callback.onConfirm();
                }
                HomepagePaymentDialog.this.dismiss();
            }
        });

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomepagePaymentDialog.this.dismiss();
                // Only the close icon sends the reminder-close request; confirm and outside taps
                // do not.
                TimeCardApi.getInstance().closeReminder(new BaseObserver<>(null), com.valbelor.app.AppUtils.getToken2());
            }
        });
    }


    private class ImageLoadTask extends AsyncTaskHelper.AsyncTaskCallback {
        private String url;

        public ImageLoadTask(String url) {
            this.url = url;
        }

        @Override
        protected Object doInBackground(Object[] os) throws Exception {
            // The cast argument array is not used: loadBitmap ignores its parameters and reads the
            // url field.
            return loadBitmap((String[]) os);
        }

        @Override
        protected void onPostExecute(Object o) {
            // On the post-execute path the result is cast to Bitmap and passed to onImageLoaded.
            onImageLoaded((Bitmap) o);
        }

        protected Bitmap loadBitmap(String... strings) throws Exception {
            return ImageLoader.loadBitmapSync(this.url);
        }

        protected void onImageLoaded(Bitmap result) {
            super.onPostExecute(result);
            iconView.setImageBitmap(result);
            // This is the dialog's only show call, and it runs after the bitmap is set.
            show();
        }


    }

    /**
     * Setting the callback after construction works because the button cannot be tapped until the
     * image load shows the dialog.
     */
    public void setCallback(DialogCallback callback){
        this.callback = callback;
    }
}
