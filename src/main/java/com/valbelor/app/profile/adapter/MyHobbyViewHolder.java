/*
 * Shows one hobby row with a checkbox and reports taps that select or unselect it. The box is
 * checked when the row's type name appears in the shared list of selected hobbies. A tap only
 * notifies one of two listeners with the adapter position; the box itself changes only when
 * setData runs again.
 */
package com.valbelor.app.profile.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.valbelor.app.R;
import com.valbelor.app.profile.model.MyConstant;

import java.util.List;

public class MyHobbyViewHolder extends BaseViewHolder<MyConstant> {
    @Bind(R.id.tv_my_hobby)
    TextView tvMyHobby;
    @Bind(R.id.cbx_choose_hobby)
    CheckBox cbxChooseHobby;
    @Bind(R.id.re_choose_hobby)
    RelativeLayout reChooseHobby;

    /**
     * The caller's list itself is kept, not a copy, so changes the caller makes show up on the
     * next bind; it must not be null, since bindData reads its size.
     */
    private List<String> selectedHobbies;
    private Context context;
    private HobbySelectListener selectListener;
    private HobbyUnselectListener unselectListener;

    public MyHobbyViewHolder(Context context, ViewGroup parent, List<String> hobbies, HobbySelectListener listener, HobbyUnselectListener unselectListener) {
        super(parent, R.layout.item_my_hobby);
        ButterKnife.bind(this, itemView);
        this.context = context;
        this.selectListener = listener;
        this.unselectListener = unselectListener;
        selectedHobbies = hobbies;

    }

    @Override
    public void setData(MyConstant item) {
        super.setData(item);
        bindData(item);
    }

    /**
     * Checks the box when the hobby is among the selected ones; a recycled row is cleared first.
     */
    private void bindData(MyConstant item) {
        tvMyHobby.setText(item.getTypeName());
        cbxChooseHobby.setChecked(false);
        // Matches by exact, case-sensitive equality with getTypeName(); an empty list leaves the
        // box unchecked, and duplicate entries have no extra effect.
        for (int i = 0; i < selectedHobbies.size(); i++) {
            if (selectedHobbies.get(i).equals(item.getTypeName())) {
                cbxChooseHobby.setChecked(true);
            }
        }
    }


    @OnClick(R.id.re_choose_hobby)
    public void onClick() {
        // An unchecked box means the tap selects, so onSelected is called; a checked box calls
        // onUnselected. If the needed listener is null the tap does nothing, and the position is
        // read at tap time.
        if (!cbxChooseHobby.isChecked() && selectListener != null) {
            selectListener.onSelected(getAdapterPosition());
        } else if (cbxChooseHobby.isChecked() && unselectListener != null) {
            unselectListener.onUnselected(getAdapterPosition());
        }
    }

    public interface HobbySelectListener {
        public void onSelected(int pos);
    }

    public interface HobbyUnselectListener {
        public void onUnselected(int pos);
    }


}
