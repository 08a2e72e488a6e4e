/*
 * Shows a two-button prompt whose icon, title, content, button labels and close-icon visibility
 * all come from a DialogParams. The constructor sizes the window, stores info, then calls
 * initViews, setListeners and bindData in that order, because the last two use the view fields
 * initViews sets. Each button first reports to the optional PaymentListener and then dismisses.
 * The close icon dismisses and sends closeReminder through TimeCardApi with the current
 * AppUtils.getToken2() value. setListener may be called at any point before a click; with no
 * listener set, the buttons only dismiss.
 */
package com.valbelor.app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbelor.app.AppUtils;
import com.valbelor.app.R;
import com.valbelor.app.dialog.model.DialogParams;
import com.valbelor.app.network.callback.BaseObserver;
import com.valbelor.app.timecard.api.TimeCardApi;
import com.valbelor.framework.utils.DisplayUtils;

public class PaymentDialog extends Dialog {

    private DialogParams info;

    private ImageView iconView;
    private ImageView closeView;
    private Button rightButton;
    private Button leftButton;
    private TextView contentText;
    private TextView titleText;
    private PaymentListener listener;

    public PaymentDialog(Context context, DialogParams info) {
        super(context, R.style.AppTheme_Light_FullScreenDialogAct);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.setContentView(R.layout.dialog_payment);

        Window window = this.getWindow();
        // The parameter is read before being stored, so info must be non-null; only the
        // TYPEGIVEUPPAY type opens without the card_dialog_style animation.
        if (info.type != DialogParams.DialogType.TYPEGIVEUPPAY) {
            window.setWindowAnimations(R.style.card_dialog_style);
        }
        WindowManager.LayoutParams lay = window.getAttributes();
        lay.width = DisplayUtils.dpToPx(320.0F);
        lay.height = DisplayUtils.dpToPx(448.0F);
        window.setAttributes(lay);

        this.info = info;
        initViews();
        setListeners();
        bindData();
    }

    private void bindData() {
        // The close icon is hidden entirely when closeable is false, so the only exits are the two
        // buttons or an outside touch.
        closeView.setVisibility(info.closeable ? View.VISIBLE : View.GONE);
        iconView.setImageResource(info.iconRes);
        leftButton.setText(info.leftText);
        rightButton.setText(info.rightText);
        titleText.setText(info.title);
        contentText.setText(info.content);
    }

    private void initViews() {
        iconView = (ImageView) findViewById(R.id.icon);
        closeView = (ImageView) findViewById(R.id.close);
        rightButton = (Button) findViewById(R.id.rightbtn);
        leftButton = (Button) findViewById(R.id.leftbtn);

        contentText = (TextView) findViewById(R.id.content);
        titleText = (TextView) findViewById(R.id.title);
    }

    private void setListeners() {
        // An outside touch cancels the dialog without calling either PaymentListener method.
        this.setCanceledOnTouchOutside(true);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The left button maps to onConfirm and the right one to onCancel; the
                    // listener runs before dismiss is called.
                    listener.onConfirm();
                }
                PaymentDialog.this.dismiss();
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onCancel();
                }
                PaymentDialog.this.dismiss();
            }
        });
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PaymentDialog.this.dismiss();
                // The close icon reaches neither listener method; it dismisses first and then
                // fires the closeReminder request with the token read at click time.
                TimeCardApi.getInstance().closeReminder(new BaseObserver<>(null), AppUtils.getToken2());
            }
        });
    }

    public void setListener(PaymentListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the two button choices; each click calls exactly one of these methods, and only
     * when a listener has been set.
     */
    public interface PaymentListener {
        public void onConfirm();

        public void onCancel();
    }
}
