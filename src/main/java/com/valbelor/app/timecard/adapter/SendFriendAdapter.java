/*
 * Shows a list of SendFriendBean entries as one line of text per row, using the
 * item_send_card_history layout. getView reuses recycled rows through a SendFriendHolder kept in
 * each row's tag, so a row is inflated and searched once. The list is held by reference, not
 * copied.
 */
package com.valbelor.app.timecard.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valbelor.app.R;
import com.valbelor.app.timecard.model.SendFriendBean;

import java.util.List;

public class SendFriendAdapter extends BaseAdapter {

    private Context context;

    private List<SendFriendBean> sendFriends;

    public SendFriendAdapter(Context context, List<SendFriendBean> sendFriends) {
        this.context = context;
        this.sendFriends = sendFriends;
    }

    @Override
    public int getCount() {
        return sendFriends.size();
    }

    @Override
    public Object getItem(int position) {
        return sendFriends.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        SendFriendHolder holder;

        // A null convertView means no recycled row is available, so one is inflated and its holder
        // is attached for later reuse.
        if (convertView == null) {
            holder = new SendFriendHolder();
            convertView = View.inflate(context, R.layout.item_send_card_history, null);
            holder.text = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        } else {
            holder = (SendFriendHolder) convertView.getTag();
        }

        // TextUtils.isEmpty is true for null or an empty name. In that case only the phone is
        // shown. Otherwise, for name A and phone 123, the row shows "A（123）" with full-width
        // brackets.
        if (TextUtils.isEmpty(sendFriends.get(position).getName())){
            holder.text.setText(sendFriends.get(position).getPhone());
        }else {
            holder.text.setText(sendFriends.get(position).getName() + "（" + sendFriends.get(position).getPhone() + "）");
        }

        return convertView;
    }


    class SendFriendHolder{
        TextView text;
    }
}
