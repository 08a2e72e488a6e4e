package com.valbelor.app.framework.adapter;

import android.content.Context;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.valbelor.app.R;

import java.util.Collection;
import java.util.List;

/**
 * Every constructor calls initLayouts, so each subclass gets the no-more, error and more layouts
 * without extra setup.
 */
public abstract class BaseRecyclerArrayAdapter<T> extends RecyclerArrayAdapter<T> {

    public BaseRecyclerArrayAdapter(Context context){
        super(context);
        initLayouts();
    }

    public BaseRecyclerArrayAdapter(Context context, T [] objects) {
        super(context, objects);
        initLayouts();
    }

    public BaseRecyclerArrayAdapter(Context context, List<T> objects) {
        super(context, objects);
        initLayouts();
    }

    private void initLayouts(){
        d(R.layout.view_nomore);
        // error
        a(R.layout.view_error, new b_2() {

            @Override
            public void b() {
                c();
            }

            @Override
            public void a() {
            }
        });
    }

    /**
     * When refresh is true, k() runs before the new data is appended.
     */
    public void addAll(boolean refresh, Collection<? extends T> data){
        if(refresh) {
            k();
        }
        super.a(data);
    }

    /**
     * load more
     */
    public void setMoreListener(f listener) {
        a(R.layout.view_more, listener);
    }

}
