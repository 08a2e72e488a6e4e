/*
 * A ListView adapter that draws each LifeComboProductList as a row with a picture, title, price
 * and quantity, joining one row to the next with a plus sign. getView inflates a row only when no
 * recycled convertView is offered. It caches the row's child views in a ProductItemHolder stored
 * as the view's tag. The list is stored by reference, not copied, so later changes to it appear
 * once the ListView redraws.
 */
package com.valbelor.app.homebeauty.homepackages.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valbelor.app.R;
import com.valbelor.app.homebeauty.homepackages.model.LifeComboProductList;
import com.valbelor.app.util.ImageLoader;
import com.valbelor.app.util.PriceFormatter;

import java.util.List;

public class ComboProductDetailAdapter extends BaseAdapter {

    List<LifeComboProductList> items;
    private Context context;
    public ComboProductDetailAdapter(Context context,List<LifeComboProductList> items){
        this.items=items;
        this.context=context;
    }

    @Override
    public int getCount() {
        // The list must be non-null, because its size is read on every call.
        return items.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductItemHolder holder;
        // A recycled row reuses the holder from its tag, so the child lookups run once per
        // inflated row.
        if(convertView == null){
            holder = new ProductItemHolder();
            convertView = View.inflate(context, R.layout.item_combo_product_num_detail, null);
            holder.picView = (ImageView) convertView.findViewById(R.id.iv_combo_product_pics);
            holder.plusLayout = (RelativeLayout) convertView.findViewById(R.id.re_combo_product_plus);
            holder.contentText = (TextView) convertView.findViewById(R.id.tv_combo_product_content);
            holder.moneyText = (TextView) convertView.findViewById(R.id.tv_combo_product_money);
            holder.numText = (TextView) convertView.findViewById(R.id.tv_combo_product_num);
            convertView.setTag(holder);
        }else {
            holder = (ProductItemHolder) convertView.getTag();
        }
        ImageLoader.loadSquareNoAnimation(items.get(position).getShowPic(), holder.picView);
        // Visibility is set on every bind because a recycled row may come from another item.
        holder.contentText.setVisibility(View.VISIBLE);
        holder.contentText.setText(items.get(position).getShowTitle());
        // The view first gets the currency prefix plus the raw price, for example 99.5 gives
        // "¥99.5". PriceFormatter.computePointAfter then restyles the same view from the price
        // string, and the text color is set last.
        holder.moneyText.setText("¥"+items.get(position).getPrice());
        PriceFormatter.computePointAfter(holder.moneyText,items.get(position).getPrice()+"");
        holder.moneyText.setTextColor(Color.parseColor("#333333"));
        // Quantity shows as x followed by the count, so 2 gives "x2".
        holder.numText.setText("x"+items.get(position).getNum());

        // The plus sign joins a row to the next one, so only the last row hides it. With 3 items,
        // positions 0 and 1 show it and position 2 hides it. Both branches set visibility because
        // rows are recycled.
        if(position == items.size()-1) {
            holder.plusLayout.setVisibility(View.GONE);
        } else {
            holder.plusLayout.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * The child views of one row, attached to that row's view as its tag.
     */
    class ProductItemHolder{
        ImageView picView;
        RelativeLayout plusLayout;
        TextView contentText,moneyText,numText;
    }

}
