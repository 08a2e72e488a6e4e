/*
 * Collects the details for one appointment. It shows the appointable items passed in the intent
 * and lets the user pick a store and a time slot in child activities. Before handing submission to
 * a SubmitAppointmentPresenter, it checks the store, name, phone and time. onCreate creates the
 * presenter and the list adapter before reading the intent, because loadIntentData fills the
 * adapter and calls the presenter. The activity is also the presenter's AppointmentFormView: the
 * presenter reads the form through its getters and pushes back the last appointment, the nearest
 * store and the submit button state. appointmentType picks the branch throughout: LIFE requires a
 * store, MEDICAL uses a hospital, and types other than LIFE and MEDICAL lock the name and phone
 * fields.
 */
package com.valbelor.app.appointment.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.valbelor.app.AppUtils;
import com.valbelor.app.R;
import com.valbelor.app.appointment.adapter.AppointmentProductListViewHolder;
import com.valbelor.app.appointment.model.AllowAppointmentInfo;
import com.valbelor.app.appointment.model.AppointmentLastInfo;
import com.valbelor.app.appointment.model.AppointmentType;
import com.valbelor.app.appointment.presenter.SubmitAppointmentContract;
import com.valbelor.app.appointment.presenter.SubmitAppointmentPresenter;
import com.valbelor.app.appointment.view.AppointmentFormView;
import com.valbelor.app.customview.SqmRecyclerView;
import com.valbelor.app.framework.adapter.BaseRecyclerArrayAdapter;
import com.valbelor.app.framework.dialog.MAlertDialog;
import com.valbelor.app.medicalcom.model.StoreInfo;
import com.valbelor.app.util.PhoneValidator;
import com.valbelor.framework.base.BaseActivity;
import com.valbelor.framework.view.toast.ToastUtils;
import com.valbelor.framework.view.lineview.DrawLineTextView;

import java.util.ArrayList;

public class AppointmentOptionActivity extends BaseActivity implements AppointmentFormView {

    @Bind(R.id.tv_card_apponitment_num)
    DrawLineTextView tvCardApponitmentNum;
    @Bind(R.id.service_provider)
    TextView tvStoreName;

    @Bind(R.id.service_time)
    TextView tvAppointmentDate;
    @Bind(R.id.appointment_name)
    EditText etName;
    @Bind(R.id.appointment_phone)
    EditText etPhone;
    @Bind(R.id.btn_appointment)
    Button btnAppointment;
    @Bind(R.id.iv_login_delete_name)
    ImageView ivLoginDeleteName;
    @Bind(R.id.iv_login_delete_ph)
    ImageView ivLoginDeletePh;
    @Bind(R.id.service_provider_arrow)
    ImageView ivServerArrow;
    @Bind(R.id.owner_notice)
    DrawLineTextView owner_notice;
    @Bind(R.id.productlist)
    SqmRecyclerView recyclerView;
    /**
     * Store used for LIFE bookings; it stays null until the picker returns one or showStoreInfo
     * accepts one, and LIFE blocks both time selection and submit while it is null.
     */
    private StoreInfo store;
    /**
     * timeSlotId, appointmentTime and timeSlot come from the time picker's result and are emptied
     * when the store changes; submit requires timeSlotId and appointmentTime to be non-empty.
     */
    private String timeSlotId;
    private String appointmentTime;
    private String timeSlot;
    private SubmitAppointmentContract presenter;
    private AppointmentType appointmentType;

    private String pendingNote;
    private String pendingRemark;
    private String pendingTitle;

