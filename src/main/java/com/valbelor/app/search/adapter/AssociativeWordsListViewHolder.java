/*
 * Shows one suggested word as a row in an easyrecyclerview list, inflating the row layout and
 * displaying the styled text it is given.
 */
package com.valbelor.app.search.adapter;

import android.text.SpannableString;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.valbelor.app.R;

public class AssociativeWordsListViewHolder extends BaseViewHolder<SpannableString> {

    @Bind(R.id.tv_associative_word)
    TextView tvAssociativeWord;

    //关联词语
    public AssociativeWordsListViewHolder(ViewGroup parent) {
        // The base constructor inflates the layout into itemView, which must happen before
        // ButterKnife.bind searches it for tv_associative_word.
        super(parent, R.layout.item_associative_words_list);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(SpannableString value) {
        super.setData(value);
        // The SpannableString is set as it is, so any colour spans placed on it stay visible.
        tvAssociativeWord.setText(value);
    }
}
