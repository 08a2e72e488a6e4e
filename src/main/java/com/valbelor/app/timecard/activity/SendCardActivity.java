/*
 * Lets the user choose who receives a time card and returns that choice to the calling activity as
 * a result. The recipient can be typed as a name and phone, tapped from a stored history list, or
 * picked from the address book after READ_CONTACTS is granted. Confirming a valid phone equal to
 * the logged-in user's own number returns code 2. Any other confirmed or tapped recipient returns
 * code 1 with sendName and sendPhone extras. History rows live in a GreenDao table, and
 * recipientName and recipientPhone are the shared state that every path fills before a result is
 * set.
 */
package com.valbelor.app.timecard.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valbelor.app.AppUtils;
import com.valbelor.app.R;
import com.valbelor.app.greendao.GreenDaoManager;
import com.valbelor.app.timecard.adapter.SendFriendAdapter;
import com.valbelor.app.timecard.model.SendFriendBean;
import com.valbelor.app.timecard.model.SendFriendBeanDao;
import com.valbelor.app.util.PhoneValidator;
import com.valbelor.framework.base.BaseActivity;
import com.valbelor.framework.utils.DisplayUtils;
import com.valbelor.framework.view.toast.ToastUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.List;

public class SendCardActivity extends BaseActivity {
    private final int PERMISSION_REQUEST_CODE = 1001;
    /**
     * Marks the contact picker started after permission is granted; onActivityResult reads only
     * results carrying this code.
     */
    private static final int CONTACT_REQUEST_CODE = 995;
    /**
     * Passed to the settings dialog that is shown when READ_CONTACTS has been denied permanently.
     */
    private static final int SETTING_REQUEST_CODE = 1002;
    @Bind(R.id.edit_send_name)
    EditText editSendName;
    @Bind(R.id.edit_send_phone)
    EditText editSendPhone;
    @Bind(R.id.lv_send_history)
    ListView lvSendHistory;
    @Bind(R.id.tv_myself)
    TextView tvMyself;
    @Bind(R.id.lin_address_book)
    LinearLayout linAddressBook;

    /**
     * Current recipient, set by the confirm menu item, a history tap or the contact picker;
     * saveAndSendCard reads both values.
     */
    private String recipientName, recipientPhone;

