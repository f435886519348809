/*
 * Renders one online tribe member as a round avatar. bind loads the member's icon URL through
 * Glide with a circle crop. When the icon is empty, it loads AppLayerTools.getUserIcon for the
 * nickname instead and lays the nickname's first character over it.
 */
package com.renvodex.class_app.drawer.cell;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.belriria.core.views.BaseControl;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renvodex.R;
import com.renvodex.class_app.tools.AppLayerTools;

import core_lib.domainbean_model.TribeList.TribeOnlineUser;

/**
 * 抽屉部落面板: 一个在线用户的圆形头像 (没有头像时显示昵称首字).
 */
public class CellChatRoomOnlineUser extends BaseControl<TribeOnlineUser> {

    private ImageView userHead;
    private TextView userHeadText;

    public CellChatRoomOnlineUser(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.cell_drawer_chat_room_online_user, this, true);
        userHead = (ImageView) findViewById(R.id.user_head);
        userHeadText = (TextView) findViewById(R.id.user_head_text);
    }

    @Override
    public void bind(TribeOnlineUser user) {
        RequestOptions options = RequestOptions.circleCropTransform();
        boolean noIcon = TextUtils.isEmpty(user.getUserIcon());
        if (noIcon) {
            Glide.with(getContext()).load(AppLayerTools.getUserIcon(user.getNickName())).apply(options).into(userHead);
            // Needs a non-empty nickname, because substring(0, 1) on an empty string throws.
            userHeadText.setText(user.getNickName().substring(0, 1));
        } else {
            Glide.with(getContext()).load(user.getUserIcon()).apply(options).into(userHead);
        }
        // The letter's visibility is set on every bind, not only inside the branch. A recycled
        // cell that last showed a letter therefore hides it when bound to a user who has an icon.
        userHeadText.setVisibility(noIcon ? View.VISIBLE : View.GONE);
    }

    @Override
    public void unbind() {
    }
}
