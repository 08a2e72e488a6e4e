/*
 * Shows the refund rules and, on confirm, sends a refund request for the stored orderId and
 * tradeNo through MyOrderService using AppUtils.getToken2(). The constructor sizes the window,
 * stores the ids and the listener, then runs initViews and setListeners. initViews also fills four
 * fixed rule lines. Cancel only dismisses. Confirm keeps the dialog open while the request runs;
 * the success callback notifies the RefundListener and dismisses.
 */
package com.valbelor.app.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.valbelor.app.AppUtils;
import com.valbelor.app.R;
import com.valbelor.app.network.callback.LoadingObserver;
import com.valbelor.app.network.callback.ResultCallback;
import com.valbelor.app.order.myorder.service.MyOrderService;
import com.valbelor.framework.utils.DisplayUtils;

public class RefundDialog extends Dialog {

    Button cancelButton;
    Button confirmButton;
    private  TextView textOne;
    private TextView textTwo;
    private TextView textThree;
    private TextView textFour;
    private String orderId;
    private String tradeNo;
    private RefundListener listener;

    public RefundDialog(Context context, String orderId, String tradeNo, RefundListener refundListener) {
        super(context, R.style.AppTheme_Light_FullScreenDialogAct);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.setContentView(R.layout.layout_dialog_refund);
        Window window = this.getWindow();
        WindowManager.LayoutParams lay = window.getAttributes();
        lay.width = DisplayUtils.dpToPx(320.0F);
        lay.height = DisplayUtils.dpToPx(420.0F);
        window.setAttributes(lay);
        this.orderId = orderId;
        this.tradeNo = tradeNo;
        this.listener = refundListener;
        initViews();
        setListeners();
    }

    private void setListeners() {
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The token is read at click time, not at construction. The dialog stays open
                // during the request, so each press of confirm sends another request.
                refund(AppUtils.getToken2(),orderId,tradeNo);
            }
        });
    }

    private void initViews() {
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        textOne = (TextView) findViewById(R.id.tv_one);
        textTwo = (TextView) findViewById(R.id.tv_two);
        textThree = (TextView) findViewById(R.id.tv_three);
        textFour = (TextView) findViewById(R.id.tv_four);
        // Html.fromHtml makes the <b> label of each rule render bold; all four rule texts are
        // fixed here rather than in the layout.
        textOne.setText(Html.fromHtml("<b>1.条件:</b>  所有下单成功但未消费的订单都支持退款;"));
        textTwo.setText(Html.fromHtml("<b>2.退款线路:</b>  退款金额将原路退回至您的支付账户;"));
        textThree.setText(Html.fromHtml("<b>3.手续费:</b>  支付宝业务规定，退款业务不退还手续费（0.6%）,微信业务规定，退款业务退还手续费;"));
        textFour.setText(Html.fromHtml("<b>4.退款时间:</b>  1-3个工作日内审核处理;"));
    }

    /**
     * Wraps the callback in a LoadingObserver built with this dialog's context and calls
     * queryOrdersByType with the token, order id and trade number in that order.
     */
    private void refund(String token2,String orderId,String tradeNo) {
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                if (listener!=null){
                    listener.onSuccess();
                    RefundDialog.this.dismiss();
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        };
        MyOrderService.buildUserAgent().queryOrdersByType(new LoadingObserver<>(callback,getContext()), token2, orderId, tradeNo);
    }

    /**
     * Told when the server call succeeds; onSuccess is called before the dialog is dismissed.
     */
    public interface RefundListener{
        void onSuccess();
    }

}
