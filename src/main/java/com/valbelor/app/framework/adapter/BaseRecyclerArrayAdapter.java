package com.valbelor.app.framework.adapter;

import android.content.Context;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.valbelor.app.R;

import java.util.Collection;
import java.util.List;

/**
 * Every constructor calls initLayouts, so each subclass gets the no-more and error rows without
 * extra setup; setMoreListener adds the more row that loads the next page.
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
        setNoMore(R.layout.view_nomore);
        // error: a tap on the error row tries the page again
        setError(R.layout.view_error, new OnErrorListener() {

            @Override
            public void onErrorClick() {
                resumeMore();
            }

            @Override
            public void onErrorShow() {
            }
        });
    }

    /**
     * When refresh is true, clear() runs before the new data is appended.
     */
    public void addAll(boolean refresh, Collection<? extends T> data){
        if(refresh) {
            clear();
        }
        super.addAll(data);
    }

    /**
     * load more
     */
    public void setMoreListener(OnMoreListener listener) {
        setMore(R.layout.view_more, listener);
    }

}
