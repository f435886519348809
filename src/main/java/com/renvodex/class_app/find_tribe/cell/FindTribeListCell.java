/*
 * Renders one tribe as a list cell: the constructor inflates the cell layout into this view and
 * binds its five child views, then bind fills them from a Tribe. The background and icon images
 * load asynchronously through Glide with rounding transforms and full disk caching. The activity
 * badge, name and member count are set directly.
 */
package com.renvodex.class_app.find_tribe.cell;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.belriria.core.views.BaseControl;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.renvodex.R;
import com.renvodex.class_app.AppLayerConstant;
import com.renvodex.class_app.tools.GlideRoundTransform;

import core_lib.domainbean_model.TribeList.Tribe;

public class FindTribeListCell extends BaseControl<Tribe> {

    /**
     * Fields are package-visible so the binding class in this package can assign them, and they
     * stay null until ButterKnife.bind runs.
     */
    @BindView(R.id.background_imageView)
    ImageView backgroundImageView;
    @BindView(R.id.icon_imageView)
    ImageView iconImageView;
    @BindView(R.id.acitvity_imageView)
    ImageView acitvityImageView;
    @BindView(R.id.name_textView)
    TextView nameTextView;
    @BindView(R.id.user_count_textView)
    TextView userCountTextView;



    public FindTribeListCell(Context context) {
        super(context);
        // Inflating with attachToRoot true makes the layout's views children of this cell, so the
        // bind call that follows can find them by ID.
        LayoutInflater.from(context).inflate(R.layout.cell_find_tribe, this, true);
        ButterKnife.bind(this);
    }

    @Override
    public void bind(Tribe tribe) {
        // The icon and the background get separate option objects because their rounding
        // transforms take different arguments.
        RequestOptions iconRequestOptions = new RequestOptions().transform(new GlideRoundTransform(getContext(), 8));
        iconRequestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
        RequestOptions backgroundRequestOptions = new RequestOptions().transform(new GlideRoundTransform(getContext(), 9));
        backgroundRequestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(getContext()).load(tribe.getBgImg()).apply(backgroundRequestOptions).into(backgroundImageView);

        Glide.with(getContext()).load(tribe.getImg()).apply(iconRequestOptions).into(iconImageView);

        // The drawable resource is chosen from the tribe's activity value by the shared constant
        // helper.
        acitvityImageView.setImageResource(AppLayerConstant.getActivityLevelRectSmallIcon(tribe.getActive()));
        nameTextView.setText(tribe.getTribeName());
        // The count is joined to a fixed label, so a count of 12 shows as "12成员".
        userCountTextView.setText(tribe.getMemberCount() + "成员");
    }

    @Override
    public void unbind() {

    }
}
