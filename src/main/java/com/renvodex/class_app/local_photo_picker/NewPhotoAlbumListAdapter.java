/*
 * Shows the album list. Each row has an album's cover, name and photo count, a mark when the album
 * is the selected one, and a divider. getView gives the base adapter the row layout and the holder
 * class, and initializeViews copies one PhotoAlbumListModel into the holder. Selection is read
 * from the model only when a row is bound, so a change shows only after the rows are drawn again.
 */
package com.renvodex.class_app.local_photo_picker;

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

public class NewPhotoAlbumListAdapter extends SimpleBaseAdapterEx<PhotoAlbumListModel, NewPhotoAlbumListAdapter.ViewHolder> {


    public NewPhotoAlbumListAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return super.getView(position, convertView, parent, R.layout.cell_new_photo_album_list, ViewHolder.class);
    }

    @Override
    public void initializeViews(ViewHolder holder, PhotoAlbumListModel dataModel, int position) {
        holder.currentSelectedMark.setVisibility(dataModel.isSelected() ?View.VISIBLE :View.GONE);
        // The cover path string goes straight to Glide; the photo grid adapter wraps its paths in
        // a File instead.
        Glide.with(getContext()).load(dataModel.getCoverImage()).into(holder.iconImageView);
        holder.nameTextVeiw.setText(dataModel.getPhotoAlbumName());
        // Appending "" turns the int into text; an int passed alone to setText would be taken as a
        // string resource id.
        holder.totalTextView.setText(dataModel.getPhotosTotal()+"");
        // Both states are set because rows are recycled. Only the last row hides its divider.
        holder.divider.setVisibility(isLastCell(position) ?View.GONE :View.VISIBLE);
    }

    static class ViewHolder {
        @BindView(R.id.current_selected_mark)
        View currentSelectedMark;
        @BindView(R.id.icon_imageView)
        ImageView iconImageView;
        @BindView(R.id.name_textVeiw)
        TextView nameTextVeiw;
        @BindView(R.id.total_textView)
        TextView totalTextView;
        @BindView(R.id.divider)
        View divider;
        @BindView(R.id.root_layout)
        RelativeLayout rootLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
