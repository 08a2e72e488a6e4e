/*
 * Turns a link description, given as a JSON string or as an object serialized with Gson, into
 * navigation inside the app. dispatch and dispatchJson hand the text to dispatchLink, which reads
 * linkType, linkUrl and bizParams. Type 2 links then go through dispatchWithParams, which turns
 * the route parameters into Bundle extras, and startTargetActivity, which maps the same route name
 * to an activity class and starts it. Type 3 links open linkUrl in the web view through
 * UrlLauncher. Both switches use the RouteKeys constants, so a route needs a case in
 * startTargetActivity to open at all and a case in dispatchWithParams to receive extras.
 */
package com.valbelor.app.navigation.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.valbelor.app.R;
import com.valbelor.app.discovery.activity.DiaryDetailActivity;
import com.valbelor.app.discovery.activity.DiaryListActivity;
import com.valbelor.app.homebeauty.homepackages.activity.LifeComboActivity;
import com.valbelor.app.homebeauty.homepackages.activity.LifeComboProductActivity;
import com.valbelor.app.homebeauty.seckill.activity.LifeSeckillActivity;
import com.valbelor.app.homebeauty.seckill.activity.LifeSeckillDetailActivity;
import com.valbelor.app.konami.activity.KonaimCosmetologyActivity;
import com.valbelor.app.konami.activity.KonamiCosmetologyDetailActivity;
import com.valbelor.app.konami.activity.LifeBeautyActivity;
import com.valbelor.app.login.LoginGuard;
import com.valbelor.app.main.activity.MainTabActivity;
import com.valbelor.app.medicalcom.activity.MedicalComboActivity;
import com.valbelor.app.medicalcom.activity.MedicalComboProductActivity;
import com.valbelor.app.medicalcom.activity.MedicalCosmetologyActivity;
import com.valbelor.app.medicalcom.activity.MedicalSeckillListActivity;
import com.valbelor.app.order.myorder.activity.MyOrderActivity;
import com.valbelor.app.profile.activity.CelebrityActivity;
import com.valbelor.app.profile.activity.IntegrationActivity;
import com.valbelor.app.timecard.activity.TimeCardActivity;
import com.valbelor.app.timecard.activity.TimeCardPackageActivity;
import com.valbelor.app.yunxinchat.activity.ConversationListActivity;
import com.valbelor.framework.utils.StringUtils;
import com.valbelor.framework.utils.log.LogUtils;
import com.valbelor.framework.utils.log.Logger;
import com.valbelor.framework.view.toast.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RouteDispatcher {

    /**
     * Shared by all the static methods: dispatch logs each action at debug level and dispatchLink
     * logs any failure at error level, under the tag "ActivityHandler".
     */
    private static Logger log = new Logger("ActivityHandler");

    /**
     * Only static methods are offered, so the private constructor keeps the class from being
     * instantiated.
     */
    private RouteDispatcher() {
    }

    /**
     * 解析action，判断需要跳转到的Activity并启动
     */

    public static boolean dispatchJson(Context context, Object bizJsonObject) {
        // A new Gson is built on every call. The object's field names become the JSON keys, so
        // only fields named linkType, linkUrl and bizParams affect routing, and a missing linkType
        // is read as 2.
        Gson gson = new Gson();

        String action = gson.toJson(bizJsonObject);

        dispatch(context, action);
        return false;
    }

    /**
     * 解析action，判断需要跳转到的Activity并启动
     */
    public static boolean dispatch(Context context, String action) {
        // An empty action or a null context stops here, with no logging and no navigation.
        if (StringUtils.isEmpty(action)) {
            return false;
        }
        if (context == null) {
            return false;
        }

        log.debug("execute action = " + action);

        dispatchLink(action, context);
        return false;
    }

    /**
     * Parses the link, applies the visitor login gate, then branches on linkType. Any Throwable is
     * caught and logged, so callers never see an exception. This covers a JSONException from a
     * malformed string and a NumberFormatException thrown deeper in dispatchWithParams. When one
     * occurs, nothing further is started.
     */
    private static boolean dispatchLink(String jsonString, Context context) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            LogUtils.print("----jsonObject---" + jsonObject);
            // A missing linkType falls back to 2, so {"linkUrl":"X"} is handled as an in-app route
            // rather than a web page.
            int linkType = jsonObject.optInt("linkType", 2);
            String linkUrl = jsonObject.optString("linkUrl");
            String bizParams = jsonObject.optString("bizParams");

            // When RouteKeys.isDefaultRoute accepts linkUrl and the user is only a visitor, the
            // login screen opens instead and no other dispatch happens.
            if (RouteKeys.isDefaultRoute(linkUrl) && LoginGuard.getInstance().isVisitor()) {
                LoginGuard.getInstance().startLoginFromContext(context);
                return true;
            }

            // Slot 0 holds the route name and slot 1 the parameter JSON. When bizParams is empty,
            // the whole link JSON is passed on instead, so keys such as bizId may sit at its top
            // level. For example, {"linkUrl":R,"bizId":"12"} makes slot 1 that entire string. The
            // array always has two entries, so the length checks in dispatchWithParams always pass
            // on this path.
            String[] linkparams = new String[2];
            linkparams[0] = linkUrl;
            linkparams[1] = StringUtils.isEmpty(bizParams) ? jsonString : bizParams;

            // linkType 1, and any value other than 2 or 3, starts nothing.
            switch (linkType) {
                case 1:
                    return false;
                case 2:
                    dispatchWithParams(linkparams, context);
                    break;
                case 3:
                    UrlLauncher.openUrl(context, linkUrl);
                    break;
            }
        } catch (Throwable e) {
            log.error(e);
        }
        return false;
    }

    /**
     * Fills a Bundle from the parameter JSON in slot 1 according to the route name, then hands
     * both to startTargetActivity. It returns true only when that call launched an activity.
     */
    private static boolean dispatchWithParams(String[] actionParams, Context context) {
        boolean success = false;
        if (actionParams.length > 0) {
            String routeName = actionParams[0];
            Bundle bundle = new Bundle();
            //对于需传参的，第一个参数解析之后，如果还有第二个参数，则对第二个参数进行解析，存入bundle中传入对应的页面
            if (actionParams.length > 1) {
                try {

                    // Only routes that need extras have a case here. Any other route name goes on
                    // with an empty bundle, including names that startTargetActivity will reject.
                    switch (routeName) {
                        case RouteKeys.indexRoutes:
                            // key_select_tab_index_int picks the MainTabActivity tab: index and
                            // shop use 0, discovery 1, appointment 2 and my-info 3.
                            bundle.putInt("key_select_tab_index_int", 0);
                            break;
                        case RouteKeys.discoveryRoutes:
                            bundle.putInt("key_select_tab_index_int", 1);
                            break;
                        case RouteKeys.shopRoutes:
                            bundle.putInt("key_select_tab_index_int", 0);
                            break;
                        case RouteKeys.myInfoRoutes:
                            bundle.putInt("key_select_tab_index_int", 3);
                            break;
                        case RouteKeys.lifeSecSkillRoutes:
                            // bizId arrives as a string and is stored as an int. An empty or
                            // missing bizId leaves killId out. A non-numeric one such as "abc"
                            // makes Integer.parseInt throw NumberFormatException; the catch below
                            // does not handle it, so the whole dispatch ends in dispatchLink's
                            // catch and no activity starts.
                            JSONObject killIdobj = new JSONObject(actionParams[1]);
                            String killIdStr = killIdobj.optString("bizId");
                            if (!TextUtils.isEmpty(killIdStr)) {
                                int killId = Integer.parseInt(killIdStr);
                                bundle.putInt("killId", killId);
                            }

                            break;
                        case RouteKeys.lifePackageRoutes:
                            // Same parsing rule as the seckill case above, stored under mealId.
                            // The medical package case below uses the same key.
                            JSONObject lifeMealParams = new JSONObject(actionParams[1]);

                            String lifeMealId = lifeMealParams.optString("bizId");
                            if (!TextUtils.isEmpty(lifeMealId)) {
                                int parsedLifeMealId = Integer.parseInt(lifeMealId);
                                bundle.putInt("mealId", parsedLifeMealId);
                            }

                            break;
                        case RouteKeys.medicalPackageRoutes:
                            JSONObject medicalMealParams = new JSONObject(actionParams[1]);

                            String medicalMealId = medicalMealParams.optString("bizId");
                            if (!TextUtils.isEmpty(medicalMealId)) {
                                int parsedMedicalMealId = Integer.parseInt(medicalMealId);
                                bundle.putInt("mealId", parsedMedicalMealId);
                            }

                            break;
                        case RouteKeys.appointmentRoutes:
                            // tabType, defaulting to 0, is passed on as selectTabIndex, and tab 2
                            // is selected in MainTabActivity.
                            bundle.putInt("selectTabIndex", new JSONObject(actionParams[1]).optInt("tabType", 0));
                            bundle.putInt("key_select_tab_index_int", 2);

                            break;
                        case RouteKeys.lifeOrderRoutes:
                            // All three order routes open MyOrderActivity and differ only in this
                            // tab value: 0 for life orders, 1 for medical orders, 2 for shop
                            // orders.
                            bundle.putInt("com.valbelor.app.order.select.tab", 0);
                            break;
                        case RouteKeys.medicalOrderRoutes:
                            bundle.putInt("com.valbelor.app.order.select.tab", 1);
                            break;
                        case RouteKeys.shopOrderRoutes:
                            bundle.putInt("com.valbelor.app.order.select.tab", 2);
                            break;
                        // Account and point routes take no parameters, so their cases leave the
                        // bundle empty.
                        case RouteKeys.accountRoutes:
                            break;
                        case RouteKeys.pointRoutes:
                            break;
                        case RouteKeys.noteRoutes:
                        case RouteKeys.noteDetailRoutes:
                            // Both note routes read bookId and diaryUserId and store them as
                            // strings under diaryId and diaryuserid. optString turns missing keys
                            // into empty strings.
                            JSONObject diaryInfo = new JSONObject(actionParams[1]);
                            String diaryId = diaryInfo.optString("bookId");
                            String diaryuserid = diaryInfo.optString("diaryUserId");
                            bundle.putString("diaryId", diaryId);
                            bundle.putString("diaryuserid", diaryuserid);

                            break;
                        case RouteKeys.medicalPackageDetailRoutes:
                        case RouteKeys.lifePackageDetailRoutes:
                            JSONObject jsonobj = new JSONObject(actionParams[1]);

                            // Unlike the package list routes, the detail routes keep bizId as a
                            // string under "id", so a non-numeric value cannot throw here.
                            String packageId = jsonobj.optString("bizId");

                            bundle.putString("id", packageId);

                            break;
                        case RouteKeys.lifeSecSkillDetailRoutes:
                        case RouteKeys.lifeDetailRoutes:
                            JSONObject obj = new JSONObject(actionParams[1]);

                            String bizId = obj.optString("bizId");

                            bundle.putString("id", bizId);
                            // optInt yields 0 when killId is absent or not numeric, so the detail
                            // screen always receives an int killId.
                            bundle.putInt("killId", obj.optInt("killId"));
                            break;

                        case RouteKeys.lifeSearchRoutes:
                            JSONObject sobj = new JSONObject(actionParams[1]);

                            String bizIdlife = sobj.optString("bizId");
                            String name = sobj.optString("name");
                            // The search route copies lft, rgt, name and bizId as strings, each
                            // empty when absent from the parameters.
                            String lft = sobj.optString("lft");
                            bundle.putString("lft", lft);
                            bundle.putString("rgt", sobj.optString("rgt"));
                            bundle.putString("name", name);
                            bundle.putString("id", bizIdlife);
                            break;
                    }
                } catch (JSONException e) {
                    // After a JSONException the bundle keeps whatever was put before the failure,
                    // and the target activity is still started below with it. This assignment is
                    // overwritten by the result of startTargetActivity.
                    success = false;
                }
            }
            success = startTargetActivity(routeName, context, bundle);
        }

        return success;
    }

    /**
     * Maps the route name to an activity class and starts it with the bundle as extras. An unknown
     * route starts nothing and returns false.
     */
    private static boolean startTargetActivity(final String routeName, Context context, Bundle bundle) {
        Intent intent = null;

        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent = new Intent().setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent = new Intent();
        }
        Class targetActivity = null;
        switch (routeName) {
            case RouteKeys.indexRoutes: // 跳转到首页
                targetActivity = MainTabActivity.class;
                break;
            case RouteKeys.endorseRoutes: // 跳转到我的代言
                targetActivity = MainTabActivity.class;
                // The endorse route puts its tab index straight on the intent, because
                // dispatchWithParams gives it no bundle entry. The bundle is merged later, so any
                // same-named key in it would replace this value.
                intent.putExtra("key_select_tab_index_int", 4);
                break;
            case RouteKeys.discoveryRoutes: // 跳转到甄选
                targetActivity = MainTabActivity.class;
                break;
            case RouteKeys.shopRoutes: // 跳转到商城
                targetActivity = MainTabActivity.class;
                // Sends this broadcast action before MainTabActivity is started. The tab index 0
                // for this route travels separately in the bundle.
                Intent shopTabIntent = new Intent("com.valbelor.app.maintab.select.shoptab");
                context.sendBroadcast(shopTabIntent);
                break;
            case RouteKeys.myInfoRoutes:
                targetActivity = MainTabActivity.class;
                break;
            case RouteKeys.messageRoutes: // 跳转到消息列表页
                targetActivity = ConversationListActivity.class;
                break;
            case RouteKeys.lifeSecSkillRoutes://生活秒杀
                targetActivity = LifeSeckillActivity.class;
                break;
            case RouteKeys.lifeRoutes://生活美容
                targetActivity = LifeBeautyActivity.class;
                break;
            case RouteKeys.lifePackageRoutes:
                targetActivity = LifeComboActivity.class;
                break;
            case RouteKeys.medicalRoutes:
                targetActivity = MedicalCosmetologyActivity.class;
                break;
            case RouteKeys.medicalSecSkillRoutes:
                targetActivity = MedicalSeckillListActivity.class;
                break;
            case RouteKeys.medicalPackageRoutes:
                targetActivity = MedicalComboActivity.class;
                break;
            case RouteKeys.timeCardRoutes:
                targetActivity = TimeCardActivity.class;
                break;
            case RouteKeys.myTimeCodePackageRoutes:
                targetActivity = TimeCardPackageActivity.class;
                break;
            case RouteKeys.appointmentRoutes:
                targetActivity = MainTabActivity.class;
                break;
            case RouteKeys.lifeOrderRoutes:
                targetActivity = MyOrderActivity.class;
                break;
            case RouteKeys.medicalOrderRoutes:
                targetActivity = MyOrderActivity.class;
                break;
            case RouteKeys.shopOrderRoutes:
                targetActivity = MyOrderActivity.class;
                break;
            case RouteKeys.accountRoutes:
                targetActivity = CelebrityActivity.class;
                break;
            case RouteKeys.pointRoutes:
                targetActivity = IntegrationActivity.class;
                break;
            case RouteKeys.noteRoutes:
                targetActivity = DiaryListActivity.class;
                break;
            case RouteKeys.noteDetailRoutes:
                targetActivity = DiaryDetailActivity.class;
                break;
            case RouteKeys.medicalPackageDetailRoutes://医美组合
                targetActivity = MedicalComboProductActivity.class;
                break;
            case RouteKeys.lifePackageDetailRoutes://生活组合
                targetActivity = LifeComboProductActivity.class;
                break;
            case RouteKeys.lifeSecSkillDetailRoutes://生活秒杀
                targetActivity = LifeSeckillDetailActivity.class;

                break;
            case RouteKeys.lifeDetailRoutes:
                targetActivity = KonamiCosmetologyDetailActivity.class;
                break;

            case RouteKeys.lifeSearchRoutes:
                targetActivity = KonaimCosmetologyActivity.class;

                break;
            default:
                // A route name with no case here shows the errormsg_downversion toast and launches
                // nothing.
                ToastUtils.showToast(R.string.errormsg_downversion);
                return false;
        }


        // The application context only supplies the package for the component. The launch itself
        // goes through the caller's context, so the NEW_TASK decision above still applies.
        intent.setClass(context.getApplicationContext(), targetActivity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
        return true;
    }

}
