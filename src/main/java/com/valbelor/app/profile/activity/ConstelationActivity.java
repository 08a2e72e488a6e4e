/*
 * Lets the user pick one of twelve star signs and save it to the profile. On start it binds the
 * views, fills constellationViews in index order and asks the presenter for the list of options.
 * showConstantList stores that list and marks the user's current sign. Tapping a row moves the
 * visible icon and records its position in selectedIndex, and the done menu item sends the list
 * entry at that position. showConstantType then stores the returned name on the cached user, sets
 * the result and closes the screen, so the icons and the loaded list must share one 0..11 order.
 */
package com.valbelor.app.profile.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valbelor.app.AppUtils;
import com.valbelor.app.R;
import com.valbelor.app.profile.model.ConstantType;
import com.valbelor.app.profile.model.MyConstant;
import com.valbelor.app.profile.presenter.ConstantContract;
import com.valbelor.app.profile.presenter.ConstantPresenter;
import com.valbelor.app.profile.view.ConstantView;
import com.valbelor.framework.base.BaseActivity;
import com.valbelor.framework.utils.log.Logger;
import com.valbelor.framework.view.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConstelationActivity extends BaseActivity implements ConstantView {

    /**
     * Each tappable row has a matching icon field further down; the generated binder writes all of
     * them, so they must stay non-private.
     */
    @Bind(R.id.re_myinfo_constelation_aries)
    RelativeLayout reMyinfoConstelationAries;
    @Bind(R.id.re_myinfo_constelation_taurus)
    RelativeLayout reMyinfoConstelationTaurus;
    @Bind(R.id.re_myinfo_constelation_gemini)
    RelativeLayout reMyinfoConstelationGemini;
    @Bind(R.id.re_myinfo_constelation_cancer)
    RelativeLayout reMyinfoConstelationCancer;
    @Bind(R.id.re_myinfo_constelation_leo)
    RelativeLayout reMyinfoConstelationLeo;
    @Bind(R.id.re_myinfo_constelation_virgo)
    RelativeLayout reMyinfoConstelationVirgo;
    @Bind(R.id.re_myinfo_constelation_libra)
    RelativeLayout reMyinfoConstelationLibra;
    @Bind(R.id.re_myinfo_constelation_scorpio)
    RelativeLayout reMyinfoConstelationScorpio;
    @Bind(R.id.re_myinfo_constelation_sagittarius)
    RelativeLayout reMyinfoConstelationSagittarius;
    @Bind(R.id.re_myinfo_constelation_capricorn)
    RelativeLayout reMyinfoConstelationCapricorn;
    @Bind(R.id.re_myinfo_constelation_aquarius)
    RelativeLayout reMyinfoConstelationAquarius;
    @Bind(R.id.re_myinfo_constelation_pisces)
    RelativeLayout reMyinfoConstelationPisces;
    @Bind(R.id.iv_myinfo_constelation_aries)
    ImageView ivMyinfoConstelationAries;
    @Bind(R.id.iv_myinfo_constelation_taurus)
    ImageView ivMyinfoConstelationTaurus;
    @Bind(R.id.iv_myinfo_constelation_gemini)
    ImageView ivMyinfoConstelationGemini;
    @Bind(R.id.iv_myinfo_constelation_cancer)
    ImageView ivMyinfoConstelationCancer;
    @Bind(R.id.iv_myinfo_constelation_leo)
    ImageView ivMyinfoConstelationLeo;
    @Bind(R.id.iv_myinfo_constelation_virgo)
    ImageView ivMyinfoConstelationVirgo;
    @Bind(R.id.iv_myinfo_constelation_libra)
    ImageView ivMyinfoConstelationLibra;
    @Bind(R.id.iv_myinfo_constelation_scorpio)
    ImageView ivMyinfoConstelationScorpio;
    @Bind(R.id.iv_myinfo_constelation_sagittarius)
    ImageView ivMyinfoConstelationSagittarius;
    @Bind(R.id.iv_myinfo_constelation_capricorn)
    ImageView ivMyinfoConstelationCapricorn;
    @Bind(R.id.iv_myinfo_constelation_aquarius)
    ImageView ivMyinfoConstelationAquarius;
    @Bind(R.id.iv_myinfo_constelation_pisces)
    ImageView ivMyinfoConstelationPisces;

    /**
     * Holds the icon for each value of selectedIndex; onClick uses it to hide the icon currently
     * shown without knowing which sign that is.
     */
    private List<ImageView> constellationViews;
    /**
     * Starts at 0 and keeps that value until showConstantList or a tap changes it. Before either
     * happens, the done item would send the first list entry, and the first tap would hide the
     * first icon.
     */
    private int selectedIndex;
    /**
     * Null until showConstantList runs; the done item checks it so nothing is sent before the
     * options are loaded.
     */
    private List<MyConstant> constellations;
    private ConstantContract presenter;

    @Override public int getLayoutId() {
        return R.layout.activity_myinfo_constellation;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields; it has to run before the icons are added to constellationViews
        // below, or the list would hold nulls.
        ButterKnife.bind(this);
        setTitle("星座");
        // Only the listener is registered here; it reads constellations, selectedIndex and
        // presenter when tapped, and those are set later in onCreate or on load.
        addMenuItem("完成", 0, new MenuItem.OnMenuItemClickListener() {
            @Override public boolean onMenuItemClick(MenuItem menuItem) {
                // Tapping before the presenter has delivered the list does nothing.
                if (constellations == null) {
                    return false;
                }
                JSONObject jsonObject = new JSONObject();
                JSONArray jsonArray = new JSONArray();
                // The icon index is used to index the loaded list, so the list must hold at least
                // selectedIndex + 1 entries in the same sign order as constellationViews. Example:
                // after a tap on the Leo row, selectedIndex is 4, so entry 4's id and name are
                // sent.
                String typeName = constellations.get(selectedIndex).getTypeName();
                String typeId = constellations.get(selectedIndex).getTypeId();
                try {
                    jsonObject.put("typeId", typeId);
                    jsonObject.put("typeName", typeName);
                    // The request body is a one-element array holding one object with typeId and
                    // typeName keys, serialised by toString below.
                    jsonArray.put(jsonObject);
                    Logger.log("-----------------" + jsonArray.toString() + "----------------------");
                } catch (JSONException e) {

                }
                // The same "2" that onCreate passes to loadConstants is passed here; the saved
                // result comes back through showConstantType.
                presenter.loadConstantType(AppUtils.getToken(), jsonArray.toString(), "2");
                return false;
            }
        });
        // Same order as the selection indices 0..11
        constellationViews = new ArrayList<>();
        constellationViews.add(ivMyinfoConstelationAries);
        constellationViews.add(ivMyinfoConstelationTaurus);
        constellationViews.add(ivMyinfoConstelationGemini);
        constellationViews.add(ivMyinfoConstelationCancer);
        constellationViews.add(ivMyinfoConstelationLeo);
        constellationViews.add(ivMyinfoConstelationVirgo);
        constellationViews.add(ivMyinfoConstelationLibra);
        constellationViews.add(ivMyinfoConstelationScorpio);
        constellationViews.add(ivMyinfoConstelationSagittarius);
        constellationViews.add(ivMyinfoConstelationCapricorn);
        constellationViews.add(ivMyinfoConstelationAquarius);
        constellationViews.add(ivMyinfoConstelationPisces);
        // The presenter is created with this activity as its view before the load request, and the
        // list it fetches comes back through showConstantList.
        presenter = new ConstantPresenter(this);
        presenter.loadConstants("2");

    }

    @OnClick({R.id.re_myinfo_constelation_aries, R.id.re_myinfo_constelation_taurus,
            R.id.re_myinfo_constelation_gemini, R.id.re_myinfo_constelation_cancer,
            R.id.re_myinfo_constelation_leo, R.id.re_myinfo_constelation_virgo,
            R.id.re_myinfo_constelation_libra, R.id.re_myinfo_constelation_scorpio,
            R.id.re_myinfo_constelation_sagittarius, R.id.re_myinfo_constelation_capricorn,
            R.id.re_myinfo_constelation_aquarius, R.id.re_myinfo_constelation_pisces}) public void onClick(View view) {
        // Each case hides the icon at the old selectedIndex, shows the tapped row's icon and then
        // stores the new index. Example: with index 0 selected, a tap on the Libra row hides icon
        // 0, shows the Libra icon and sets 6. Tapping the row already selected hides and reshows
        // the same icon.
        switch (view.getId()) {
            case R.id.re_myinfo_constelation_aries:
                // The hide must read the old index, so it comes before the assignment; swapping
                // them would hide the icon just shown.
                constellationViews.get(selectedIndex).setVisibility(View.INVISIBLE);
                ivMyinfoConstelationAries.setVisibility(View.VISIBLE);
                selectedIndex = 0;
                break;
            case R.id.re_myinfo_constelation_taurus:
                constellationViews.get(selectedIndex).setVisibility(View.INVISIBLE);
                ivMyinfoConstelationTaurus.setVisibility(View.VISIBLE);
                selectedIndex = 1;
                break;
            case R.id.re_myinfo_constelation_gemini:
                constellationViews.get(selectedIndex).setVisibility(View.INVISIBLE);
                ivMyinfoConstelationGemini.setVisibility(View.VISIBLE);
                selectedIndex = 2;
                break;
            case R.id.re_myinfo_constelation_cancer:
                constellationViews.get(selectedIndex).setVisibility(View.INVISIBLE);
                ivMyinfoConstelationCancer.setVisibility(View.VISIBLE);
                selectedIndex = 3;
                break;
            case R.id.re_myinfo_constelation_leo:
                constellationViews.get(selectedIndex).setVisibility(View.INVISIBLE);
                ivMyinfoConstelationLeo.setVisibility(View.VISIBLE);
                selectedIndex = 4;
                break;
            case R.id.re_myinfo_constelation_virgo:
                constellationViews.get(selectedIndex).setVisibility(View.INVISIBLE);
                ivMyinfoConstelationVirgo.setVisibility(View.VISIBLE);
                selectedIndex = 5;
                break;
            case R.id.re_myinfo_constelation_libra:
                constellationViews.get(selectedIndex).setVisibility(View.INVISIBLE);
                ivMyinfoConstelationLibra.setVisibility(View.VISIBLE);
                selectedIndex = 6;
                break;
            case R.id.re_myinfo_constelation_scorpio:
                constellationViews.get(selectedIndex).setVisibility(View.INVISIBLE);
                ivMyinfoConstelationScorpio.setVisibility(View.VISIBLE);
                selectedIndex = 7;
                break;
            case R.id.re_myinfo_constelation_sagittarius:
                constellationViews.get(selectedIndex).setVisibility(View.INVISIBLE);
                ivMyinfoConstelationSagittarius.setVisibility(View.VISIBLE);
                selectedIndex = 8;
                break;
            case R.id.re_myinfo_constelation_capricorn:
                constellationViews.get(selectedIndex).setVisibility(View.INVISIBLE);
                ivMyinfoConstelationCapricorn.setVisibility(View.VISIBLE);
                selectedIndex = 9;
                break;
            case R.id.re_myinfo_constelation_aquarius:
                constellationViews.get(selectedIndex).setVisibility(View.INVISIBLE);
                ivMyinfoConstelationAquarius.setVisibility(View.VISIBLE);
                selectedIndex = 10;
                break;
            // The index set in each case must match the order constellationViews was filled in, or
            // a later tap would hide the wrong icon.
            case R.id.re_myinfo_constelation_pisces:
                constellationViews.get(selectedIndex).setVisibility(View.INVISIBLE);
                ivMyinfoConstelationPisces.setVisibility(View.VISIBLE);
                selectedIndex = 11;
                break;

        }
    }

    /**
     * Keeps the loaded list for the done item, then marks the user's stored sign: each case label
     * is one sign name, sets the matching icon's index and makes that icon visible.
     */
    @Override public void showConstantList(List<MyConstant> constants) {
        Logger.log("-----------------------------------"+constants+"----------------------------------");
        constellations = constants;
        // getConstellation must not return null, because switching on a null String throws
        // NullPointerException. A name that matches no case leaves selectedIndex unchanged and
        // shows no icon.
        switch (AppUtils.getUser().getConstellation()) {
            case "白羊座":
                selectedIndex = 0;
                ivMyinfoConstelationAries.setVisibility(View.VISIBLE);
                break;
            case "金牛座":
                selectedIndex = 1;
                ivMyinfoConstelationTaurus.setVisibility(View.VISIBLE);
                break;
            case "双子座":
                selectedIndex = 2;
                ivMyinfoConstelationGemini.setVisibility(View.VISIBLE);
                break;
            case "巨蟹座":
                selectedIndex = 3;
                ivMyinfoConstelationCancer.setVisibility(View.VISIBLE);
                break;
            case "狮子座":
                selectedIndex = 4;
                ivMyinfoConstelationLeo.setVisibility(View.VISIBLE);
                break;
            case "处女座":
                selectedIndex = 5;
                ivMyinfoConstelationVirgo.setVisibility(View.VISIBLE);
                break;
            case "天秤座":
                selectedIndex = 6;
                ivMyinfoConstelationLibra.setVisibility(View.VISIBLE);
                break;
            case "天蝎座":
                selectedIndex = 7;
                ivMyinfoConstelationScorpio.setVisibility(View.VISIBLE);
                break;
            case "射手座":
                selectedIndex = 8;
                ivMyinfoConstelationSagittarius.setVisibility(View.VISIBLE);
                break;
            case "摩羯座":
                selectedIndex = 9;
                ivMyinfoConstelationCapricorn.setVisibility(View.VISIBLE);
                break;
            case "水瓶座":
                selectedIndex = 10;
                ivMyinfoConstelationAquarius.setVisibility(View.VISIBLE);
                break;
            case "双鱼座":
                selectedIndex = 11;
                ivMyinfoConstelationPisces.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * The returned type name replaces the cached user's sign, and that name is what
     * showConstantList's switch reads the next time this screen opens. Result code 4 with an empty
     * Intent is set before finish closes the screen.
     */
    @Override public void showConstantType(ConstantType constantType) {
        ToastUtils.show("成功");
        AppUtils.getUser().setConstellation(constantType.getTypeName());
        setResult(4, new Intent());
        finish();
    }

    /**
     * Returns the activity itself to satisfy ConstantView's getContext.
     */
    @Override public Context getContext() {
        return this;
    }
}
