package com.renvodex.chatroom;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvodex.R;

/**
 * Header of the member list: the member count.
 */
public class UserListHeaderView extends RelativeLayout {

    private final TextView countTextView;

    public UserListHeaderView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.control_user_list_header_view, this);
        countTextView = (TextView) findViewById(R.id.count_textView);
    }

    /**
     * @param count 成员数, 例如 "12" 显示为 "部落成员(12)"
     */
    public void bind(String count) {
        countTextView.setText("部落成员(" + count + ")");
    }
}
