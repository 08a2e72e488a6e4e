/*
 * Adapter for MyEndorsementPeopleItem rows. It keeps the Context passed to its constructor and
 * gives it, along with the parent, to each new MyendorsementListViewHolder, which uses that
 * Context to start the profile screen.
 */
package com.valbelor.app.sqstar.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.valbelor.app.framework.adapter.BaseRecyclerArrayAdapter;
import com.valbelor.app.sqstar.model.MyEndorsementPeopleItem;

public class MyEndorsementListAdapter extends BaseRecyclerArrayAdapter<MyEndorsementPeopleItem> {

    private Context context;

    public MyEndorsementListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyendorsementListViewHolder(context,parent);
    }
}