    private SendFriendAdapter historyAdapter;
    private View historyFooter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_send_friend_timecard;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("赠送好友");
        // The confirm item reads both inputs, validates the phone, and then either returns code 2
        // for the user's own number or stores the recipient and returns code 1.
        addMenuItem("确定", 0, new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                recipientName = editSendName.getText().toString().trim();
                // All spaces are removed before validation and comparison, so "12 34 56" is
                // checked as "123456".
                recipientPhone = editSendPhone.getText().toString().trim().replaceAll(" ", "");
                // Empty input is rejected before PhoneValidator runs; either failure keeps the
                // screen open and only shows a toast.
                if (TextUtils.isEmpty(recipientPhone) || !PhoneValidator.isValidPhone(recipientPhone)) {
                    ToastUtils.show("手机号码信息有误");
                } else {
                    //判断是否发送给自己
                    if (recipientPhone.equals(AppUtils.getPhone2())) {
                        // Sending to one's own number returns result code 2 with an empty intent,
                        // and no history row is written.
                        Intent intent = new Intent();
                        setResult(2, intent);
                        DisplayUtils.hideSoftInput(getActivity());
                        finish();
                    } else {
                        saveAndSendCard();
                    }
                }
                return false;
            }
        });
        initHistoryList();
    }

    //保存数据，发送给好友
    private void saveAndSendCard() {
        // Any older row with the same phone is deleted before the insert, so a repeat recipient is
        // stored once, with the latest name.
        GreenDaoManager.getInstance().deleteWhere(SendFriendBeanDao.Properties.Phone, recipientPhone, SendFriendBean.class);
        SendFriendBean bean = new SendFriendBean(System.currentTimeMillis(), recipientName, recipientPhone);
        GreenDaoManager.getInstance().insertEntity(bean);
        Intent intent = new Intent();
        intent.putExtra("sendName", recipientName);
        intent.putExtra("sendPhone", recipientPhone);
        // Result code 1 with the sendName and sendPhone extras signals a friend recipient to the
        // caller; code 2 is used elsewhere for the user themselves.
        setResult(1, intent);
        DisplayUtils.hideSoftInput(getActivity());
        finish();
    }

    /**
     * Deletes every stored history row; the caller removes the footer and rebuilds the list
     * afterwards.
     */
    private void clearHistory(){
        GreenDaoManager.getInstance().deleteAll(SendFriendBean.class);
    }

    /**
     * Loads all history rows into a new adapter. The footer row is added only when at least one
     * row exists, so an empty history shows no footer.
     */
    private void initHistoryList() {
        List<SendFriendBean> datas = GreenDaoManager.getInstance().queryAll(SendFriendBean.class);
        historyAdapter = new SendFriendAdapter(this, datas);
        if (datas.size() != 0) {
            historyFooter = View.inflate(this, R.layout.send_time_card_footer, null);
            lvSendHistory.addFooterView(historyFooter);
        }
        // addFooterView runs before setAdapter, which older ListView versions require.
        lvSendHistory.setAdapter(historyAdapter);
        lvSendHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // With the footer present, positions 0 to count-1 are history rows and position
                // count is the footer. For example, with 3 entries a tap at position 3 clears the
                // history.
                if(i == historyAdapter.getCount()){
                    clearHistory();
                    // After clearing, the list is empty and initHistoryList adds no footer, so the
                    // old footer must be removed here or it would remain.
                    lvSendHistory.removeFooterView(historyFooter);
                    initHistoryList();
                }else {
                    // A history tap returns code 1 at once, without touching the database.
                    SendFriendBean bean = (SendFriendBean) historyAdapter.getItem(i);
                    recipientName = bean.getName();
                    recipientPhone = bean.getPhone();
                    Intent intent = new Intent();
                    intent.putExtra("sendName", recipientName);
                    intent.putExtra("sendPhone", recipientPhone);
                    setResult(1, intent);
                    DisplayUtils.hideSoftInput(getActivity());
                    finish();
                }
            }
        });
    }

    @OnClick(R.id.lin_address_book)
    public void onClick() {
        // Requests READ_CONTACTS through AndPermission. callback(this) routes the outcome to the
        // annotated methods that match PERMISSION_REQUEST_CODE, and the rationale dialog is shown
        // when a rationale is requested.
        AndPermission.with(this)
                .requestCode(PERMISSION_REQUEST_CODE)
                .permission(new String[]{Manifest.permission.READ_CONTACTS})
                .callback(this)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
                        AndPermission.rationaleDialog(SendCardActivity.this, rationale).show();
                    }
                }).start();
    }

    @PermissionYes(PERMISSION_REQUEST_CODE)
    private void getSingleYes(@NonNull List<String> grantedPermissions) {
        Intent contact = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(contact, CONTACT_REQUEST_CODE);
    }

    @PermissionNo(PERMISSION_REQUEST_CODE)
    private void getSingleNo(@NonNull List<String> deniedPermissions) {
        ToastUtils.show("获取权限失败");
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            // 这里使用一个Dialog展示没有这些权限应用程序无法继续运行，询问用户是否去设置中授权
            AndPermission.defaultSettingDialog(this, SETTING_REQUEST_CODE).show();
        }
    }

    @OnClick(R.id.tv_myself)
    public void onClickMyself() {
        Intent intent = new Intent();
        setResult(2, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked here; only a null data intent stops processing.
        if (requestCode == CONTACT_REQUEST_CODE) {
            if (data != null) {
                try {
                    ContentResolver contentResolver = getContentResolver();
                    // Reads the picked contact's row for its display name and _ID; the ID is
                    // needed because phone numbers are queried from a separate phone data URI.
                    Cursor cursor = managedQuery(data.getData(), null, null, null, null);
                    cursor.moveToFirst();
                    recipientName = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
                    String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                    // Fetches the phone rows for that contact ID, and only the first row's number
                    // is used.
                    Cursor phones = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                            new String[]{contactId},
                            null);
                    if (phones != null) {
                        phones.moveToFirst();
                        recipientPhone = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        // The picked contact only fills the input fields, so the user must still
                        // confirm through the menu item, which validates and stores it. Any
                        // exception during either lookup ends handling quietly before the fields
                        // are set.
                        editSendName.setText(recipientName);
                        editSendPhone.setText(recipientPhone);
                    }
                } catch (Exception e) {

                }

            }
        }
    }
}
