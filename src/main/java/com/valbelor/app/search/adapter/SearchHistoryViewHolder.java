/*
 * Shows one saved search in the history list with a delete icon. When that icon is clicked, the
 * raw stored entry is passed to a SearchHistoryListener.
 */
package com.valbelor.app.search.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.valbelor.app.R;
import com.valbelor.app.search.listener.SearchHistoryListener;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchHistoryViewHolder extends BaseViewHolder<String> {

    @Bind(R.id.tv_history)
    TextView tvHistory;
    @Bind(R.id.delete_history)
    ImageView deleteHistory;
    /**
     * Called with the stored string of the row whose delete icon was clicked.
     */
    SearchHistoryListener listener;

    public SearchHistoryViewHolder(ViewGroup parent, SearchHistoryListener listener) {
        super(parent, R.layout.item_search_history);
        this.listener = listener;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(String value) {
        super.setData(value);
        String history;
        // hot labels are stored as JSON, plain searches as raw text
        try {
            // The stored entry {"name":"Lipstick"} shows Lipstick. A plain "lipstick", or JSON
            // without a name key, throws JSONException and is shown unchanged.
            history = new JSONObject(value).getString("name");
        } catch (JSONException e) {
            history = value;
        }
        tvHistory.setText(history);
        // The tag holds the unparsed value, not the shown text, so the listener gets the exact
        // stored string it needs to remove. The tag is reset on every setData, so a reused holder
        // reports its current item.
        deleteHistory.setTag(value);
        deleteHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick((String) v.getTag());
            }
        });
    }


}
