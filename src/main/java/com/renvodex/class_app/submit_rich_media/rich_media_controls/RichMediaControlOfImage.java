/*
 * Builds an image or GIF tile for the rich media editor. The constructor inflates the layout into
 * this RelativeLayout, binds the picture, GIF badge and delete button, loads the LocalPhoto with
 * Glide, and wires the delete button. The photo is fixed at construction and decides both the
 * badge and the type that getRichMediaType reports. A delete click is only forwarded to the
 * listener; the tile does not remove itself.
 */
package com.renvodex.class_app.submit_rich_media.rich_media_controls;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.belriria.core.utils.local_photo_query.LocalPhoto;

import com.bumptech.glide.Glide;
import com.renvodex.R;
import com.renvodex.class_app.submit_rich_media.interfaces.IRichMediaControlOfImage;

import core_lib.global_data_cache.GlobalConstant;

public class RichMediaControlOfImage extends RelativeLayout implements IRichMediaControlOfImage {

    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.is_gif_icon)
    ImageView isGifIcon;
    @BindView(R.id.delete_button)
    ImageView deleteButton;

    private final LocalPhoto localPhoto; // LocalPhoto 同时用于 Gif 和 图片.
    /**
     * Optional. It stays null until setOnDeleteImageListener is called, and a click with no
     * listener does nothing.
     */
    private OnDeleteImageListener onDeleteImageListener;

    public interface OnDeleteImageListener {
        void onDeleteImage();
    }

    public RichMediaControlOfImage(Context context, LocalPhoto localPhoto) {
        super(context);
        // The layout must be attached to this view before ButterKnife.bind, because binding looks
        // up required views by id and fails if they are absent.
        LayoutInflater.from(getContext()).inflate(R.layout.controls_rich_media_of_image, this, true);
        ButterKnife.bind(this);

        this.localPhoto = localPhoto;

        isGifIcon.setVisibility(localPhoto.isGif() ? VISIBLE : GONE);
        Glide.with(getContext()).load(localPhoto.getImage()).into(image);

        deleteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at click time, so a listener set after construction still
                // receives the event.
                if (onDeleteImageListener != null) {
                    onDeleteImageListener.onDeleteImage();
                }
            }
        });
    }

    @Override
    public LocalPhoto getLocalPhoto() {
        return localPhoto;
    }

    @Override
    public GlobalConstant.RichMediaTypeEnum getRichMediaType() {
        // Reports GIF when the photo is a GIF and Image otherwise, which matches the badge
        // visibility set in the constructor.
        return localPhoto.isGif() ? GlobalConstant.RichMediaTypeEnum.GIF : GlobalConstant.RichMediaTypeEnum.Image;
    }

    public void setOnDeleteImageListener(OnDeleteImageListener onDeleteImageListener) {
        this.onDeleteImageListener = onDeleteImageListener;
    }
}
