/*
 * Renders one tribe member as a list row: it inflates its row layout into itself, and each bind
 * call fills the role badge, avatar, name initial, nickname and online marker from a
 * TribeUserInfo. The child views are looked up once at construction and reused for every bind, so
 * bind sets every view each time instead of relying on an earlier state; unbind does nothing.
 */
package com.renvodex.class_app.trebe_user_list;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.belriria.core.views.BaseControl;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renvodex.R;
import com.renvodex.class_app.tools.AppLayerTools;

import core_lib.domainbean_model.Tribememberlist.TribeUserInfo;
import core_lib.global_data_cache.GlobalConstant;

public class CellTribeUserList extends BaseControl<TribeUserInfo>
{


    @BindView(R.id.user_head)
    ImageView userHead;
    @BindView(R.id.user_head_text)
    TextView userHeadText;
    @BindView(R.id.user_head_layout)
    FrameLayout userHeadLayout;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.identity_textView)
    TextView identityTextView;
    @BindView(R.id.user_is_online_imageView)
    ImageView userIsOnlineImageView;

    /**
     * Inflates the row layout with this view as the root, then binds the fields; binding must come
     * after inflation because the lookups search this view's own children.
     */
    public CellTribeUserList(Context context)
    {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.cell_tribe_user_list, this);
        ButterKnife.bind(this);
    }

    @Override
    public void bind(TribeUserInfo item)
    {
        // Lord and Admin each get their own label text and background drawable, and any other duty
        // falls through to the plain-member label, so the badge is always visible.
        if (item.getDuty() == GlobalConstant.TribeUserTypeEnum.Lord) {
            identityTextView.setVisibility(View.VISIBLE);
            identityTextView.setText("部落主");
            identityTextView.setBackground(getContext().getResources().getDrawable(R.drawable.shape_user_list_identity_background_red));

        } else if (item.getDuty() == GlobalConstant.TribeUserTypeEnum.Admin) {
            identityTextView.setVisibility(View.VISIBLE);
            identityTextView.setText("管理员");
            identityTextView.setBackground(getContext().getResources().getDrawable(R.drawable.shape_user_list_identity_background_blue));

        } else {
            identityTextView.setVisibility(View.VISIBLE);
            identityTextView.setText("成员");
            identityTextView.setBackground(getContext().getResources().getDrawable(R.drawable.shape_user_list_identity_background_green));
        }


        //头像
        RequestOptions options = RequestOptions.circleCropTransform();
        // An empty or null avatar URL falls back to a local icon resource chosen from the
        // nickname; either image is cropped to a circle.
        if (TextUtils.isEmpty(item.getAvatar())) {
            int res = AppLayerTools.getUserIcon(item.getNickName());
            Glide.with(getContext()).load(res).apply(options).into(userHead);
        } else {
            Glide.with(getContext()).load(item.getAvatar()).apply(options).into(userHead);
        }


        userHeadText.setText(item.getNickName().substring(0, 1));
        // The nickname's first character acts as a letter avatar and is shown only when there is
        // no avatar URL, so it overlays the fallback icon and is hidden over a real photo.
        userHeadText.setVisibility(!TextUtils.isEmpty(item.getAvatar()) ? View.GONE : View.VISIBLE);

        userName.setText(item.getNickName());


        // Only an isOnline value of exactly 1 shows the online icon; 0 or any other value shows
        // the offline icon.
        userIsOnlineImageView.setImageDrawable(ContextCompat.getDrawable(getContext(), item.getIsOnline() == 1 ? R.drawable.tribe_user_list_online_icon : R.drawable.tribe_user_list_unonline_icon));


    }

    @Override
    public void unbind()
    {

    }
}
