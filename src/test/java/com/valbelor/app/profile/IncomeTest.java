/*
 * Checks the endorsement income screens as user 2001. The setup opens the income page from the Me
 * tab and waits until the total reads 130.50, so every test starts with the account loaded. The
 * tests follow one bill row into its commission detail, tap withdraw while the server is held
 * locked, and walk a withdrawal through the Alipay form, its confirm dialog and the SMS code
 * screen, then check the cash record the server stores. The last test checks that a bad ID card
 * number or an amount under one yuan never gets past the form.
 */
package com.valbelor.app.profile;

import static com.valbelor.app.Launcher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.valbelor.app.Launcher;
import com.valbelor.app.R;
import com.valbelor.app.StandInApp;
import com.valbelor.app.main.activity.MainTabActivity;
import com.valbelor.app.profile.activity.CelebrityActivity;
import com.valbelor.app.profile.activity.OrderCutActivity;
import com.valbelor.app.profile.activity.WithdrawActivity;
import com.valbelor.app.profile.activity.WithdrawInputSmsCodeActivity;
import com.valbelor.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Endorsement income: totals, the bill and a commission's detail, and a withdrawal to Alipay. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class IncomeTest {

    private StandInServer server;
    /**
     * Set in setUp for every test, already showing the loaded totals.
     */
    private CelebrityActivity income;

    @Before
    public void setUp() {
        server = StandInApp.server();
        server.reset();
        MainTabActivity main = ProfileScreens.start(server, "2001");
        income = (CelebrityActivity) ProfileScreens.openFromMe(main, R.id.lin_about_me_endorsements);
        assertTrue(waitFor(() -> "130.50".equals(ProfileScreens.text(income, R.id.tv_total_celebrity)), 5000));
    }

    @Test
    public void theIncomeShowsTotalsAndTheBillWhoseCommissionOpensItsDetail() {
        // The whole 130.50 is still unwithdrawn, and nothing has been withdrawn yet.
        assertEquals("130.50", ProfileScreens.text(income, R.id.tv_celebrity_never_withdraw));
        assertEquals("0.00", ProfileScreens.text(income, R.id.tv_celebrity_withdraw));
        RecyclerView bill = ((EasyRecyclerView) income.findViewById(R.id.rv_mycelebrity)).getRecyclerView();
        assertTrue(ProfileScreens.rows(bill, R.id.tv_mycelebrity_history_content, 2));
        // Tapping the first bill row opens the commission detail checked below.
        ProfileScreens.tap(bill.getChildAt(0));
        Activity detail = ProfileScreens.follow(income);
        assertTrue(detail instanceof OrderCutActivity);
        assertTrue(waitFor(() -> "LB20261205002".equals(ProfileScreens.text(detail, R.id.tv_order_number)), 5000));
        assertEquals("二级代言佣金", ProfileScreens.text(detail, R.id.tv_order_type));
        assertEquals("¥ 30.50", ProfileScreens.text(detail, R.id.tv_order_money));
    }

    @Test
    public void withdrawBeforeTheAccountHasComeAsksToWait() {
        Activity early;
        // The relaunch and the tap run while the test holds the server object's lock. In that
        // window the account data is expected not to have arrived yet, so withdraw only shows the
        // please-wait toast; the total is awaited once the lock is released.
        synchronized (server) {
            early = Launcher.start(income.getIntent());
            ProfileScreens.tap(early, R.id.btn_go_withdraw);
            assertEquals("数据加载中,请稍后再试", ShadowToast.getTextOfLatestToast());
        }
        assertTrue(waitFor(() -> "130.50".equals(ProfileScreens.text(early, R.id.tv_total_celebrity)), 5000));
    }

    @Test
    public void aWithdrawalWithTheSmsCodeLowersTheBalanceOnTheServer() {
        ProfileScreens.tap(income, R.id.btn_go_withdraw);
        Activity withdraw = ProfileScreens.follow(income);
        assertTrue(withdraw instanceof WithdrawActivity);
        EditText money = (EditText) withdraw.findViewById(R.id.edit_to_alipay_money);
        // The amount field starts filled with the whole balance; the test waits for that before
        // overwriting it with 100.
        assertTrue(waitFor(() -> "130.50".equals(money.getText().toString()), 5000));
        ((EditText) withdraw.findViewById(R.id.edit_to_alipay_account)).setText("ali@example.com");
        ((EditText) withdraw.findViewById(R.id.edit_to_alipay_username)).setText("阿丽");
        ((EditText) withdraw.findViewById(R.id.edit_to_alipay_identify)).setText("11010519491231002X");
        money.setText("100");
        ProfileScreens.tap(withdraw, R.id.btn_to_alipay_confirm);
        // The confirm dialog's right button passes the withdrawal on to the SMS screen.
        ProfileScreens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.rightbtn));
        Activity sms = ProfileScreens.follow(withdraw);
        assertTrue(sms instanceof WithdrawInputSmsCodeActivity);
        // The phone number is shown masked; the code itself is read from the server using the
        // unmasked number.
        assertTrue(waitFor(() -> "138****2001".equals(ProfileScreens.text(sms, R.id.tv_phone)), 5000));
        EditText code = (EditText) sms.findViewById(R.id.edit_input_smscode);
        // Each append fires the field's text watchers once, as typed keys would.
        for (char digit : server.lastSmsCode("13800002001").toCharArray()) {
            code.append(String.valueOf(digit));
        }
        assertTrue(waitFor(() -> sms.findViewById(R.id.lin_withdraw_success).getVisibility() == View.VISIBLE, 5000));
        JsonObject cash = server.snapshot().getAsJsonArray("cashes").get(0).getAsJsonObject();
        // The 100 typed in is stored as "100.00", in two-decimal form.
        assertEquals("100.00", cash.get("cashMoney").getAsString());
        assertEquals("ali@example.com", cash.get("account").getAsString());
        assertEquals("1", cash.get("state").getAsString());
    }

    @Test
    public void aWrongIdCardOrAnAmountBelowOneYuanIsStoppedBeforeTheCode() {
        ProfileScreens.tap(income, R.id.btn_go_withdraw);
        Activity withdraw = ProfileScreens.follow(income);
        EditText money = (EditText) withdraw.findViewById(R.id.edit_to_alipay_money);
        assertTrue(waitFor(() -> money.getText().length() > 0, 5000));
        ((EditText) withdraw.findViewById(R.id.edit_to_alipay_account)).setText("ali@example.com");
        ((EditText) withdraw.findViewById(R.id.edit_to_alipay_username)).setText("阿丽");
        ((EditText) withdraw.findViewById(R.id.edit_to_alipay_identify)).setText("123456");
        ProfileScreens.tap(withdraw, R.id.btn_to_alipay_confirm);
        // This check happens when confirm is tapped, before any dialog opens.
        assertEquals("身份证号码有误", ShadowToast.getTextOfLatestToast());
        ((EditText) withdraw.findViewById(R.id.edit_to_alipay_identify)).setText("11010519491231002X");
        // With a valid ID in place, an amount of 0.5 is stopped by the one-yuan minimum.
        money.setText("0.5");
        ProfileScreens.tap(withdraw, R.id.btn_to_alipay_confirm);
        assertEquals("每次至少提现1元", ShadowToast.getTextOfLatestToast());
        // Neither attempt got as far as starting the SMS screen.
        assertEquals(null, org.robolectric.Shadows.shadowOf(withdraw).getNextStartedActivity());
    }
}
