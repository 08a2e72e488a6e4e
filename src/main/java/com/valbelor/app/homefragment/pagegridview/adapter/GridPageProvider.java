/*
 * Abstract source of paged grid content: GridViewPager reads its item list and its rows and
 * columns per page, then asks it for one adapter and one click handler per page.
 */
package com.valbelor.app.homefragment.pagegridview.adapter;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.valbelor.app.homefragment.model.HomePageMenu;

import java.util.List;

public abstract class GridPageProvider<T> {
	public List<T> items;
	public int rows;
    public int columns;

    public GridPageProvider(List<T> items,int rows,int columns) {
    	this.items = items;
        this.rows=rows;
        this.columns=columns;
    }
    
    public abstract BaseAdapter createAdapter(List<HomePageMenu> items, int page);
    
    /**
     * position is relative to the page's slice, so the item's index in items is page * rows *
     * columns + position.
     */
    public abstract void onItemClick(AdapterView<?> parent, View view, int position, long id, int page);
	
}
