/*
 * Binds a list of HomePageMenu entries to a grid, one cell per entry, each cell showing the
 * entry's title and its icon loaded through ImageLoader. Cell views are reused through a
 * ViewHolder kept as the view's tag, so inflation and the findViewById lookups happen only when
 * the grid has no recycled view to offer.
 */
package com.valbelor.app.homefragment.pagegridview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbelor.app.R;
import com.valbelor.app.util.ImageLoader;
import com.valbelor.app.homefragment.model.HomePageMenu;

import java.util.List;

public class HomePageMenuAdapter extends BaseAdapter {

    private Context context;
    private List<HomePageMenu> menus;

    public HomePageMenuAdapter(Context context, List<HomePageMenu> menus) {
        this.context = context;
        this.menus = menus;
    }

    @Override
    public int getCount() {
        return menus.size();
    }

    @Override
    public Object getItem(int index) {
        return menus.get(index);
    }

    @Override
    public long getItemId(int index) {
        // The list position doubles as the ID, so IDs only stay stable while the list is not
        // reordered.
        return index;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup arg2) {

        ViewHolder holder;
        // A null convertView means no recycled cell is available, so the layout is inflated and
        // its two views are looked up once.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.homepage_menu_item, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.menuImg);
            holder.title = (TextView) convertView.findViewById(R.id.rb_medical_cosmetology);
            convertView.setTag(holder);
        } else {
            // A recycled cell already carries the holder set in the branch above.
            holder = (ViewHolder) convertView.getTag();
        }
        HomePageMenu menu = menus.get(index);
        // Concatenating with an empty string turns a null title into the text "null" instead of
        // throwing.
        holder.title.setText(menu.getTitle() + "");
        ImageLoader.loadSquareNoAnimation(menu.getIcon(), holder.icon);
        return convertView;
    }

    private static class ViewHolder {
        private ImageView icon;
        private TextView title;
    }
}
