/*
 * Lists photo albums, one row per PhotoAlbumListModel, using the cell_photo_album_list layout.
 * getView passes that layout and the ViewHolder class to the SimpleBaseAdapterEx overload.
 * initializeViews then fills a holder from one model: the current-album mark, the name, the photo
 * count and the has-selections mark.
 */
package com.renvodex.class_app.drawerapp;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.belriria.core.views.SimpleBaseAdapterEx;

import com.renvodex.R;
import com.renvodex.class_app.local_photo_picker.PhotoAlbumListModel;

public class PhotoAlbumListAdapter extends SimpleBaseAdapterEx<PhotoAlbumListModel, PhotoAlbumListAdapter.ViewHolder> {
    public PhotoAlbumListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return super.getView(position, convertView, parent, R.layout.cell_photo_album_list, ViewHolder.class);
    }

    @Override
    public void initializeViews(ViewHolder holder, PhotoAlbumListModel model, int position) {
        //是否标记选中
        holder.currentSelectedMark.setVisibility(model.isSelected() ? View.VISIBLE : View.GONE);

        //标题
        holder.nameTextVeiw.setText(model.getPhotoAlbumName());

        //显示当前相册下 总共有多少张照片
        holder.totalTextView.setText("" + model.getPhotosTotal());

        //显示当前相册下 有多少张照片已被用户选中.
        holder.hasUserSelectedMark.setVisibility(model.getSelectedPhotoTotal() > 0 ? View.VISIBLE : View.GONE);
    }

    static class ViewHolder {
        //当前已选中的相册会显示一个已选中的标记
        @BindView(R.id.current_selected_mark)
        View currentSelectedMark;

        //相册的略缩图显示
        @BindView(R.id.icon_imageView)
        ImageView iconImageView;

        //如果相册下 有用户已选中 照片 则显示对应的标记
        @BindView(R.id.has_user_selected_mark)
        ImageView hasUserSelectedMark;

        @BindView(R.id.icon_layout)
        RelativeLayout iconLayout;

        //相册的名字
        @BindView(R.id.name_textVeiw)
        TextView nameTextVeiw;

        //相册总共包含多少图片
        @BindView(R.id.total_textView)
        TextView totalTextView;

        @BindView(R.id.root_layout)
        RelativeLayout rootLayout;

        /**
         * ButterKnife.bind fills the annotated fields from this row view, so the holder is ready
         * as soon as construction returns.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
