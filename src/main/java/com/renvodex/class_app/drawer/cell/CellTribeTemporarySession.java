/*
 * Draws one joined tribe in the drawer's left column. It shows the tribe image through Glide with
 * 8 dp rounded corners and full disk caching, the tribe name, and a selection mark visible when
 * Tribe.isChoose is true. setChooseInstructionImageViewHide lets a caller clear the mark directly
 * without rebinding.
 */
package com.renvodex.class_app.drawer.cell;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.belriria.core.views.BaseControl;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.renvodex.R;
import com.renvodex.class_app.tools.GlideRoundTransform;

import core_lib.domainbean_model.TribeList.Tribe;

/**
 * 抽屉左栏: 我加入的一个部落 (图标, 名称, 选中标记).
 */
public class CellTribeTemporarySession extends BaseControl<Tribe> {

    private ImageView iconImageView;
    private TextView nameTextView;
    private ImageView currentSelectedMark;

    public CellTribeTemporarySession(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.cell_drawer_tribe_temporary_session, this, true);
        iconImageView = (ImageView) findViewById(R.id.icon_imageView);
        nameTextView = (TextView) findViewById(R.id.name_textView);
        currentSelectedMark = (ImageView) findViewById(R.id.current_selected_mark);
    }

    @Override
    public void bind(Tribe tribe) {
        // GlideRoundTransform turns the 8 dp into pixels by screen density, so on a density-3
        // screen the corner radius is 24 px.
        RequestOptions requestOptions = new RequestOptions().transform(new GlideRoundTransform(getContext(), 8));
        requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(getContext()).load(tribe.getImg()).apply(requestOptions).into(iconImageView);

        nameTextView.setText(tribe.getTribeName());
        // Visibility is set both ways on every bind, so a recycled cell drops a mark left from
        // another tribe.
        currentSelectedMark.setVisibility(tribe.isChoose() ? View.VISIBLE : View.GONE);
    }

    /**
     * 隐藏选中标记.
     */
    public void setChooseInstructionImageViewHide() {
        // Only the view changes; the Tribe's isChoose flag is untouched, so the next bind of the
        // same Tribe shows the mark again if the flag is still true.
        currentSelectedMark.setVisibility(View.GONE);
    }

    @Override
    public void unbind() {
    }
}
