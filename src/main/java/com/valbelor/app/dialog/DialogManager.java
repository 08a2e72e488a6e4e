/*
 * Central entry point that builds each kind of app dialog from the caller's arguments. It is a
 * singleton created on first use and holds no other state. Each method constructs a new dialog,
 * hands it the given listener and usually shows it at once. showHomepagePayment and
 * showPaymentDialog never call show here: the homepage dialog shows itself once its image has
 * loaded. No dialog reference is kept, so this class cannot dismiss anything it has opened.
 */
package com.valbelor.app.dialog;

import android.content.Context;

import com.valbelor.app.appointment.model.AppointmentStar;
import com.valbelor.app.dialog.callback.DialogCallback;
import com.valbelor.app.dialog.model.DialogParams;
import com.valbelor.app.dialog2.CommentDialog;
import com.valbelor.app.dialog2.CoolingExplainDialog;
import com.valbelor.app.dialog2.HomepagePaymentDialog;
import com.valbelor.app.dialog2.NoTaxDialog;
import com.valbelor.app.dialog2.PaymentDialog;
import com.valbelor.app.dialog2.ProductDialog;
import com.valbelor.app.dialog2.QrCodeDialog;
import com.valbelor.app.dialog2.RefundDialog;
import com.valbelor.app.dialog2.UpdateDialog;
import com.valbelor.app.dialog2.WithdrawConfirmDialog;
import com.valbelor.app.welcome.model.LinkImage;
import com.valbelor.framework.base.BaseActivity;

/**
 * Description :
 *  Dialog管理
 */

public class DialogManager {

    /**
     * Stored statically once getInstance creates it.
     */
    private static DialogManager instance = null;

    private DialogManager() {
    }


    /**
     * Creates the single instance on the first call and returns that same instance on every later
     * call.
     */
    public static DialogManager getInstance() {
        if (instance == null) {
            instance = new DialogManager();
        }
        return instance;
    }

    /**
     * 通用弹窗
     * @param activity 展示Dialog的activity
     * @param params 参数
     * @param listener 回调
     */
    public void showCommonDialog(BaseActivity activity, DialogParams params, PaymentDialog.PaymentListener listener) {

        // PaymentDialog serves as the general-purpose dialog; the whole params object is passed in
        // for its content.
        PaymentDialog paymentDialog = new PaymentDialog(activity, params);
        paymentDialog.setListener(listener);
        // Shown through the activity rather than with dialog.show(). Both cancel flags come from
        // params.cancelable, so false blocks both outside taps and the back key.
        activity.showDialog(paymentDialog);
        paymentDialog.setCanceledOnTouchOutside(params.cancelable);
        paymentDialog.setCancelable(params.cancelable);
    }

    /**
     * 评论提交弹窗
     * @param context 弹出dialog的上下文
     * @param star AppointmentStar 评论内容（星数）以及标签内容
     * @param imageUrl 头像或者图片
     * @param name 名称
     * @param listener 评论提交回调
     */
    public void showCommentDialog(Context context,
                                           AppointmentStar star,
                                           String imageUrl,
                                           String name,
                                           CommentDialog.CommentSubmitListener listener) {
        // All content and the listener go in through the constructor, then the dialog is shown at
        // once.
        CommentDialog dialog = new CommentDialog(context, star, imageUrl, name, listener);
        dialog.show();
    }

    /**
     * @param context 弹出dialog的上下文
     */
    public void showCoolingDialog(final Context context,
                                  String coolingUrl,
                                  String serviceName) {
        // Shows a QR-code dialog for the given URL, labelled with the service name; no callback is
        // attached.
        QrCodeDialog dialog = new QrCodeDialog(context, coolingUrl, serviceName);
        dialog.show();
    }

    /**
     * 绑定提醒弹窗，图片加载完成后自动显示
     * @param context 弹出dialog的上下文
     * @param linkImage 提醒图片
     * @param listener 确定按钮回调
     */
    public void showHomepagePayment(final Context context, LinkImage linkImage, DialogCallback listener) {

        // No show() call here: the dialog loads its image in the background and shows itself when
        // the load completes. That is also why setting the callback after construction is enough.
        HomepagePaymentDialog homepagePaymentDialog = new HomepagePaymentDialog(context, linkImage);
        homepagePaymentDialog.setCallback(listener);
    }

    /**
     * @param context 弹出dialog的上下文
     * @param listener 回调
     */
    public void showPaymentDialog(Context context, LinkImage linkImage, DialogCallback listener) {

       // The dialog gets the link image and listener, but nothing here shows it, so displaying it
       // is left to ProductDialog.
       ProductDialog productDialog = new ProductDialog(context, linkImage);
       productDialog.setListener(listener);
    }

    /**
     * @param context 弹出dialog的上下文
     */
    public void showLoadingDialog(Context context) {

       // The dialog is shown immediately and no reference is kept, so this manager cannot close it
       // later.
       NoTaxDialog loadingDialog = new NoTaxDialog(context);
       loadingDialog.show();
    }

    /**
     * 确认提现对话框
     * @param context 弹出dialog的上下文
     */
    public void showWithdrawConfirm(final Context context, String money, String name, String aliAccount, String identity,
                                     WithdrawConfirmDialog.WithdrawConfirmListener listener) {
        // All four account values and the listener go straight to the dialog, which formats the
        // amount and groups the identity number itself.
        WithdrawConfirmDialog dialog = new WithdrawConfirmDialog(context, money, name, aliAccount, identity, listener);
        dialog.show();
    }

    /**
     *  申请退款
     * @param context 弹出dialog的上下文
     * @param listener 回调
     */

    public void showInputDialog(Context context, String orderId, String productId, RefundDialog.RefundListener listener) {

        // Builds a refund dialog for the given order and product ids and shows it.
        RefundDialog inputDialog = new RefundDialog(context, orderId, productId, listener);
        inputDialog.show();
    }

    /**
     * 冷却服务弹出框
     *
     * @param context  弹出dialog的上下文.
     * @param interval 冷却服务间隔时间
     * @param listener 操作回调监听器
     */
    public void showCoolingExplain(Context context, String interval, CoolingExplainDialog.CoolingExplainListener listener) {
        // interval is inserted into the dialog's advice text as a number of hours.
        CoolingExplainDialog coolingExplainDialog = new CoolingExplainDialog(context, interval, listener);
        coolingExplainDialog.show();
    }

    /**
     * Shows an UpdateDialog with the given content; whichView is passed through unchanged for that
     * dialog to interpret.
     */
    public void showOptionDialog(Context context, String content, int whichView, UpdateDialog.UpdateListener listener) {

        UpdateDialog optionDialog = new UpdateDialog(context, content, whichView, listener);
        optionDialog.show();
    }

}
