/*
 * Lets the user pick up to three hobbies from the list the presenter loads for constant type "1",
 * then submits them. loadHobby fills selectedHobbies from the stored user. The view holders read
 * that same list, and their listeners change it. The done item turns the list into a JSON array of
 * name and id pairs. The presenter calls showConstantList with the choices and showConstantType
 * once the save succeeds; that stores the returned name, sets result code 5 and closes the screen.
 */
package com.valbelor.app.profile.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.valbelor.app.AppUtils;
import com.valbelor.app.R;
import com.valbelor.app.customview.SqmRecyclerView;
import com.valbelor.app.framework.adapter.BaseRecyclerArrayAdapter;
import com.valbelor.app.profile.adapter.MyHobbyViewHolder;
import com.valbelor.app.profile.model.ConstantType;
import com.valbelor.app.profile.model.MyConstant;
import com.valbelor.app.profile.presenter.ConstantPresenter;
import com.valbelor.app.profile.view.ConstantView;
import com.valbelor.framework.base.BaseActivity;
import com.valbelor.framework.utils.DisplayUtils;
import com.valbelor.framework.utils.log.Logger2;
import com.valbelor.framework.view.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyInfoHobbyActivity extends BaseActivity implements ConstantView {

    @Bind(R.id.rv_my_hobby)
    SqmRecyclerView rvMyHobby;

    private BaseRecyclerArrayAdapter<MyConstant> adapter;
    /**
     * Set only by showConstantList and null until then; positions reported by the holders are
     * looked up in this list.
     */
    private List<MyConstant> constants;
    /**
     * Hobby names, not ids, shared by reference with every MyHobbyViewHolder. The select listener
     * caps it at three, but loadHobby adds every stored name with no cap.
     */
    private List<String> selectedHobbies = new ArrayList<>();
    private ConstantPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_myinfo_hobby;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitle("爱好");
        addMenuItem("完成", 0, new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (constants == null) {
                    return false;
                }
                // Builds a JSON array of the selected hobbies and submits it as constant type "1"
                JSONArray jsonArray = new JSONArray();
                // Example: with selectedHobbies ["reading"] and a constant named reading with id
                // "12", the array gets one object with typeName reading and typeId "12".
                for (int i = 0; i < selectedHobbies.size(); i++) {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("typeName", selectedHobbies.get(i));
                        // Matching is by name: if no constant matches, the object is sent without
                        // a typeId, and if several match, the last one wins.
                        for (MyConstant constant : constants) {
                            if (constant.getTypeName().equals(selectedHobbies.get(i))) {
                                jsonObject.put("typeId",constant.getTypeId());
                            }
                        }
                        jsonArray.put(jsonObject);
                        Logger2.log("-----------------" + jsonArray.toString() + "----------------------");
                    } catch (JSONException e) {
                    }
                }
                // The JSON is handed to AppUtils before the request is sent, not in the success
                // callback.
                AppUtils.setHobbyJsonString2(jsonArray.toString());
                // Sends the same JSON with the token; the reply comes back through
                // showConstantType.
                presenter.loadConstantType(AppUtils.getToken2(), jsonArray.toString(), "1");
                return false;
            }
        });
        // selectedHobbies is filled here, before the presenter is created or any row exists.
        loadHobby();
        initRecyclerView();

        presenter = new ConstantPresenter(this);
        // Until showConstantList runs, constants is null, and a tap on "完成" does nothing.
        presenter.loadConstants("1");
    }

    private void initRecyclerView() {
        adapter = new BaseRecyclerArrayAdapter<MyConstant>(this) {

            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                // Each holder gets the shared selectedHobbies list plus both listeners; the
                // listeners below update the checkbox and the list together.
                return new MyHobbyViewHolder(MyInfoHobbyActivity.this,parent, selectedHobbies, new MyHobbyViewHolder.HobbySelectListener() {
                    @Override
                    public void onSelected(int position) {
                        // The limit is checked before the tap is applied: with three already
                        // chosen, a fourth is refused and its checkbox is not set.
                        if (selectedHobbies.size() == 3) {
                            ToastUtils.show("最多选择3个爱好噢");
                        } else {
                            // findViewByPosition returns null for a row that is not laid out; then
                            // neither the checkbox nor the list changes.
                            View v = rvMyHobby.getRecyclerView().getLayoutManager().findViewByPosition(position);
                            if (v != null) {
                                ((CheckBox) v.findViewById(R.id.cbx_choose_hobby)).setChecked(true);
                                // Rows exist only after showConstantList has filled the adapter,
                                // so constants is set by the time this runs.
                                selectedHobbies.add(constants.get(position).getTypeName());
                            }
                        }
                    }
                }, new MyHobbyViewHolder.HobbyUnselectListener() {
                    @Override
                    public void onUnselected(int position) {
                        View v = rvMyHobby.getRecyclerView().getLayoutManager().findViewByPosition(position);
                        if (v != null) {
                            ((CheckBox) v.findViewById(R.id.cbx_choose_hobby)).setChecked(false);
                            // remove(Object) drops only the first equal name, so one tap removes
                            // one copy.
                            selectedHobbies.remove(constants.get(position).getTypeName());
                        }
                    }
                });
            }
        };
        rvMyHobby.setAdapterWithProgress(adapter);
        // A light grey 0.5dp line with no side insets, drawn between rows but not after the last
        // row or around headers and footers.
        DividerDecoration divider = new DividerDecoration(Color.parseColor("#EEEEEE"), DisplayUtils.dpToPx(0.5f), 0, 0);
        divider.setDrawLastItem(false);
        divider.setDrawHeaderFooter(false);
        rvMyHobby.addItemDecoration(divider);
        adapter.setNoMore(0);
    }

    // Pre-selects the user's current hobbies, stored as a comma-separated string
    private void loadHobby() {
        // Example: "reading,swimming" gives two entries, and a name with no comma is added whole.
        // split keeps inner empty pieces, so "a,,b" also adds an empty name.
        String hobby = AppUtils.getUser().getHobbyName();
        Logger2.log("------hobby-----" + hobby);
        if (!TextUtils.isEmpty(hobby)) {
            if (hobby.indexOf(",") == -1) {
                selectedHobbies.add(hobby);
            } else {
                String[] hobbies = hobby.split(",");
                for (int i = 0; i < hobbies.length; i++) {
                    selectedHobbies.add(hobbies[i]);
                }
            }
        }
    }

    @Override
    public void showConstantList(List<MyConstant> constants) {
        this.constants = constants;
        // Holder positions are looked up in constants, so the adapter rows must follow this same
        // order.
        adapter.addAll(constants);
    }

    @Override
    public void showConstantType(ConstantType constantType) {
        Logger2.log("-----------------设置常量成功!!!!-----------------------");
        ToastUtils.show("成功");
        // Stores the name returned by the server, not the local selection.
        AppUtils.setHobbyName2(constantType.getTypeName());
        Logger2.log("-----------------------"+constantType.getTypeName()+"-----------------------");
        // Returns result code 5 with an empty Intent, so the caller gets only the code and no
        // data.
        setResult(5, new Intent());
        finish();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