    /**
     * 医美 /生活服务控股公司只有一个
     **/
    private ArrayList<AllowAppointmentInfo> allowInfoList;
    /**
     * Lists every item from the intent, one row each.
     */
    private BaseRecyclerArrayAdapter<AllowAppointmentInfo> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_appointment_option;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created first because loadIntentData, the last step here, calls it.
        presenter = new SubmitAppointmentPresenter(this);
        initTitle();
        setupRecyclerView();
        loadIntentData();
    }

    private void setupRecyclerView() {
        // Every row uses AppointmentProductListViewHolder; the adapter is filled later by
        // showAppointmentInfo.
        adapter = new BaseRecyclerArrayAdapter<AllowAppointmentInfo>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new AppointmentProductListViewHolder(parent);
            }
        };
        recyclerView.setAdapter(adapter);
        DividerDecoration dividerDecoration =
                new DividerDecoration(Color.parseColor("#F4F8FA"), 1, 0, 0);
        dividerDecoration.setDrawLastItem(false);
        dividerDecoration.setDrawHeaderFooter(false);
        recyclerView.addItemDecoration(dividerDecoration);
        adapter.setNoMore((View) null);
    }

    private void initTitle() {
        setTitle("信息填写");
    }

    /**
     * Order matters. showAppointmentInfo first fills name and phone from the logged-in user.
     * TIMECARD then overwrites them with the first item's owner. Other types ask the presenter for
     * the last appointment, whose non-empty values overwrite them when showLastAppointment
     * arrives.
     */
    private void loadIntentData() {
        Intent intent = getIntent();
        // The list must be non-empty: many places read allowInfoList.get(0) and would throw on an
        // empty list.
        allowInfoList = intent.getParcelableArrayListExtra("AllowAppointmentInfo");
        appointmentType = (AppointmentType) intent.getSerializableExtra("AppointmentType");
        showAppointmentInfo(allowInfoList);
        // A null type falls into the else branch and still loads the last appointment.
        if (appointmentType == AppointmentType.TIMECARD) {
            owner_notice.setText("本人信息（仅限本人预约）");
            etName.setText(allowInfoList.get(0).userName);
            etPhone.setText(allowInfoList.get(0).phone);
        } else {
            presenter.loadLastAppointment();
        }
        // Only LIFE asks for a nearest store; showStoreInfo keeps it only when its store id is
        // non-empty.
        if (appointmentType == AppointmentType.LIFE) {
            presenter.loadNearestStore(allowInfoList);
        }
    }


    @Override
    protected void onNavigationClick() {
        // Leaving asks for confirmation. The first button finishes the activity and the second
        // only closes the dialog, so the form keeps its values.
        showDialog(MAlertDialog.createWithButtons(this,
                "只差一步即可成功预约", "确认放弃", "继续预约",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }));

    }

    @Override
    public void onBackPressed() {
        // The back key takes the same confirmation path instead of finishing directly.
        onNavigationClick();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns early on a canceled result so data, which may be null then, is never read.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        // The store picker's request/result pair; its result code is a custom one, not RESULT_OK.
        if (requestCode == AppointSelectStoreActivity.REQUEST_CODE_STORE
                && resultCode == AppointSelectStoreActivity.RESULT_CODE_SELECT_STORE) {
            // The store picker must return a Bundle extra "bundle" that holds a StoreInfo under
            // "select_store".
            Bundle bundle = data.getBundleExtra("bundle");
            StoreInfo info = bundle.getParcelable("select_store");
            // Example: store A is chosen and a time is set, then the user picks store B, so the
            // time fields and their label are emptied and a slot meant for A can't go out with B.
            // Picking A again, or a first pick with no previous store id, keeps the time.
            if (store != null && !TextUtils.isEmpty(store.getStoreId())) {
                if (!store.getStoreId().equals(info.getStoreId())) {
                    // 分店切换后时间清空
                    appointmentTime = "";
                    timeSlotId = "";
                    timeSlot = "";
                    tvAppointmentDate.setText("");
                }
            }
            // store takes info even when it is null, which makes LIFE require a store again; the
            // label changes only for a non-null info.
            store = info;
            if (info != null) {
                tvStoreName.setText(info.getStoreTitle());
            }
        }
        // Request code 1 is the time picker started from onClick; it returns RESULT_OK only when a
        // slot was selected.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            appointmentTime = data.getStringExtra("appointmentTime");
            timeSlotId = data.getStringExtra("timeSlotId");
            timeSlot = data.getStringExtra("timeSlot");
            // The label shows the day and the slot separated by a space, the same format
            // getServiceName returns.
            tvAppointmentDate.setText(appointmentTime + " " + timeSlot);
        }
    }

    @OnClick({R.id.layout_select_store, R.id.selecttimeLayout, R.id.iv_login_delete_name,
            R.id.iv_login_delete_ph, R.id.btn_appointment})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_select_store:
                // The picker opens only while the arrow is visible, which selectStore sets for
                // LIFE, and never for MEDICAL; otherwise the tap does nothing.
                if (ivServerArrow.getVisibility() == View.VISIBLE && appointmentType != AppointmentType.MEDICAL) {
                    Intent intent = new Intent(this, AppointSelectStoreActivity.class);
                    // All three extras come from the first item only.
                    intent.putExtra("branchCompanyId", allowInfoList.get(0).getBranchCompanyId());
                    intent.putExtra("orderSpuId", allowInfoList.get(0).getOrderSpuId());
                    intent.putExtra("limitStore", allowInfoList.get(0).getLimitStore());
                    startActivityForResult(intent, AppointSelectStoreActivity.REQUEST_CODE_STORE);
                }
                break;
            case R.id.selecttimeLayout:
                // LIFE passes the chosen store's id to the time picker, so a store is needed
                // first; the toast replaces the navigation.
                if (appointmentType == AppointmentType.LIFE && store == null) {
                    ToastUtils.show("请先选择实体店");
                    break;
                }
                Intent intent = new Intent(getActivity(),
                        AppointmentSelectTimeActivitity.class);
                intent.putExtra("spuId", allowInfoList.get(0).getSpuId());
                // The current choice is passed along so the picker can mark it as already
                // selected.
                intent.putExtra("timeSlotId", timeSlotId);
                intent.putExtra("appointmentTime", appointmentTime);
                // The location id sent depends on the type: LIFE sends the chosen store, MEDICAL
                // the first item's hospital, and TIMECARD the first item's store. The picker uses
                // "0" for any id it isn't given.
                if (appointmentType == AppointmentType.LIFE && store != null) {
                    intent.putExtra("storeId", store.getStoreId());
                }
                if (appointmentType == AppointmentType.MEDICAL) {
                    intent.putExtra("hospitalId", allowInfoList.get(0).getHospitalId());
                }
                if (appointmentType == AppointmentType.TIMECARD) {
                    intent.putExtra("storeId", allowInfoList.get(0).getStoreId());
                }
                intent.putExtra("type", appointmentType);
                // Request code 1 is the one onActivityResult matches for the time result.
                startActivityForResult(intent, 1);
                break;
            case R.id.iv_login_delete_name:
                etName.setText("");
                break;
            case R.id.iv_login_delete_ph:
                etPhone.setText("");
                break;
            case R.id.btn_appointment:
                // Checks run in a fixed order and the first failure shows a toast and stops, so
                // nothing is submitted. Example: with a name but a phone number PhoneValidator
                // rejects, the user sees the phone toast even if no time is chosen.
                if (appointmentType == AppointmentType.LIFE && store == null) {
                    ToastUtils.show("未获得预约分店");
                    break;
                }
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    ToastUtils.show("请输入姓名");
                    break;
                }
                if (!PhoneValidator.isValidPhone(etPhone.getText().toString())) {
                    ToastUtils.show("请输入正确的手机号");
                    break;
                }
                if (TextUtils.isEmpty(timeSlotId) || TextUtils.isEmpty(appointmentTime)) {
                    ToastUtils.show("请选择预约时间");
                    break;
                }
                // Disabled before submitting so repeated taps can't send twice; setSubmitEnabled
                // is how the presenter turns it back on.
                btnAppointment.setEnabled(false);
                presenter.submitAppointment(appointmentType, allowInfoList);
                break;
        }
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public String getServiceTimeId() {
        return etName.getText().toString();
    }

    @Override
    public String getAppointmentTime() {
        return etPhone.getText().toString();
    }

    /**
     * The store label starts as the first item's store name, and MEDICAL replaces it with the
     * hospital name. LIFE and MEDICAL keep name and phone editable and show their clear icons;
     * other types disable both fields. Only LIFE shows the store arrow that enables picking.
     */
    public void showAppointmentInfo(ArrayList<AllowAppointmentInfo> list) {
        tvStoreName.setText(list.get(0).getStoreName());
        if (appointmentType == AppointmentType.LIFE || appointmentType == AppointmentType.MEDICAL) {
            // Despite its name, this call only shows the two clear icons; it submits nothing.
            submitAppointment();
        } else {
            etName.setEnabled(false);
            etPhone.setEnabled(false);
        }
        if (appointmentType == AppointmentType.MEDICAL) {
            tvStoreName.setText(list.get(0).getHospitalName());
        }
        if (appointmentType == AppointmentType.LIFE) {
            selectStore();
        }

        // A logged-in user's name and phone prefill the form; values set later in loadIntentData
        // or showLastAppointment may replace them.
        if (AppUtils.getCurrentUser() != null) {
            etName.setText(AppUtils.getCurrentUser().getName());
            etPhone.setText(AppUtils.getPhone2());
        }
        adapter.addAll(list);
    }

    @Override
    public void showLastAppointment(AppointmentLastInfo appointmentLastInfo) {
        // Empty values from the last appointment leave the current text in place.
        if (!TextUtils.isEmpty(appointmentLastInfo.getUserName())) {
            etName.setText(appointmentLastInfo.getUserName());
        }
        if (!TextUtils.isEmpty(appointmentLastInfo.getPhone())) {
            etPhone.setText(appointmentLastInfo.getPhone());
        }

    }

    @Override
    public void submitAppointment() {
        ivLoginDeleteName.setVisibility(View.VISIBLE);
        ivLoginDeletePh.setVisibility(View.VISIBLE);
    }

    @Override
    public void selectStore() {
        ivServerArrow.setVisibility(View.VISIBLE);
    }

    @Override
    public String getName2() {
        return timeSlotId;
    }

    @Override
    public String getPhone() {
        return appointmentTime;
    }

    @Override
    public StoreInfo getSelectedStore() {
        return store;
    }

    @Override
    public String getServiceName() {
        // Joins the day and the slot with a space; before any time is chosen both fields are null,
        // giving "null null".
        return appointmentTime + " " + timeSlot;
    }

    @Override
    public String getRemark() {
        return allowInfoList.get(0).getBranchCompanyId();
    }

    @Override
    public void showStoreInfo(StoreInfo storeInfo) {
        // A store with an empty id is ignored, so store stays as it was and LIFE still needs a
        // manual pick.
        if (!TextUtils.isEmpty(storeInfo.getStoreId())) {
            this.store = storeInfo;
            tvStoreName.setText(storeInfo.getStoreTitle());

        }
    }

    @Override
    public void setSubmitEnabled(boolean enabled) {
        btnAppointment.setEnabled(enabled);
    }
}
