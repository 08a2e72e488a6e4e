/*
 * Shows the current API base URL, the app version name and code, and the stored user phone, id,
 * token and local IP, and lets the user switch the backend host. Tapping the switch button opens a
 * four-entry list; the chosen position sets both the stored KEY_APP_HOST preference and
 * ApiConfig's base URL, and updates the host label.
 */
package com.valbelor.app.setting.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valbelor.app.AppUtils;
import com.valbelor.app.R;
import com.valbelor.app.framework.dialog.MAlertListDialog;
import com.valbelor.app.network.ApiConfig;
import com.valbelor.app.util.PrefsManager;
import com.valbelor.framework.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class HostSwitchActivity extends BaseActivity implements View.OnClickListener {
    private Button switchHostButton;
    private TextView hostText,versionText;

    @Override
    public int getLayoutId() {
        return R.layout.app_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        // initViews must run first, because bindListeners uses switchHostButton, which stays null
        // until findViewById fills it.
        bindListeners();
    }


    private void bindListeners() {
        switchHostButton.setOnClickListener(this);
    }

    private void initViews() {
        setTitle("app 内部设置");
        switchHostButton = (Button) findViewById(R.id.switchhost);
        hostText = (TextView) findViewById(R.id.hosttext);
        versionText = (TextView) findViewById(R.id.app_version);
        // Reads ApiConfig.baseUrl once when the screen opens; later selections update this label
        // directly in onItemSelected.
        hostText.setText("当前选择host：" + ApiConfig.baseUrl);
        versionText.setText("当前app版本名称：" + AppUtils.getVersionName()
                + "\n当前app版本versionCode:" +
                AppUtils.getVersionCode() + "\n" +
                "当前用户手机号：" + AppUtils.getPhone2() + "\n" +
                "当前用户id：" + AppUtils.getUid2() + "\n" +
                "当前用户token：" + AppUtils.getToken2() +"\n" +
                "当前用户ip：" + AppUtils.getLocalIpAddress()
        );
    }

    @Override
    public void onClick(View v) {
        // Only R.id.switchhost is handled; clicks from any other view fall through the switch with
        // no effect.
        switch (v.getId()) {
            case R.id.switchhost:
                // The order of these labels fixes the positions 0 to 3 tested in onItemSelected,
                // so inserting or reordering entries changes which URL constant each label
                // selects.
                final List<String> list = new ArrayList<>();
                list.add("演示环境");
                list.add("开发环境");
                list.add("测试环境");
                list.add("生产环境");

                MAlertListDialog alertListDialog = new MAlertListDialog(this, list);
                alertListDialog.setItemSelectListener(new MAlertListDialog.ItemSelectListener() {
                    @Override
                    public void onItemSelected(int position) {
                        // Each branch shows the chosen URL constant, saves it under KEY_APP_HOST,
                        // then applies it with ApiConfig.setBaseUrl; for example position 2 uses
                        // URL_TEST in all three steps. Any position outside 0 to 3 changes
                        // nothing.
                        if (position == 0) {
                            hostText.setText("当前环境：" + ApiConfig.URL_PRODUCTION);
                            // 记录内存,记录本地
                            PrefsManager.getInstance().putString("KEY_APP_HOST", ApiConfig.URL_PRODUCTION);
                            ApiConfig.setBaseUrl(ApiConfig.URL_PRODUCTION);
                        } else if (position == 1) {
                            hostText.setText("当前环境：" + ApiConfig.URL_DEV);

                            PrefsManager.getInstance().putString("KEY_APP_HOST", ApiConfig.URL_DEV);
                            ApiConfig.setBaseUrl(ApiConfig.URL_DEV);
                        } else if (position == 2) {
                            hostText.setText("当前环境：" + ApiConfig.URL_TEST);

                            PrefsManager.getInstance().putString("KEY_APP_HOST", ApiConfig.URL_TEST);
                            ApiConfig.setBaseUrl(ApiConfig.URL_TEST);
                        } else if (position == 3) {
                            hostText.setText("当前环境：" + ApiConfig.URL_HTTPS);

                            PrefsManager.getInstance().putString("KEY_APP_HOST", ApiConfig.URL_HTTPS);
                            ApiConfig.setBaseUrl(ApiConfig.URL_HTTPS);
                        }
                    }
                });
                alertListDialog.show();

                break;

        }
    }
}
