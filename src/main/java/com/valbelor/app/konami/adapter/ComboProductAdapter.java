/*
 * Lists the products of a combo as rows in an AdapterView, one row per DataDetails entry. Each row
 * shows the picture, the title, the price after "¥" and the quantity after "x". getView reuses
 * rows through a ViewHolder kept in the view's tag and shows the plus sign on every row except the
 * last. The list given to the constructor is held by reference and read on each call, so changes
 * to it show at the next refresh.
 */
package com.valbelor.app.konami.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valbelor.app.R;
import com.valbelor.app.util.ImageLoader;
import com.valbelor.app.konami.model.DataDetails;

import java.util.List;

public class ComboProductAdapter extends BaseAdapter {
    private Context context;
    private List<DataDetails> products;

    public ComboProductAdapter(Context context, List<DataDetails> datas) {
        this.products = datas;
        this.context = context;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated and its child views are looked up once, then cached in the tag so
        // that recycled rows skip the findViewById calls.
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_combo_product_num_detail, null);
            holder.picture = (ImageView) convertView.findViewById(R.id.iv_combo_product_pics);
            holder.plusLayout = (RelativeLayout) convertView.findViewById(R.id.re_combo_product_plus);
            holder.content = (TextView) convertView.findViewById(R.id.tv_combo_product_content);
            holder.money = (TextView) convertView.findViewById(R.id.tv_combo_product_money);
            holder.num = (TextView) convertView.findViewById(R.id.tv_combo_product_num);
            holder.linear = (LinearLayout) convertView.findViewById(R.id.linear);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ImageLoader.loadSquareNoAnimation(products.get(position).getShowPic(), holder.picture);
        holder.content.setVisibility(View.VISIBLE);
        holder.content.setText(products.get(position).getShowTitle());
        holder.money.setText("¥" + products.get(position).getPrice());
        holder.num.setText("x" + products.get(position).getNum());
        // The plus sign separates an item from the next one, so the last row hides it. With three
        // products, positions 0 and 1 show it and position 2 hides it. Both branches set
        // visibility because a recycled row keeps the state of the item it showed before.
        if (position == products.size() - 1) {
            holder.plusLayout.setVisibility(View.GONE);
        } else {
            holder.plusLayout.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    class ViewHolder {
        ImageView picture;
        RelativeLayout plusLayout;
        TextView content;
        TextView money;
        TextView num;
        LinearLayout linear;

    }

}
