/*
 * Subclasses the AppCompat AlertDialog with a full-width style, 16sp text for the buttons and
 * message, and static factories that build message dialogs with one or two buttons. setContentView
 * wraps any caller view in a shared generic layout; setContentPadding then changes that wrapper's
 * padding. The class keeps its own copies of the cancelable and touch-outside flags, and
 * onTouchEvent uses them to cancel on a touch outside the window. Two one-shot flags can hold back
 * dismissal: skipNextClickDismiss affects only onClick, while blockDismiss swallows the next
 * dismiss() call from any source.
 */
package com.valbelor.app.framework.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.valbelor.app.R;
import com.valbelor.framework.utils.DisplayUtils;
import com.valbelor.framework.utils.StringUtils;
import com.valbelor.framework.utils.log.Logger;

/**
 * 通用对话框类
 * 
 */
public class MAlertDialog extends AlertDialog implements View.OnClickListener {

    /**
     * 对应 AlertDialog 的可见按钮的value
     */
    public static int BUTTON_NEUTRAL = BUTTON3;
    /**
     * These fields are not final, so reassigning one changes which button every factory below
     * fills in.
     */
    public static int BUTTON_NEGATIVE = BUTTON2;
    public static int BUTTON_POSITIVE = BUTTON1;

    /**
     * Mirrors of the framework flags, kept up to date by the setCancelable and
     * setCanceledOnTouchOutside overrides, because onTouchEvent reads them directly.
     */
    private boolean cancelable = true;
    private boolean cancelOnTouchOutside = false;
    private boolean dismissOnClick = true;
    /**
     * Stays null until setContentView has run; setContentPadding dereferences it, so call that
     * method only after a content view has been set.
     */
    private ViewGroup contentContainer = null;
    public DialogInterface.OnClickListener clickListener;

    private Logger touchLogger = new Logger(this);

    /**
     * Skips the style, the full width, the title and the button text sizing set up by the boolean
     * constructor.
     */
    public MAlertDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Has a title by default; createBlank and createWithPositive pass false.
     */
    public MAlertDialog(Context context) {
        this(context, true);
    }

    public MAlertDialog(Context context, boolean hasTitle) {
        this(context, R.style.AlertDialogStyle);
        // The window attributes are changed before the dialog is shown, so it opens at full screen
        // width with its height following the content.
        WindowManager.LayoutParams layout = this.getWindow().getAttributes();
        layout.width = WindowManager.LayoutParams.MATCH_PARENT;
        layout.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes(layout);
        this.setCancelable(true);
        // Goes through the override, so cancelOnTouchOutside becomes true for every dialog built
        // by this constructor, although the field's default is false.
        this.setCanceledOnTouchOutside(true);
        if (hasTitle) {
            this.setTitle(R.string.dialog_title_alert);
        }


        // The buttons exist only once the dialog is showing, so their text size is set in the show
        // listener; setTextSize(16) is in sp.
        this.setOnShowListener(new OnShowListener() {


            @Override
            public void onShow(DialogInterface arg0) {
                MAlertDialog.this.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(16);
                MAlertDialog.this.getButton(DialogInterface.BUTTON_NEGATIVE).setTextSize(16);
                MAlertDialog.this.getButton(DialogInterface.BUTTON_NEUTRAL).setTextSize(16);

            }
        });
    }

