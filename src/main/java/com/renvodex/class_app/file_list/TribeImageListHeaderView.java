package com.renvodex.class_app.file_list;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvodex.R;

/**
 * Header above the tribe image grid: a search bar and a camera button. It inflates its layout into
 * itself and binds its fields from its own children.
 */
public class TribeImageListHeaderView extends RelativeLayout {
    @BindView(R.id.search_layout)
    RelativeLayout searchLayout;
    @BindView(R.id.camera_button)
    ImageView cameraButton;

    public TribeImageListHeaderView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.control_tribe_image_list_header_view, this);
        ButterKnife.bind(this);
    }

    /**
     * The header shows no data of its own; the search bar and the camera button are static.
     */
    public void bind() {
    }
}
