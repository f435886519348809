/*
 * Fills the rows of the photo album list. getView passes the row layout and holder class to
 * SimpleBaseAdapterEx, which calls initializeViews with each PhotoAlbumListModel. That method
 * bolds the selected album's name, loads its cover with Glide, shows the name and photo count,
 * marks albums that contain ticked photos, and hides the divider on the row that isLastCell
 * reports.
 */
package com.renvodex.class_app.local_image_picker.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.belriria.core.views.SimpleBaseAdapterEx;

import com.bumptech.glide.Glide;
import com.renvodex.R;
import com.renvodex.class_app.local_photo_picker.PhotoAlbumListModel;

public class LocalImageAlbumListAdapter extends SimpleBaseAdapterEx<PhotoAlbumListModel, LocalImageAlbumListAdapter.ViewHolder>{

    public LocalImageAlbumListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return super.getView(position, convertView, parent, R.layout.cell_local_photo_album_list, ViewHolder.class);
    }

    @Override
    public void initializeViews(ViewHolder viewHolder, PhotoAlbumListModel dataModel, int position) {
        /** ViewHolder 会被复用, 所以这里的设值必须涵盖所有情况 */
        viewHolder.nameTextVeiw.getPaint().setFakeBoldText(dataModel.isSelected());
        Glide.with(getContext()).load(dataModel.getCoverImage()).into(viewHolder.iconImageView);

        viewHolder.nameTextVeiw.setText(dataModel.getPhotoAlbumName());
        // A count of 12 displays as "(12)".
        viewHolder.totalTextView.setText("(" + dataModel.getPhotosTotal() + ")");
        // Shown when at least one photo in the album is ticked; a count of 0 hides the mark.
        viewHolder.hasUserSelectedMark.setVisibility(dataModel.getSelectedPhotoTotal() > 0 ? View.VISIBLE : View.GONE);
        viewHolder.dividerLine.setVisibility(isLastCell(position) ? View.GONE : View.VISIBLE);
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor.
     */
    static class ViewHolder {
        @BindView(R.id.icon_imageView) ImageView iconImageView;
        @BindView(R.id.has_user_selected_mark) ImageView hasUserSelectedMark;
        @BindView(R.id.icon_layout) RelativeLayout iconLayout;
        @BindView(R.id.name_textVeiw) TextView nameTextVeiw;
        @BindView(R.id.total_textView) TextView totalTextView;
        @BindView(R.id.divider_line) View dividerLine;
        @BindView(R.id.root_layout) RelativeLayout rootLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