    /**
     * Only applies the theme; the flags keep their field defaults (cancelable true, cancel on
     * outside touch false).
     */
    public MAlertDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void show() {
        super.show();
        // The message view exists only after super.show() has created the dialog, which is why
        // this lookup comes after that call. It can be null when no message was set.
        TextView msgView = (TextView) getWindow().findViewById(android.R.id.message);
        if (msgView != null) {
            msgView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchLogger.debug("onTouchEvent");
        // Cancels only on ACTION_DOWN outside the window, and only when both flags are true; the
        // event is then consumed. Every other event goes to the framework.
        if (cancelable && cancelOnTouchOutside && (event.getAction() == MotionEvent.ACTION_DOWN) && isOutOfBounds(event)) {
            cancel();
            return true;
        } else {
            return super.onTouchEvent(event);
        }
    }

    private boolean isOutOfBounds(MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(getContext()).getScaledWindowTouchSlop();
        final View decorView = getWindow().getDecorView();
        // Coordinates are relative to the window, and the window slop widens the bounds on every
        // side. Example: with slop 16 and a decor width of 1080, x = 1090 counts as inside, while
        // x = 1100 (more than 1096) counts as outside.
        return (x < -slop) || (y < -slop) || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
        cancelable = flag;
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        cancelOnTouchOutside = cancel;
    }

    /**
     * 设置对话框的内容显示Layout资源ID
     *
     * @param layoutId
     */
    public void setContentLayoutRes(int layoutId) {
        // Inflated with no parent, so layout_ attributes on the layout's root are not applied.
        View contentView = this.getLayoutInflater().inflate(layoutId, null);
        this.setContentView(contentView);
    }

    /**
     * 替换标准对话框 显示Content区域的显示视图
     */
    @Override
    public void setContentView(View view) {
        // Each call inflates a new generic wrapper and hands it to setView. AlertDialog reads that
        // view when it is first created, so call this before show.
        View dialogView = getLayoutInflater().inflate(R.layout.common_dialog_generic, null);
        super.setView(dialogView);

        contentContainer = (ViewGroup) dialogView.findViewById(R.id.dialog_layout_content);
        contentContainer.setVisibility(View.VISIBLE);
        // Clears anything the generic layout places in the content area, so the caller's view is
        // its only child. addView throws if the view already has a parent.
        if (contentContainer.getChildCount() > 0) {
            contentContainer.removeAllViews();
        }

        contentContainer.addView(view);

    }

    /**
     * 重新定义 ContentView 内容显示的内边距 传负数值，特定边将继承默认值
     *
     * @param left
     * @param right
     * @param top
     * @param bottom
     */
    public void setContentPadding(int left, int right, int top, int bottom) {
        // The current padding is read first, so any negative argument keeps its side. Example: (0,
        // 0, -1, -1) sets left and right to 0 and keeps top and bottom. Note the argument order is
        // left, right, top, bottom, while setPadding takes left, top, right, bottom.
        int cLeft = contentContainer.getPaddingLeft(), cRight = contentContainer.getPaddingRight(), cTop = contentContainer.getPaddingTop(), cBottom = contentContainer
                .getPaddingBottom();

        if (left >= 0) {
            cLeft = left;
        }
        if (right >= 0) {
            cRight = right;
        }
        if (top >= 0) {
            cTop = top;
        }
        if (bottom >= 0) {
            cBottom = bottom;
        }
        Drawable contentBg=contentContainer.getBackground();
        contentContainer.setPadding(cLeft, cTop, cRight, cBottom);
        contentContainer.setBackgroundDrawable(contentBg);

    }

    /**
     * 创建仅有两个按钮的对话框
     *
     * @param context
     * @param contentId       内容的资源ID
     * @param negBtnId
     * @param posBtnId
     * @param negListener
     * @param positiveListener
     * @return
     */
    public static MAlertDialog createWithResources(Context context, int contentId, int negBtnId, int posBtnId,
                                                   DialogInterface.OnClickListener negListener, DialogInterface.OnClickListener positiveListener) {

        // The message text comes from the context, while both button labels come from
        // DisplayUtils.getString.
        return createWithButtons(context, context.getString(contentId), DisplayUtils.getString(negBtnId),
                DisplayUtils.getString(posBtnId), negListener, positiveListener);
    }

    /**
     * 创建带有两个按钮可选的对话框
     *
     * @param context
     * @param contentText
     * @param positiveText
     * @param negativeText
     * @param positiveOnClickListener
     * @return
     */
    public static MAlertDialog createWithButtons(Context context, CharSequence contentText, CharSequence negativeText,
                                                 CharSequence positiveText, DialogInterface.OnClickListener negtiveOnClickListener,
                                                 DialogInterface.OnClickListener positiveOnClickListener) {
        // Takes the negative text and listener before the positive ones, whatever the javadoc
        // says. A null listener still shows the button, and a click on it just closes the dialog.
        // Empty content is dropped by the setMessage override, so no message is shown.
        MAlertDialog dialog = new MAlertDialog(context);
        dialog.setMessage(contentText);
        dialog.setButton(BUTTON_NEGATIVE, negativeText, negtiveOnClickListener);
        dialog.setButton(BUTTON_POSITIVE, positiveText, positiveOnClickListener);
        return dialog;
    }

    /**
     * 创建【取消】【确认】的对话框
     *
     * @param context         对话框的上下文对象
     * @param contentText     对话框的主内容文本
     * @param cancelListener  取消按钮的回调函数
     * @param confirmListener 确认按钮的回调函数
     * @return
     */
    public static MAlertDialog createConfirm(Context context, CharSequence contentText, OnClickListener confirmListener,
                                             OnClickListener cancelListener) {
        // Takes the confirm listener before the cancel one and swaps them into createWithButtons'
        // order of negative first, then positive.
        return createWithButtons(context, contentText, context.getString(R.string.dialog_btn_cancel),
                context.getString(R.string.dialog_btn_confim), cancelListener, confirmListener);

    }

    /**
     * 创建【取消】【确认】的对话框
     *
     * @param context
     * @param contentId
     * @param confirmListener
     * @param cancelListener
     * @return
     */
    public static MAlertDialog createConfirmRes(Context context, int contentId, OnClickListener confirmListener,
                                                OnClickListener cancelListener) {
        return createWithButtons(context, DisplayUtils.getString(contentId), context.getString(R.string.dialog_btn_cancel),
                context.getString(R.string.dialog_btn_confim), cancelListener, confirmListener);

    }

    /**
     * 创建【取消】【确认】的对话框，仅确认按钮带回调
     *
     * @param context     对话框的上下文对象
     * @param contentText 对话框的主内容文本
     * @param onClickLis  确认按钮的回调函数
     * @return MAlertDialog
     */
    public static MAlertDialog createSingleButton(Context context, CharSequence contentText,
                                                  OnClickListener onClickLis) {
        // Two buttons are still shown; Cancel has no listener, so it only closes the dialog.
        return createWithButtons(context, contentText, context.getString(R.string.dialog_btn_cancel),
                context.getString(R.string.dialog_btn_confim), null, onClickLis);
    }

    /**
     * 创建【取消】【确认】的对话框，仅确认按钮带回调
     *
     * @param context    对话框的上下文对象
     * @param contentId  对话框的主内容文字的资源ID
     * @param onClickLis 确认按钮的回调函数
     * @return MAlertDialog
     */
    public static MAlertDialog createSingleButtonRes(Context context, int contentId, OnClickListener onClickLis) {

        return createWithResources(context, contentId, R.string.dialog_btn_cancel, R.string.dialog_btn_confim, null, onClickLis);
    }

    /**
     * 创建仅带一个按钮的对话框
     *
     * @param context          对话框的上下文对象
     * @param contentText      对话框的主内容文本
     * @param positiveClickLis 点击按钮的回调函数
     * @return MAlertDialog
     */
    public static MAlertDialog createWithConfirm(Context context, CharSequence contentText, OnClickListener positiveClickLis) {
        MAlertDialog dialog = new MAlertDialog(context);
        dialog.setMessage(contentText);
        dialog.setButton(BUTTON_POSITIVE, context.getString(R.string.dialog_btn_confim), positiveClickLis);
        return dialog;
    }

    /**
     * 创建仅带一个按钮的对话框
     *
     * @param context
     * @param contentText      对话框的主内容文本
     * @param positiveBtnText  按钮的按钮文字
     * @param positiveClickLis
     * @return
     */
    public static MAlertDialog createWithCustomButton(Context context, CharSequence contentText, String positiveBtnText,
                                                      OnClickListener positiveClickLis) {
        MAlertDialog dialog = new MAlertDialog(context);
        dialog.setMessage(contentText);
        dialog.setButton(BUTTON_POSITIVE, positiveBtnText, positiveClickLis);
        return dialog;
    }

    /**
     * 创建仅带一个按钮的对话框
     *
     * @param context
     * @param titleId
     * @param onClickLis
     */
    public static MAlertDialog createWithResStrings(Context context, int titleId, int posBtnTextId, OnClickListener onClickLis) {
        // titleId is used as the message text, not as a title; the title is the default one from
        // the boolean constructor.
        return createWithCustomButton(context, DisplayUtils.getString(titleId), DisplayUtils.getString(posBtnTextId),
                onClickLis);
    }

    /**
     * 创建带有按钮的对话框
     *
     * @param context
     * @param contentId   对话框的主内容文字的资源ID
     * @param onClickLis  点击按钮的回调函数
     * @return MAlertDialog
     */
    public static MAlertDialog createWithConfirmRes(Context context, int contentId, OnClickListener onClickLis) {
        return createWithConfirm(context, context.getString(contentId), onClickLis);
    }

    /**
     * 创建空白(无任何按钮的对话框)
     */
    public static MAlertDialog createBlank(Context context) {
        // Has no title, no message and no buttons, but keeps the full-width style and the
        // outside-touch cancel.
        return new MAlertDialog(context, false);
    }

    /**
     * 创建无标题、仅带一个确认按钮的对话框
     */
    public static MAlertDialog createWithPositive(Context context, String content, OnClickListener onClickLis) {
        // content is the label of the single positive button; no message and no title are set.
        MAlertDialog dialog = new MAlertDialog(context, false);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, content, onClickLis);
        return dialog;
    }

