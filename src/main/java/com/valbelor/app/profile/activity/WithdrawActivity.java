/*
 * Collects and checks the data for a cash withdrawal to an Alipay account, then hands it to
 * WithdrawActivity's SMS-code screen. onCreate binds the views, attaches watchers, focus listeners
 * and an input filter, and then asks LastWithdrawPresenter for the previous withdrawal. The
 * presenter calls back into showLastWithdraw, which prefills the fields and stores the two amount
 * caps cashMoney and remainMoney. The money watcher reads those caps on every edit to clamp the
 * typed amount. onClick clears fields or validates all inputs, and after the user confirms in a
 * dialog it starts the next screen with the values as extras.
 */
package com.valbelor.app.profile.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valbelor.app.AppUtils;
import com.valbelor.app.R;
import com.valbelor.app.customview.SwitchButton;
import com.valbelor.app.dialog.DialogManager;
import com.valbelor.app.dialog2.WithdrawConfirmDialog;
import com.valbelor.app.navigation.ActivityNavigator;
import com.valbelor.app.profile.model.LastWithdrawInfo;
import com.valbelor.app.profile.presenter.LastWithdrawPresenter;
import com.valbelor.app.profile.view.LastWithdrawView;
import com.valbelor.app.util.IdCardValidator;
import com.valbelor.app.util.PriceFormatter;
import com.valbelor.framework.base.BaseActivity;
import com.valbelor.framework.utils.log.Logger2;
import com.valbelor.framework.view.toast.ToastUtils;

import java.util.HashMap;
import java.util.Locale;

/**
 * 提现
 */

public class WithdrawActivity extends BaseActivity implements LastWithdrawView {

