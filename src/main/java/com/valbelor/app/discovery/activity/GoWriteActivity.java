/*
 * Shows today's date as a month/year line, a two-digit day and a weekday name. It offers two image
 * buttons, one to go and pick a diary book and one to close. setDateInfo runs once in onCreate
 * after the views are bound, so the screen shows the date at the time it was created.
 */
package com.valbelor.app.discovery.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valbelor.app.R;
import com.valbelor.app.login.LoginGuard;
import com.valbelor.app.navigation.ActivityNavigator;
import com.valbelor.framework.base.BaseActivity;

import java.util.Calendar;

public class GoWriteActivity extends BaseActivity {


    @Bind(R.id.tv_gowrite_day)
    TextView tvGowriteDay;
    @Bind(R.id.tv_gowrite_week)
    TextView tvGowriteWeek;
    @Bind(R.id.iv_gowrite_diary)
    ImageView ivGowriteDiary;
    @Bind(R.id.iv_gowrite_cancel)
    ImageView ivGowriteCancel;
    @Bind(R.id.re_discovery)
    RelativeLayout reDiscovery;
    @Bind(R.id.tv_gowrite_year_month)
    TextView tvGowriteYearMonth;

    @Override
    public int getLayoutId() {
        return R.layout.activity_go_write;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate ( savedInstanceState ) ;
        // Binding must come before setDateInfo, which writes to the bound TextViews.
        ButterKnife.bind ( this ) ;
        setDateInfo();
    }

    private void setDateInfo(){
        // Calendar.getInstance gives the current time in the default time zone and locale.
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so March gives 2 and shows as 3; the month is not padded.
        int month = cal.get(Calendar.MONTH)+1;
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int week = cal.get(Calendar.DAY_OF_WEEK);
        tvGowriteYearMonth.setText ( month+"/"+year);
        // Only the day gets a leading zero: 7 shows as "07" and 15 as "15".
        if(day<10){
            tvGowriteDay.setText("0"+day);
        }else {
            tvGowriteDay.setText(day+"");
        }


        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so case 1 sets the Sunday label
        // and each later case sets the next day's label.
        switch (week){
            case 1:
                tvGowriteWeek.setText("星期天");
                break;
            case 2:
                tvGowriteWeek.setText("星期一");
                break;
            case 3:
                tvGowriteWeek.setText("星期二");
                break;
            case 4:
                tvGowriteWeek.setText("星期三");

                break;
            case 5:
                tvGowriteWeek.setText("星期四");
                break;
            case 6:
                tvGowriteWeek.setText("星期五");
                break;
            case 7:
                tvGowriteWeek.setText("星期六");
                break;
        }


    }

    @OnClick({R.id.iv_gowrite_diary, R.id.iv_gowrite_cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_gowrite_diary:
                // The book picker opens only when isVisitor returns false, and then this screen
                // closes; otherwise the login screen opens over it.
                if(!LoginGuard.getInstance().isVisitor()){
                    ActivityNavigator.startActivity(this,DiscoveryOrderActivity.class);
                    // Finishing after starting the picker keeps this screen out of the back stack,
                    // so going back from the picker doesn't return here.
                    this.finish();
                }else {
                    LoginGuard.getInstance().startLoginActivity(this);
                }
                break;
            case R.id.iv_gowrite_cancel:
                finish();
                break;
        }
    }
}