    /**
     * A click after skipNextClickDismiss keeps the dialog open and re-arms the flag, so the next
     * click dismisses it. Only clicks routed to this listener are affected.
     */
    @Override
    public void onClick(View v) {
        if (dismissOnClick) {
            dismiss();
        } else {
            dismissOnClick = true;
        }
    }

    /**
     * 设置对应按钮的文本显示内容
     *
     * @param whichButton
     * @param textId
     * @param onClickLis
     */
    public void setButtonText(int whichButton, int textId, OnClickListener onClickLis) {
        this.setButton(whichButton, getContext().getString(textId), onClickLis);
    }

    /**
     * 设置消息的文本显示内容
     *
     * @param textId
     */
    public void setMessageRes(int textId) {
        // An empty string resource leaves any earlier message in place, because the setMessage
        // override ignores it.
        setMessage(getContext().getString(textId));
    }

    @Override
    public void setMessage(CharSequence text) {
        // Text that StringUtils.isEmpty reports as empty is ignored instead of clearing the
        // message, so an earlier message stays.
        if (StringUtils.isEmpty(text)) {
            return;
        }
        super.setMessage(text);
    }

    /**
     * 设置标题的文本显示内容
     *
     * @param titleTextId
     */
    @Override
    public void setTitle(int titleTextId) {
        // Resolves the string and goes through the CharSequence overload, so the same empty check
        // applies to resource titles.
        setTitle(getContext().getString(titleTextId));
    }

