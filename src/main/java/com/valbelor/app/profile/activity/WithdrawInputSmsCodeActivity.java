/*
 * Drives the SMS-code step of a withdrawal. It reads the withdrawal details from the starting
 * intent and asks AccountPresenter for the account map. When showInfoMap arrives, it shows the
 * phone and starts a 60-second resend countdown. A text watcher submits the code with those
 * details as soon as exactly four characters are present, and onUpdateSuccess swaps the input
 * panel for the success panel and changes the title. That title then works as state: back and
 * navigation clicks compare it to decide between finishing this screen and calling finishTop twice
 * with a refresh broadcast.
 */
package com.valbelor.app.profile.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valbelor.app.AppUtils;
import com.valbelor.app.R;
import com.valbelor.app.profile.presenter.AccountPresenter;
import com.valbelor.app.profile.view.InfoMapView;
import com.valbelor.app.sqstar.PasswordInput;
import com.valbelor.framework.base.ActivityStackManager;
import com.valbelor.framework.base.BaseActivity;

import java.util.Map;

public class WithdrawInputSmsCodeActivity extends BaseActivity implements InfoMapView {
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.lin)
    LinearLayout lin;
    @Bind(R.id.btn_send_smscode_again)
    Button btnSendSmscodeAgain;
    @Bind(R.id.edit_input_smscode)
    PasswordInput editInputSmscode;
    @Bind(R.id.re_input_smscode)
    RelativeLayout reInputSmscode;
    @Bind(R.id.btn_comeback_to_account)
    Button btnComebackToAccount;
    @Bind(R.id.lin_withdraw_success)
    LinearLayout linWithdrawSuccess;
    private AccountPresenter presenter;
    /**
     * Holds only the latest timer, which onDestroy cancels so that its callbacks stop touching the
     * views.
     */
    private CountDownTimer countDownTimer;
    private String tempText;
    private String account;
    private String cashMoney;
    private String userName;
    private String identify;
    private String isAutomatic;

    @Override
    public int getLayoutId() {
        return R.layout.activity_input_smscode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("输入验证码");
        setSwipeBackEnable(false);
        // ADJUST_RESIZE keeps the code field above the keyboard, and STATE_VISIBLE opens the
        // keyboard when the screen starts.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        presenter = new AccountPresenter(this);
        //取得提现申请中传递过来的参数
        Intent intent = getIntent();
        // An extra the caller left out reads as null and is passed to updateAccount as null.
        account = intent.getStringExtra("account");
        cashMoney = intent.getStringExtra("cashMoney");
        userName = intent.getStringExtra("userName");
        identify = intent.getStringExtra("identify");
        isAutomatic = intent.getStringExtra("isAutomatic");
        // Nothing shows the phone or starts the countdown until showInfoMap receives the map.
        presenter.loadAccountMap(AppUtils.getToken2());
        addSmsInputWatcher();
    }

    private void addSmsInputWatcher() {
        editInputSmscode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                // Fires when typing or pasting brings the text to four characters, so the code is
                // taken as four characters and sent without a confirm button.
                if (count > 0 && s.length() == 4) {
                    // toggleSoftInput flips the keyboard's state, and the keyboard is open while
                    // the user types, so this closes it.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // 得到InputMethodManager的实例
                    imm.toggleSoftInput(0,
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    // 关闭软键盘，开启方法相同，这个方法是切换开启与关闭状态的
                    presenter.updateAccount(AppUtils.getToken2(), String.valueOf(s), cashMoney, account, userName,identify,isAutomatic);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    @Override
    public void showInfoMap(Map<String, String> infoMap) {
        String phone = infoMap.get("phone");
        tvPhone.setText(phone);
        startCountdown();
    }

    private void startCountdown() {
        // Ticks come every 990 ms, so the remaining time drifts below whole seconds. Adding 15
        // before the integer division lifts values such as 58995 to (15+58995)/1000 = 59 instead
        // of 58.
        countDownTimer = new CountDownTimer(60000, 990) {
            public void onTick(long millisUntilFinished) {
                btnSendSmscodeAgain.setTextColor(Color.parseColor("#999999"));
                btnSendSmscodeAgain.setText((15+millisUntilFinished) / 1000 + "s后重新获取");
            }

            public void onFinish() {
                btnSendSmscodeAgain.setEnabled(true);
                btnSendSmscodeAgain.setText("点击重新获取");
                btnSendSmscodeAgain.setTextColor(Color.parseColor("#00cec9"));
            }
        };
        countDownTimer.start();
        // The button stays disabled until onFinish enables it again.
        btnSendSmscodeAgain.setEnabled(false);
    }


    @Override
    public void onUpdateSuccess() {
        // The SMS input panel is hidden and the success panel takes its place.
        reInputSmscode.setVisibility(View.GONE);
        linWithdrawSuccess.setVisibility(View.VISIBLE);
        // onNavigationClick and onBackPressed compare the current title against this exact string
        // to detect the success state.
        setTitle("提现申请成功");
    }

    @Override
    public Context getContext() {
        return this;
    }


    @OnClick(R.id.btn_send_smscode_again)
    public void onClick() {
        // Resending reloads the account map, and the resulting showInfoMap call sets the phone
        // again and starts a new countdown.
        presenter.loadAccountMap(AppUtils.getToken2());
    }

    @OnClick(R.id.btn_comeback_to_account)
    public void onClickBack() {
        // finishTop is called twice and a broadcast with the refresh action follows. The same
        // three steps repeat in onNavigationClick and onBackPressed once the title shows success.
        ActivityStackManager.getInstance().finishTop();
        ActivityStackManager.getInstance().finishTop();
        Intent intent = new Intent();
        intent.setAction("com.valbelor.app.refresh.account");
        sendBroadcast(intent);
    }

    @Override
    protected void onNavigationClick() {
        // Before success, this screen only finishes itself.
        if(getTitle().toString().equals("提现申请成功")){
            ActivityStackManager.getInstance().finishTop();
            ActivityStackManager.getInstance().finishTop();
            Intent intent = new Intent();
            intent.setAction("com.valbelor.app.refresh.account");
            sendBroadcast(intent);
        }else{
            finish();
        }

    }

    @Override
    public void onBackPressed() {
        if(getTitle().toString().equals("提现申请成功")){
            ActivityStackManager.getInstance().finishTop();
            ActivityStackManager.getInstance().finishTop();
            Intent intent = new Intent();
            intent.setAction("com.valbelor.app.refresh.account");
            sendBroadcast(intent);
        }else{
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The timer is still null if showInfoMap never ran.
        if(countDownTimer!=null){
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

}
