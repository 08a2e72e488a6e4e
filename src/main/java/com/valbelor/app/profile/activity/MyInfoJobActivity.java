/*
 * Lets the user choose one job from the list the presenter loads for constant type "3", then
 * submits it. selectedJobs holds at most one name: each tap replaces it. The tap also marks only
 * that row as chosen on the MyConstant objects and redraws every row. showConstantList pre-marks
 * the row whose name equals the stored job. showConstantType stores the returned name, sets result
 * code 6 and closes.
 */
package com.valbelor.app.profile.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.valbelor.app.AppUtils;
import com.valbelor.app.R;
import com.valbelor.app.customview.SqmRecyclerView;
import com.valbelor.app.framework.adapter.BaseRecyclerArrayAdapter;
import com.valbelor.app.profile.adapter.MyinfoJobViewHolder;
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

public class MyInfoJobActivity extends BaseActivity implements ConstantView {

    @Bind(R.id.rv_my_job)
    SqmRecyclerView rvMyJob;

    private BaseRecyclerArrayAdapter<MyConstant> adapter;
    private List<String> selectedJobs = new ArrayList<>();
    private ConstantPresenter presenter;
    private List<MyConstant> constants;
    /**
     * Written only by the done handler. selectedTypeId keeps its previous value when no constant
     * name matches.
     */
    private String selectedTypeName;
    private String selectedTypeId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_myinfo_job;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitle("职业");
        addMenuItem("完成", 0, new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The row pre-marked in showConstantList is not added to selectedJobs, so pressing
                // done without tapping a row shows the prompt even though a row looks chosen.
                if(selectedJobs.size()==0){
                    ToastUtils.show("请选择一个职业");
                }else{
                    // Submits the single chosen job as constant type "3"
                    JSONObject jsonObject = new JSONObject();
                    JSONArray jsonArray = new JSONArray();
                    selectedTypeName = selectedJobs.get(0);
                    // constants is non-null here because selectedJobs only gains an entry from a
                    // tap on a loaded row; if names repeat, the last match wins.
                    for (MyConstant constant : constants) {
                        if (constant.getTypeName().equals(selectedTypeName)) {
                            selectedTypeId = constant.getTypeId();
                        }
                    }
                    try {
                        jsonObject.put("typeId", selectedTypeId);
                        jsonObject.put("typeName", selectedTypeName);
                        jsonArray.put(jsonObject);
                        Logger2.log("-----------------"+jsonArray.toString()+"----------------------");
                    } catch (JSONException e) {
                    }
                    // The array always holds exactly one object.
                    presenter.loadConstantType(AppUtils.getToken2(),jsonArray.toString(),"3");
                }
                return false;
            }
        });

        // Loading starts here; showConstantList fills the adapter that initRecyclerView builds
        // just after.
        presenter = new ConstantPresenter(this);
        presenter.loadConstants("3");
        initRecyclerView();
    }

    private void initRecyclerView() {
        adapter = new BaseRecyclerArrayAdapter<MyConstant>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new MyinfoJobViewHolder(MyInfoJobActivity.this,parent, new MyinfoJobViewHolder.JobChooseListener() {
                    @Override
                    public void onJobChosen(int position) {
                        // Example: with ["teacher"] and a tap on row 4, the list becomes [name of
                        // row 4], so its size stays at one.
                        if (selectedJobs.size() > 0) {
                            selectedJobs.remove(0);
                        }
                        selectedJobs.add(constants.get(position).getTypeName());

                        // Every constant's flag is reset, so only the tapped row stays chosen;
                        // notifyDataSetChanged then redraws all rows from these flags.
                        for (int i = 0; i < constants.size(); i++) {
                            if (i == position) {
                                constants.get(i).setChoosed(true);
                            } else {
                                constants.get(i).setChoosed(false);
                            }
                        }
                        notifyDataSetChanged();
                    }
                });
            }
        };
        rvMyJob.setAdapterWithProgress(adapter);

        DividerDecoration divider = new DividerDecoration(Color.parseColor("#EEEEEE"), DisplayUtils.dpToPx(0.5f), 0, 0);
        divider.setDrawLastItem(false);
        divider.setDrawHeaderFooter(false);
        rvMyJob.addItemDecoration(divider);
        adapter.setNoMore(0);
    }


    @Override
    public void showConstantList(List<MyConstant> constants) {
        this.constants = constants;
        for (MyConstant constant : this.constants) {
            // When the stored job is empty, no row is pre-marked.
            if (!TextUtils.isEmpty(AppUtils.getJob2())) {
                if (constant.getTypeName().equals(AppUtils.getJob2())) {
                    constant.setChoosed(true);
                }
            }
        }
        adapter.addAll(this.constants);
    }

    @Override
    public void showConstantType(ConstantType constantType) {
        // This stored name is the one showConstantList will pre-mark the next time the screen
        // opens.
        AppUtils.setJob2(constantType.getTypeName());
        ToastUtils.show("成功");
        setResult(6,new Intent());
        finish();
    }

    @Override
    public Context getContext() {
        return this;
    }
}