    @Override
    public void setTitle(CharSequence title) {
        if (StringUtils.isEmpty(title)) {
            return;
        }
        super.setTitle(title);
    }

    /**
     * 不能缺少该方法，当设置为非自动隐藏对话框时，不能去掉dismissOnClick=true这一行，否则 你设置的按钮自动消失后，dismissOnClick会永远为false
     * 这会导致你始终无法关闭MAlertDialog,因为该类只支持一层级dismiss。 1. 当设置了对话框不自动消失时 通过OnClick内执行此语句，
     * 隐藏对话框的操作时有效的，２．然后立即设置为true 3.下次点击按钮就会隐藏对话框
     * 
     */
    public void skipNextClickDismiss() {
        dismissOnClick = false;
    }

    /**
     * A one-shot guard. After blockDismiss, the next dismiss() from any source is swallowed and
     * the flag is cleared. AlertDialog's button clicks and cancel() both end in dismiss(), so with
     * blockDismiss set, a first tap leaves the dialog open and a second tap closes it.
     */
    private boolean dismissBlocked = false;

    public void unblockDismiss() {
        dismissBlocked = false;

    }

    public void blockDismiss() {
        dismissBlocked = true;
    }

    @Override
    public void dismiss() {
        if (dismissBlocked) {
            dismissBlocked = false;
        } else {
            super.dismiss();
        }
    }

}
