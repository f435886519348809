/*
 * Draws one private-chat session from a TemporarySession wrapping the IM SDK's RecentContact. The
 * cell shows a circle-cropped generated avatar keyed by the contact id, with the id's first
 * character over it, an unread badge, and a selection mark driven by isChoose. Each bind rewrites
 * every view's text or visibility, so a recycled cell keeps nothing from its last session.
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
import com.renvodex.class_app.drawer.model.TemporarySession;
import com.renvodex.class_app.tools.AppLayerTools;
import com.netease.nimlib.sdk.msg.model.RecentContact;

/**
 * 抽屉左栏: 一个私聊会话 (对方账号首字头像, 未读数, 选中标记).
 */
public class CellP2PTemporarySession extends BaseControl<TemporarySession> {

    private ImageView userHead;
    private TextView userHeadText;
    private TextView countTextView;
    private ImageView currentSelectedMark;

    public CellP2PTemporarySession(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.cell_drawer_p2p_temporary_session, this, true);
        userHead = (ImageView) findViewById(R.id.user_head);
        userHeadText = (TextView) findViewById(R.id.user_head_text);
        countTextView = (TextView) findViewById(R.id.count_textView);
        currentSelectedMark = (ImageView) findViewById(R.id.current_selected_mark);
    }

    @Override
    public void bind(TemporarySession session) {
        RecentContact recentContact = session.getRecentContact();
        String contactId = recentContact.getContactId();
        Glide.with(getContext()).load(AppLayerTools.getUserIcon(contactId)).apply(RequestOptions.circleCropTransform()).into(userHead);
        // Assumes a non-empty contact id for substring(0, 1).
        userHeadText.setText(contactId.substring(0, 1));

        int unreadCount = recentContact.getUnreadCount();
        // Counts above 99 collapse to "99+": 150 shows "99+", while 7 shows "7". This keeps the
        // badge at most three characters.
        countTextView.setText(unreadCount > 99 ? "99+" : String.valueOf(unreadCount));
        // A count of zero hides the badge instead of showing "0".
        countTextView.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);
        // The mark follows the model's isChoose flag, so selection is changed in the
        // TemporarySession and then rebound.
        currentSelectedMark.setVisibility(session.isChoose() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void unbind() {
    }
}