    @Bind(R.id.edit_to_alipay_account)
    EditText editToAlipayAccount;
    @Bind(R.id.edit_to_alipay_username)
    EditText editToAlipayUsername;
    @Bind(R.id.edit_to_alipay_money)
    EditText editToAlipayMoney;
    @Bind(R.id.btn_to_alipay_confirm)
    Button btnToAlipayConfirm;
    @Bind(R.id.iv_account_delete)
    ImageView ivAccountDelete;
    @Bind(R.id.iv_username_delete)
    ImageView ivUsernameDelete;
    @Bind(R.id.edit_to_alipay_identify)
    EditText editToAlipayIdentify;
    @Bind(R.id.iv_identify_delete)
    ImageView ivIdentifyDelete;
    @Bind(R.id.tv_money_can_withdraw)
    TextView tvMoneyCanWithdraw;
    @Bind(R.id.tv_no_tax)
    TextView tvNoTax;
    @Bind(R.id.switch_btn_to_ali_account)
    SwitchButton switchBtnToAliAccount;
    @Bind(R.id.tv_show_notax_dialog)
    TextView tvShowNotaxDialog;
    private double withdrawLimit;
    private AlertDialog alertDialog;
    /**
     * Last amount parsed by the money watcher; it keeps its old value when the text is empty or
     * does not parse.
     */
    private double inputMoney;
    private LastWithdrawPresenter presenter;
    /**
     * Caps on the amount, filled only by showLastWithdraw. Both start at 0, so until data arrives
     * the watcher turns any positive amount into 0.00.
     */
    private double cashMoney;
    private double remainMoney;

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdrawals_to_alipay;
    }

    /**
     * ButterKnife.bind must run before initListeners because the listeners dereference the bound
     * views. The presenter is created last, so showLastWithdraw finds its listeners already in
     * place whenever it is called.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitle("提现");

        initListeners();
        presenter = new LastWithdrawPresenter(this);
        presenter.loadLastWithdraw(AppUtils.getToken2());
    }

    private void initListeners() {
        //        提现编辑框监听
        editToAlipayAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Shows the clear icon whenever the account text is non-empty, regardless of focus,
            // unlike the identity and name watchers below.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    ivAccountDelete.setVisibility(View.VISIBLE);
                } else {
                    ivAccountDelete.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Hiding the icon on focus loss keeps at most the focused field's clear icon visible.
        editToAlipayAccount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && !TextUtils.isEmpty(editToAlipayAccount.getText())) {
                    ivAccountDelete.setVisibility(View.VISIBLE);
                } else {
                    ivAccountDelete.setVisibility(View.INVISIBLE);
                }
            }
        });
        editToAlipayIdentify.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Requiring focus means the programmatic setText in showLastWithdraw, on an
                // unfocused field, leaves this icon hidden.
                if (!TextUtils.isEmpty(s) && editToAlipayIdentify.isFocused()) {
                    ivIdentifyDelete.setVisibility(View.VISIBLE);
                } else {
                    ivIdentifyDelete.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        editToAlipayIdentify.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && !TextUtils.isEmpty(editToAlipayIdentify.getText())) {
                    ivIdentifyDelete.setVisibility(View.VISIBLE);
                } else {
                    ivIdentifyDelete.setVisibility(View.INVISIBLE);
                }
            }
        });
        editToAlipayUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s) && editToAlipayUsername.isFocused()) {
                    ivUsernameDelete.setVisibility(View.VISIBLE);
                } else {
                    ivUsernameDelete.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        editToAlipayUsername.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && !TextUtils.isEmpty(editToAlipayUsername.getText())) {
                    ivUsernameDelete.setVisibility(View.VISIBLE);
                } else {
                    ivUsernameDelete.setVisibility(View.INVISIBLE);
                }
            }
        });
        // A second watcher on the same account field; both run on each change, this one only
        // acting after the text is final.
        editToAlipayAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // drop the last character if it is not single-byte
                if (s.toString().getBytes().length != s.length()) {
                    // With a multi-byte default charset, a CJK letter encodes to several bytes, so
                    // the counts differ and the final character is removed, wherever the wide one
                    // sits. The deletion fires this watcher again, which repeats until byte and
                    // character counts match.
                    s.delete(s.length() - 1, s.length());
                }
            }
        });
        // The filter returns null to accept the typed text, an empty string to reject it, or a
        // replacement string.
        editToAlipayMoney.setFilters(new InputFilter[]{
                new InputFilter() {

                    // Maximum number of digits allowed after the decimal point.
                    int decimalDigits = 2;

                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        String sourceText = source.toString();
                        String destText = dest.toString();
                        /**验证删除等按键*/
                        if (TextUtils.isEmpty(sourceText)) {
                            // An empty source means a deletion, and replacing the removed range
                            // with nothing lets it go through.
                            return "";
                        }
                        /**判断起始是否是点,是前面补0*/
                        if (sourceText.equals(".") && destText.length() == 0) {
                            // Typing "." into an empty field yields "0.".
                            return "0.";
                        }
                        /**判断起始为0,是前面补上点和0*/
                        if (sourceText.equals("0") && destText.length() == 0) {
                            // Typing 0 into an empty field yields "0.", so a single typed leading
                            // zero is always followed by the dot.
                            return "0.";
                        }
                        if (destText.contains(".")) {
                            /**查找小数点*/
                            int posDot = destText.indexOf(".");
                            /**验证　小数点精度，保证小数点后只能输入两位*/
                            int dotValue = dend - posDot;
                            // dotValue is the cursor end minus the dot index. For dest "12.34"
                            // with the cursor at 5, 5-2=3 reaches 3 and the key is rejected. For
                            // "12.3" with the cursor at 4 it is 2 and accepted. Typing before the
                            // dot gives a smaller value and is allowed.
                            if (dotValue >= (decimalDigits + 1)) {
                                return "";
                            }
                        }

                        // Returning null keeps the source exactly as typed.
                        return null;
                    }
                }
        });

        editToAlipayMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean isEmpty = TextUtils.isEmpty(s.toString());
                // A parse failure, such as text that is not a number, is swallowed, leaving the
                // field as it is.
                try {
                    if (!isEmpty) {
                        inputMoney = Double.parseDouble(s.toString());
                        // The cap is the smaller of the two amounts. With cashMoney 50 and
                        // remainMoney 30, the first branch applies, so typing 40 becomes "30.00".
                        if (cashMoney >= remainMoney) {
                            if (inputMoney > remainMoney) {
                                // clear and append re-enter this watcher. On that pass the value
                                // equals the cap, so it is not greater and the recursion stops.
                                // The appended text also passes the input filter with an empty
                                // dest.
                                s.clear();
                                s.append(String.format(Locale.US, "%.2f", remainMoney));
                            }
                        } else {
                            if (inputMoney > cashMoney) {
                                s.clear();
                                s.append(String.format(Locale.US, "%.2f", cashMoney));
                            }
                        }
                        // Moves the cursor to the end, since a replacement would otherwise leave
                        // it misplaced.
                        editToAlipayMoney.setSelection(editToAlipayMoney.getText().toString()
                                .length());
                    }
                } catch (Exception e) {
                    //nothing
                }
            }
        });
    }

    @OnClick({R.id.tv_show_notax_dialog, R.id.btn_to_alipay_confirm, R.id.iv_account_delete,
            R.id.iv_username_delete, R.id.iv_identify_delete})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_account_delete:
                editToAlipayAccount.getText().clear();
                break;
            case R.id.iv_identify_delete:
                editToAlipayIdentify.getText().clear();
                break;
            case R.id.iv_username_delete:
                editToAlipayUsername.getText().clear();
                break;
            case R.id.tv_show_notax_dialog:
                DialogManager.getInstance().showLoadingDialog(getActivity());
                break;

            // The checks run in order: account, identity, name, amount present, then identity
            // format and minimum amount. Only the first failure is shown as a toast.
            case R.id.btn_to_alipay_confirm:
                final String account = editToAlipayAccount.getText().toString();
                final String userName = editToAlipayUsername.getText().toString();
                // This local string shadows the cashMoney cap field; it holds the amount as typed,
                // already clamped by the watcher.
                final String cashMoney = editToAlipayMoney.getText().toString();
                final String identify = editToAlipayIdentify.getText().toString();

                if (TextUtils.isEmpty(account)) {
                    ToastUtils.show("请填写支付宝账号");
                } else if (TextUtils.isEmpty(identify)) {
                    ToastUtils.show("请填写身份证号");
                } else if (TextUtils.isEmpty(userName)) {
                    ToastUtils.show("请填写姓名");
                } else if (TextUtils.isEmpty(cashMoney)) {
                    ToastUtils.show("请输入提现金额");
                } else if (TextUtils.isEmpty(IdCardValidator.validate(identify))) {
                    // The amount must be at least 1, so "0.99" is refused and "1" or "1.00"
                    // passes.
                    if (Double.valueOf(cashMoney) >= 1) {
                        DialogManager.getInstance().showWithdrawConfirm(getActivity(), cashMoney,
                                userName, account, identify, new WithdrawConfirmDialog
                                        .WithdrawConfirmListener() {
                                    // The parameters shadow the outer locals, so the extras carry
                                    // the values handed back by the dialog.
                                    @Override
                                    public void onConfirm(String cashMoney, String userName, String
                                            account, String
                                                                  identify) {
                                        HashMap<String, String> map = new HashMap<String,
                                                String>();
                                        map.put("account", account);
                                        map.put("userName", userName);
                                        map.put("cashMoney", cashMoney);
                                        map.put("identify", identify);
                                        // The switch is read when the user confirms, not when the
                                        // dialog opened: checked sends "1", otherwise "2".
                                        map.put("isAutomatic", switchBtnToAliAccount.isChecked() ?
                                                "1" : "2");
                                        ActivityNavigator.startActivityWithExtras(
                                                WithdrawActivity.this,
                                                WithdrawInputSmsCodeActivity.class, map);
                                    }
                                });
                    } else {
                        ToastUtils.show("每次至少提现1元");
                    }
                } else {
                    Logger2.log("错误---" + IdCardValidator.validate(identify));
                    ToastUtils.show("身份证号码有误");
                }
                break;
            default:
                break;
        }
    }

    /**
     * If info is null or an amount does not parse, the exception is caught, and the caps and money
     * field keep their previous values.
     */
    @Override
    public void showLastWithdraw(LastWithdrawInfo info) {
        try {

            cashMoney = Double.parseDouble(info.getCashMoney());
            remainMoney = Double.parseDouble(info.getRemainMoney());
            // The field shows the smaller amount. With cash 80.5 and remain 30 it shows "30". The
            // caps are set first, so the watcher triggered by setText finds nothing to clamp.
            if (cashMoney < remainMoney) {
                editToAlipayMoney.setText(info.getCashMoney());
            } else {
                editToAlipayMoney.setText(info.getRemainMoney());
            }
        } catch (Exception e) {
            //nothing
        }
        // The null checks guard the prefill, which runs even when the amount parsing above failed.
        if (info != null) {
            editToAlipayAccount.setText(info.getAccount());
            editToAlipayUsername.setText(info.getUserName());
            // Puts the cursor after the prefilled account so further typing appends.
            editToAlipayAccount.setSelection(editToAlipayAccount.getText().toString().length());
            tvNoTax.setText(info.getRemainMoney());
            editToAlipayIdentify.setText(info.getIDCard());
            // The switch starts checked only when setType is exactly "1".
            switchBtnToAliAccount.setChecked(info.getSetType().equals("1"));
        }
        if (info != null) {
            PriceFormatter.setFormattedAmount(tvMoneyCanWithdraw, info.getCashMoney(), false);
        }
    }

    /**
     * Hands the activity itself to the view interface as its Context.
     */
    @Override
    public Context getContext() {
        return this;
    }
}
