/*
 * Hosts one diary book, chosen by the "diaryId" and "diaryuserid" intent extras, and closes at
 * once if either is missing or empty. When the book's user id equals the current user's id from
 * AppUtils.getUid2, the toolbar gets the own-book menu and DiaryListFragmentSelf is shown;
 * otherwise it gets the other-user menu and DiaryListFragment. The public getters and
 * setUnreceivedMoney expose the ids and an amount, and the edit item forwards that amount to
 * PublishDiaryActivity. Menu clicks either share the book or open the editor behind a login check.
 */
package com.valbelor.app.discovery.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.MenuItem;

import com.valbelor.app.AppUtils;
import com.valbelor.app.R;
import com.valbelor.app.discovery.fragment.DiaryListFragment;
import com.valbelor.app.discovery.fragment.DiaryListFragmentSelf;
import com.valbelor.app.login.LoginGuard;
import com.valbelor.app.profile.model.MyShare;
import com.valbelor.app.publish.activity.PublishDiaryActivity;
import com.valbelor.app.util.ShareHelper;
import com.valbelor.framework.base.BaseActivity;

public class DiaryListActivity extends BaseActivity {

    /**
     * Set only through setUnreceivedMoney; it stays null until then and is sent as the
     * "unreceivedmoney" extra when editing.
     */
    public String unreceivedMoney;
    private String diaryUserId;
    private String diaryId;
    @Override
    public int getLayoutId() {
        return R.layout.activity_diary_list_container;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent=getIntent();
        if(intent!=null){
            this.diaryId=intent.getStringExtra("diaryId");
            this.diaryUserId=intent.getStringExtra("diaryuserid");
        }
        // Checking both ids here is what lets setupMenu and showFragment call equals on
        // diaryUserId without a null check.
        if(TextUtils.isEmpty(diaryUserId)||TextUtils.isEmpty(diaryId)){
            finish();
        }else {
            setTitle("日记本");

            setupMenu();
            showFragment();
        }
    }

    private void setupMenu() {
        // 自己的日记本
        if (diaryUserId.equals(AppUtils.getUid2())) {
            toolbarHelper.setMenu(R.menu.menu_diarylist, this);
        } else {
            // 其他用户的日记本
            toolbarHelper.setMenu(R.menu.menu_diarylist_other, this);
        }
    }

    public void setUnreceivedMoney(String unreceivedMoney){
        this.unreceivedMoney=unreceivedMoney;
    }

    private void showFragment(){
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        final Fragment fragment;
        // Uses the same uid comparison as setupMenu, so the menu and the fragment are picked by
        // the same test.
        if(!diaryUserId.equals(AppUtils.getUid2())){
            fragment = Fragment.instantiate(this, DiaryListFragment.class.getName());
        }else {
            fragment = Fragment.instantiate(this, DiaryListFragmentSelf.class.getName());
        }

        // replace swaps out whatever the container holds. commitAllowingStateLoss lets the commit
        // go through even after state has been saved, at the cost of losing the change if state is
        // restored.
        transaction.replace(R.id.container, fragment);
        transaction.commitAllowingStateLoss();
    }


    public String getDiaryUserId(){
        return this.diaryUserId;
    }
    public String getDiaryId(){
        return this.diaryId;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()){
            case R.id.menu_share:
                share();
                break;
            case R.id.menu_edit:
                // The edit screen opens only when isVisitor returns false; when it returns true
                // the login screen is started instead.
                if(!LoginGuard.getInstance().isVisitor()){
                    Intent intent=new Intent(getActivity(), PublishDiaryActivity.class);
                    intent.putExtra("diaryId",diaryId);
                    // The publish type sent here is 2, while DiscoveryOrderActivity sends 1 for
                    // books whose count is not positive.
                    intent.putExtra("key_publish_type",2);
                    // The user id passed is the current user's id from getUid2, not diaryUserId.
                    intent.putExtra("diaryuserid",AppUtils.getUid2());
                    intent.putExtra("unreceivedmoney",unreceivedMoney);
                    startActivity(intent);
                }else {
                    LoginGuard.getInstance().startLoginActivity(getActivity());
                }
                break;
        }
        // Handled and unhandled items alike go on to the base class's handler, and its return
        // value is returned.
        return super.onMenuItemClick(item);
    }
    /**
     * The share sheet is shown from the callback with the loaded MyShare, not when share returns.
     */
    protected void share() {
        // Share info is fetched for the book's author.
        ShareHelper.fetchShareByType(AppUtils.getToken2(), ShareHelper.ShareType.Diary,diaryUserId,new ShareHelper.ShareCallback(){

            @Override
            public void onShareLoaded(MyShare share) {
                ShareHelper.showShare(getActivity(),share);
            }
        });

    }
}
