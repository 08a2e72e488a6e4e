/*
 * Row holder that shows a User as a key/value pair, with the nickname in tvKey and the age in
 * tvValue.
 */
package com.valbelor.app.sqstar.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.valbelor.app.R;
import com.valbelor.app.account.model.User;

public class SqmStarInfoListViewHolder extends BaseViewHolder<User> {
    @Bind(R.id.tv_key)
    TextView tvKey;
    @Bind(R.id.tv_value)
    TextView tvValue;

    public SqmStarInfoListViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_sqm_star_info_list);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(User data) {
        super.setData(data);
        // Concatenating with an empty string turns a null nickname into the text "null" and turns
        // the age into its string form.
        tvKey.setText(""+data.getNickName());
        tvValue.setText(""+data.getAge());
    }
}
