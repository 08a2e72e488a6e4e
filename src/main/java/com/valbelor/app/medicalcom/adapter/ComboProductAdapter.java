/*
 * Binds a list of MedicalComboProductList items to list rows, showing each item's picture, its
 * price after a yuan sign and its quantity after an "x". Rows are recycled: the child views are
 * looked up once per inflated row and kept in a ViewHolder stored as the view's tag. The layout
 * held as plusLayout shows on every row except the last.
 */
package com.valbelor.app.medicalcom.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valbelor.app.R;
import com.valbelor.app.medicalcom.model.MedicalComboProductList;
import com.valbelor.app.util.ImageLoader;

import java.util.List;

public class ComboProductAdapter extends BaseAdapter {

    private Context context;
    /**
     * This is the caller's list itself, not a copy, so the row count and row contents follow
     * whatever the list holds when the widget next asks.
     */
    List<MedicalComboProductList> products;

    public ComboProductAdapter (Context context,List<MedicalComboProductList> products){
        this.products=products;
        this.context=context;
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // A null view means there is no row to recycle, so the layout is inflated, each child is
        // found once and the holder is stored in the tag. A recycled view reuses its stored holder
        // instead.
        if (view==null){
            holder=new ViewHolder();
            view= View.inflate(context, R.layout.item_combo_product_num_detail,null);
            holder.pic= (ImageView) view.findViewById(R.id.iv_combo_product_pics);
            holder.plusLayout= (RelativeLayout) view.findViewById(R.id.re_combo_product_plus);
            holder.content= (TextView) view.findViewById(R.id.tv_combo_product_content);
            holder.money= (TextView) view.findViewById(R.id.tv_combo_product_money);
            holder.num= (TextView) view.findViewById(R.id.tv_combo_product_num);
            view.setTag(holder);
        }else {
            holder= (ViewHolder) view.getTag();
        }
        ImageLoader.loadSquareNoAnimation(products.get(position).getShowPic(),holder.pic);
        holder.content.setVisibility(View.GONE);
        holder.content.setText(products.get(position).getShowTitle());
        holder.money.setText("¥ "+products.get(position).getPrice());
        holder.num.setText("x"+products.get(position).getNum());
        // With 3 items, positions 0 and 1 show plusLayout and position 2 hides it. Both branches
        // must set visibility, because a recycled row keeps the visibility left by the row it
        // showed before.
        if (position==products.size()-1){
            holder.plusLayout.setVisibility(View.GONE);
        }else {
            holder.plusLayout.setVisibility(View.VISIBLE);
        }
        return view;
    }

    class ViewHolder{
        ImageView pic;
        RelativeLayout plusLayout;
        TextView content,money,num;
    }
}
