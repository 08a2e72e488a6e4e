/*
 * Drives an expandable list of photo groups: each group header shows its month, and its single
 * child is a grid of all that group's photos. Tapping a grid cell collects every photo path of
 * that group and opens ImageBrowserActivity at the tapped index. The group list passed in is
 * shared with the caller; addPhotos adds to it and clearPhotos empties it.
 */
package com.valbelor.app.sqstar.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.valbelor.app.R;
import com.valbelor.app.AppUtils;
import com.valbelor.app.imageborwser.activity.ImageBrowserActivity;
import com.valbelor.app.sqstar.model.StarPhotos;
import com.valbelor.app.sqstar.model.StarPhotosItem;

import java.util.ArrayList;
import java.util.List;

public class StarPhotosAdapter extends BaseExpandableListAdapter {
    private ArrayList<StarPhotos> groups;//定义组列表
    /**
     * Used only to start the image browser; the layouts are inflated from AppUtils.getContext()
     * instead.
     */
    private Context context;

    public StarPhotosAdapter(Context context, ArrayList<StarPhotos> groups) {
        this.groups = groups;
        this.context = context;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getPhotoItem(groupPosition, childPosition);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getPhotos(groupPosition);
    }

    /**every group has how much child*/
    @Override
    public int getChildrenCount(int groupPosition) {
        // There is always exactly one child per group, because that one child holds a grid of all
        // the group's photos rather than one row per photo.
        return 1;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    public StarPhotos getPhotos(int groupPosition) {
        return groups.get(groupPosition);
    }


    /**
     * Because each group has one child, childPosition is 0 here, so getChild returns the group's
     * first photo.
     */
    public StarPhotosItem getPhotoItem(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getPics().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Returns only the child index, so children of different groups share id 0; hasStableIds
        // below reports false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }


    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = convertView;
        //load group layout
        if (view == null) {
            view = LayoutInflater.from(AppUtils.getContext()).inflate(R.layout.item_star_photo_groupview, null);
        }
        StarPhotos account = groups.get(groupPosition);
        TextView text = (TextView) view.findViewById(R.id.name);

        text.setText(account.getMonth());
        return view;
    }

    /**
     * A new StarPhotoGridAdapter is built on each call, so a recycled child view always shows the
     * current group's photos.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = convertView;
        //load child item layout
        if (view == null)
            view = LayoutInflater.from(AppUtils.getContext()).inflate(R.layout.item_star_photo_childview, null);

        List<StarPhotosItem> dataList = groups.get(groupPosition).getPics();

        GridView gv = (GridView) view.findViewById(R.id.photo_gridview);

        /*set tag: this contains all photo items of the group*/
        gv.setTag(dataList);

        StarPhotoGridAdapter adapter = new StarPhotoGridAdapter(dataList);

        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list is read from the grid's tag, which the current getChildView call has
                // just set to this group's photos.
                List<StarPhotosItem> dataList = (List<StarPhotosItem>) parent.getTag();
                openImageBrowser(dataList, position);
            }
        });
        gv.setAdapter(adapter);
        return view;
    }

    /**
     * Sends the paths in grid order together with the tapped position. For example, a tap on the
     * second of three photos sends index 1 with three paths. The "model" extra is set to "URL".
     */
    private void openImageBrowser(List<StarPhotosItem> dataList, int position) {
        Intent intent;
        intent = new Intent(context, ImageBrowserActivity.class);
        intent.putExtra("model", "URL");
        ArrayList<String> thumbUrlDataList = new ArrayList<>();
        /*动态组织 URL 列表*/
        for (int i = 0; i < dataList.size(); i++) {
            thumbUrlDataList.add(dataList.get(i).getPath());
        }
        /*设置初始位置*/
        intent.putExtra("index", position);
        /*设置缓存 URL 图片列表*/
        intent.putStringArrayListExtra("thumb_url_array", thumbUrlDataList);
        context.startActivity(intent);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }


    /**
     * Appends the new groups after the existing ones, then refreshes the list.
     */
    public void addPhotos(List<StarPhotos> datas) {
        groups.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Empties the same list object the constructor received, so the caller's list is cleared as
     * well.
     */
    public void clearPhotos() {
        groups.clear();
    }
}
