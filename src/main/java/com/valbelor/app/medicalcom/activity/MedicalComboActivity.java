/*
 * Lists medical beauty combos for one meal id and opens a combo's detail page when its row is
 * tapped. The id comes from the intent extra "mealId", both at creation and for each intent
 * delivered through onNewIntent. Each time, the ComboPresenter is asked for the first page of 10
 * combos for the current location's adcode, using the stored token. The presenter reports back
 * through the MedicalComboView methods, and showComboProducts builds the list from the result.
 */
package com.valbelor.app.medicalcom.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.valbelor.app.AppUtils;
import com.valbelor.app.R;
import com.valbelor.app.customview.SqmRecyclerView;
import com.valbelor.app.location.cache.LocationCache;
import com.valbelor.app.medicalcom.adapter.MedicalComboAdapter;
import com.valbelor.app.medicalcom.presenter.ComboPresenter;
import com.valbelor.app.medicalcom.model.MedicalComboProduct;
import com.valbelor.app.medicalcom.model.MedicalComboProductList;
import com.valbelor.app.medicalcom.view.MedicalComboView;
import com.valbelor.app.network.model.ListEntitiy;
import com.valbelor.framework.base.BaseActivity;
import com.valbelor.framework.utils.DisplayUtils;

import java.util.List;

public class MedicalComboActivity extends BaseActivity implements MedicalComboView {

    @Bind(R.id.rv_combo)
    SqmRecyclerView rvCombo;



    /**
     * Defaults to 0 when the intent or its extra is missing.
     */
    private int mealId;
    /**
     * Created in onCreate, which Android runs before any onNewIntent call that uses it.
     */
    ComboPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_medical_combo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitle("医美套餐");
        Intent intent = getIntent();
        if(intent != null){
            mealId = intent.getIntExtra("mealId",0);
        }
        presenter = new ComboPresenter(this);
        // The page size "10" and the page number "1" are passed as strings, so only the first page
        // is requested.
        presenter.loadComboProducts(AppUtils.getToken2(),"10","1",LocationCache.getLocation().getAdcode(),mealId);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reloads with the mealId that the new intent carries.
        mealId = intent.getIntExtra("mealId",0);
        presenter.loadComboProducts(AppUtils.getToken2(),"10","1",LocationCache.getLocation().getAdcode(),mealId);
    }

    @Override
    public void showComboProducts(ListEntitiy<MedicalComboProduct> list) {
        // Each call sets a fresh adapter, so a reload replaces the rows instead of appending to
        // them.
        final MedicalComboAdapter adapter = new MedicalComboAdapter(this);
        rvCombo.setAdapter(adapter);
        // Item click opens the combo's detail, passing its id as a String extra named "id".
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(MedicalComboActivity.this, MedicalComboProductActivity.class);
                intent.putExtra("id", String.valueOf(adapter.getItem(position).getId()));
                startActivity(intent);
            }
        });
        // Gaps of 7 dp in #F4F8FA between combos, with none after the last combo and none around
        // headers or footers.
        DividerDecoration itemDecoration = new DividerDecoration(Color.parseColor("#F4F8FA"), DisplayUtils.dpToPx(7.0F),0,0);
        itemDecoration.setDrawLastItem(false);
        itemDecoration.setDrawHeaderFooter(false);
        rvCombo.addItemDecoration(itemDecoration);
        adapter.addAll(list.getList());
    }

    @Override
    public void showComboProductList(List<MedicalComboProductList> list) {

    }


    /**
     * Returns the activity itself as the context that the view interface asks for.
     */
    @Override
    public Context getContext() {
        return this;
    }


}
