/*
 * Shows the signed-in user's profile screen: avatar, nickname, endorsement earnings, points and an
 * optional endorsement row, plus links to settings, messages, orders and other pages. onCreateView
 * binds the fields, initViews creates the presenter, and loadData asks the presenter for four
 * pieces of data with the current token when the user is not a visitor. The presenter answers
 * through the AboutMeView methods, each of which fills its own widget. Every tap arrives at
 * onClick, which starts the matching activity and sends visitors to login for messages and the
 * diary.
 */
package com.valbelor.app.about.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valbelor.app.AppUtils;
import com.valbelor.app.R;
import com.valbelor.app.about.model.MyIntegrationInfo;
import com.valbelor.app.about.presenter.AboutMePresenter;
import com.valbelor.app.about.presenter.AboutMePresenterImpl;
import com.valbelor.app.about.view.AboutMeView;
import com.valbelor.app.account.model.User;
import com.valbelor.app.discovery.activity.DiscoveryOrderActivity;
import com.valbelor.app.exchange.activity.ExchangeListActivity;
import com.valbelor.app.imageborwser.activity.ImageBrowserActivity;
import com.valbelor.app.login.LoginGuard;
import com.valbelor.app.navigation.ActivityNavigator;
import com.valbelor.app.order.myorder.activity.MyOrderActivity;
import com.valbelor.app.profile.activity.CelebrityActivity;
import com.valbelor.app.profile.activity.IntegrationActivity;
import com.valbelor.app.profile.activity.MyCollectionActivity;
import com.valbelor.app.profile.activity.MyInfoActivity;
import com.valbelor.app.profile.model.MycelebrityInfo;
import com.valbelor.app.setting.activity.SettingActivity;
import com.valbelor.app.sqstar.activity.IamSpokesManShareActivity;
import com.valbelor.app.sqstar.activity.MySpokesmanActivity;
import com.valbelor.app.timecard.activity.TimeCardPackageActivity;
import com.valbelor.app.util.ImageLoader;
import com.valbelor.app.util.PriceFormatter;
import com.valbelor.app.yunxinchat.activity.ConversationListActivity;
import com.valbelor.framework.base.BaseTabOptionFragment;
import com.valbelor.framework.view.lineview.DrawLineRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AboutMeFragment extends BaseTabOptionFragment implements AboutMeView {

    /**
     * Created in initViews; loadData calls it, so it stays null until initViews has run.
     */
    private AboutMePresenter presenter;

    //我的个人信息
    @Bind(R.id.iv_about_me_myinfo)
    ImageView ivAboutMeMyinfo;    //头像
    @Bind(R.id.tv_aboutme_nickname)
    TextView tvAboutmeNickname;   //昵称
    @Bind(R.id.about_me_endorsements)
    TextView tvEndorsements;    //代言收益
    @Bind(R.id.about_me_integration)
    TextView tvintegration;     //积分
    @Bind(R.id.re_aboutme_my_represent)
    DrawLineRelativeLayout reAboutmeMyRepresent;    //我的代言

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_about_me;
    }

    @Override
    protected void initViews(View view) {
        presenter = new AboutMePresenterImpl(this);
    }

    /**
     * One handler for all thirteen clickable views; it branches on view.getId(), so an ID added to
     * this list also needs its own case, or the tap does nothing.
     */
    @OnClick({R.id.iv_setting, R.id.iv_aboutme_go_message, R.id.re_go_myinfo, R.id.iv_about_me_myinfo,
            R.id.lin_about_me_endorsements, R.id.lin_about_me_integration,  R.id.re_aboutme_shiguang_card,
            R.id.re_aboutme_my_represent, R.id.re_aboutme_all_order, R.id.re_aboutme_invite_friends, R.id.re_aboutme_collection,
            R.id.re_aboutme_diary,R.id.re_aboutme_exchange})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_setting:  //设置
                ActivityNavigator.startActivity(getActivity(), SettingActivity.class);
                break;
            case R.id.iv_aboutme_go_message:  //消息
                // Visitors are sent to login with LOGIN_REQUEST_CODE instead of opening the
                // conversation list.
                if (!LoginGuard.getInstance().isVisitor()) {
                    ConversationListActivity.start(getActivity(),null);
                } else {
                    LoginGuard.getInstance().startLoginForResult(getActivity(),LoginGuard.LOGIN_REQUEST_CODE);
                }
                break;
            case R.id.re_go_myinfo:  //获取我的个人资料
                // Started for a result with request code 1 through the fragment, so the result is
                // delivered to this fragment rather than only to its activity.
                startActivityForResult(new Intent(getActivity(), MyInfoActivity.class),1);
                break;
            case R.id.iv_about_me_myinfo:  //头像点击
                // Nothing happens without a current user; otherwise the browser gets a one-item
                // list holding the head URL, with the model extra set to URL.
                if (AppUtils.getCurrentUser() != null) {
                    Intent imageBrowserIntent = new Intent(getActivity(), ImageBrowserActivity.class);
                    imageBrowserIntent.putExtra("model", "URL");
                    ArrayList<String> imageUrls = new ArrayList<>();
                    imageUrls.add(AppUtils.getCurrentUser().getHeadUrl());
                    imageBrowserIntent.putStringArrayListExtra("thumb_url_array", imageUrls);
                    startActivity(imageBrowserIntent);
                }
                break;
            case R.id.lin_about_me_endorsements:  //代言首页
                ActivityNavigator.startActivity(getActivity(), CelebrityActivity.class);
                break;
            case R.id.lin_about_me_integration:  //积分
                ActivityNavigator.startActivity(getActivity(), IntegrationActivity.class);
                break;
            case R.id.re_aboutme_shiguang_card:  //拾光卡
                Intent intent=new Intent(getActivity(), TimeCardPackageActivity.class);
                intent.putExtra("fromData","aboutme");
                startActivity(intent);
                break;
            case R.id.re_aboutme_my_represent:   //我的代言
                ActivityNavigator.startActivity(getActivity(), MySpokesmanActivity.class);
                break;
            case R.id.re_aboutme_all_order:    //全部订单
                ActivityNavigator.startActivity(getActivity(), MyOrderActivity.class);
                break;
            case R.id.re_aboutme_invite_friends:       //邀请好友

                // The share screen receives the user's head URL and nickname as string extras
                // under headUrl and nickName, read from AppUtils.getUser() at tap time.
                HashMap<String,String> extrasfriends= new HashMap<>();
                extrasfriends.put("headUrl",AppUtils.getUser().getHeadUrl());
                extrasfriends.put("nickName",AppUtils.getUser().getNickName());
                ActivityNavigator.startActivityWithExtras(getActivity(), IamSpokesManShareActivity.class, extrasfriends);
                break;
            case R.id.re_aboutme_collection:       //我的收藏

                ActivityNavigator.startActivity(getActivity(), MyCollectionActivity.class);
                break;
            case R.id.re_aboutme_diary:       //日记
                // Unlike the message case, visitors here open the login screen without a request
                // code.
                if (LoginGuard.getInstance().isVisitor()) {
                    LoginGuard.getInstance().startLoginActivity(getActivity());
                } else {
                    ActivityNavigator.startActivity(getActivity(), DiscoveryOrderActivity.class);
                }
                break;
            case R.id.re_aboutme_exchange:       //我的兑换
                ActivityNavigator.startActivity(getActivity(), ExchangeListActivity.class);
                break;
        }
    }

    @Override
    public void showUser(User user) {
        // The user is saved before the widgets are filled, so the stored copy matches what is
        // shown.
        AppUtils.saveUser(user);
        ImageLoader.loadAvatar(user.getHeadUrl(), ivAboutMeMyinfo);
        tvAboutmeNickname.setText(user.getNickName());
    }

    @Override
    public void showCelebrityInfo(MycelebrityInfo mycelebrityInfo) {
        // The free money amount is turned into text with String.valueOf and then formatted into
        // the endorsement field by PriceFormatter.
        PriceFormatter.setSimpleAmount(tvEndorsements,String.valueOf(mycelebrityInfo.getFreeMoney()));
    }

    @Override
    public void showIntegrationInfo(MyIntegrationInfo myIntegrationInfo) {
        // The point total is wrapped in font and big tags so Html.fromHtml renders it larger; a
        // total of 120 becomes <font><big>120</big></font>.
        tvintegration.setText(Html.fromHtml("<font><big>" + String.valueOf(myIntegrationInfo.getPoint()) + "</big></font>"));
    }

    @Override
    public void showDisplayConfig(Map<String, String> map) {
        // Only an isShow value of exactly 2 shows the endorsement row. A missing key, 1, or any
        // other value hides it with GONE, which also frees its space. The null check runs first,
        // so a map without the key does not throw.
        String status = map.get("isShow");
        if(status != null && status.equals("2")) {
            reAboutmeMyRepresent.setVisibility(View.VISIBLE);
        } else {
            reAboutmeMyRepresent.setVisibility(View.GONE);
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Visitors trigger no requests, so their widgets keep whatever the layout shows.
        if(!LoginGuard.getInstance().isVisitor()){
            // The four loads share one token and are issued back to back; each result updates only
            // its own widget, so their arrival order does not matter.
            presenter.loadMyCelebrityInfo(AppUtils.getToken2());
            presenter.loadMyIntegrationInfo(AppUtils.getToken2());
            presenter.loadMyInfo(AppUtils.getToken2());
            presenter.loadMyDisplayConfig(AppUtils.getToken2());  //获取代言这范围
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=super.onCreateView(inflater, container, savedInstanceState);
        // Binding after super has created the view fills the fields and listeners before the view
        // is returned.
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {  //解除绑定
        super.onDestroyView();
        // Unbinding after super.onDestroyView nulls the five view fields, so the fragment keeps no
        // destroyed views.
        ButterKnife.unbind(this);
    }
}
