/*
 * Shows the seckill order payment screen as a list. Each row is a SeckillOrderPayViewHolder, and a
 * footer inflated from the pay footer layout follows the rows. The rows are built locally in
 * onCreate.
 */
package com.valbelor.app.homebeauty.seckill.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.valbelor.app.R;
import com.valbelor.app.customview.SqmRecyclerView;
import com.valbelor.app.framework.adapter.BaseRecyclerArrayAdapter;
import com.valbelor.app.homebeauty.seckill.adapter.SeckillOrderPayViewHolder;
import com.valbelor.app.homebeauty.seckill.model.SeckillEntity;
import com.valbelor.framework.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 秒杀订单支付
 *
 */
public class SeckillOrderPayActivity extends BaseActivity {

    @Bind(R.id.rv_order_pay_list)
    SqmRecyclerView rvOrderPayList;

    private BaseRecyclerArrayAdapter<SeckillEntity> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_seckill_order_pay;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // rvOrderPayList is used right after this call, so the base activity must already have set
        // the layout and bound the field.
        super.onCreate(savedInstanceState);
        setTitle("支付订单");

        rvOrderPayList.setAdapter(adapter = new BaseRecyclerArrayAdapter<SeckillEntity>(this) {

            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new SeckillOrderPayViewHolder(parent);
            }

        });


        adapter.setNoMore((View) null);



        adapter.addFooter(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                // The footer is inflated with a null parent, so the layout_ attributes on its root
                // view are not applied from a parent.
                return LayoutInflater.from(SeckillOrderPayActivity.this).inflate(R.layout.seckill_footer_order_pay, null);
            }

            @Override
            public void onBindView(View headerView) {

            }
        });


        // One entity instance is added twice, so both rows show the same title, and a change to
        // that entity appears in both rows.
        List<SeckillEntity> list=new ArrayList<>();
        SeckillEntity entity=new SeckillEntity();
        entity.setShowTitle("哈卷啊卷啊卷啊");
        list.add(entity);
        list.add(entity);
        adapter.addAll(true,list);
    }
}
