/*
 * Shows one recent conversation in the drawer's message panel. It displays a circle-cropped avatar
 * generated from the contact id with the id's first character on top, the raw contact id as the
 * name, the last message text, and an unread badge. The constructor inflates the layout and caches
 * the five child views, and bind overwrites all of them on each call so recycled cells show no
 * stale data.
 */
package com.renvodex.class_app.drawer.cell;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.belriria.core.views.BaseControl;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renvodex.R;
import com.renvodex.class_app.tools.AppLayerTools;
import com.netease.nimlib.sdk.msg.model.RecentContact;

/**
 * 抽屉消息面板: 一条最近会话 (首字头像, 账号, 最后一条消息, 未读数).
 */
public class CellRecentContactInDrawer extends BaseControl<RecentContact> {

    private ImageView userHead;
    private TextView userHeadText;
    private TextView userName;
    private TextView contentTextView;
    private TextView countTextView;

    public CellRecentContactInDrawer(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.cell_drawer_recent_contact, this, true);
        userHead = (ImageView) findViewById(R.id.user_head);
        userHeadText = (TextView) findViewById(R.id.user_head_text);
        userName = (TextView) findViewById(R.id.user_name);
        contentTextView = (TextView) findViewById(R.id.content_textView);
        countTextView = (TextView) findViewById(R.id.count_textView);
    }

    @Override
    public void bind(RecentContact recentContact) {
        String contactId = recentContact.getContactId();
        Glide.with(getContext()).load(AppLayerTools.getUserIcon(contactId)).apply(RequestOptions.circleCropTransform()).into(userHead);
        // substring(0, 1) requires the contact id to have at least one character.
        userHeadText.setText(contactId.substring(0, 1));
        // The displayed name is the contact id itself; no nickname lookup happens here.
        userName.setText(contactId);
        contentTextView.setText(recentContact.getContent());

        int unreadCount = recentContact.getUnreadCount();
        // Unread counts over 99 read "99+", for example 120 becomes "99+". The next line hides the
        // badge entirely when the count is 0.
        countTextView.setText(unreadCount > 99 ? "99+" : String.valueOf(unreadCount));
        countTextView.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void unbind() {
    }
}
