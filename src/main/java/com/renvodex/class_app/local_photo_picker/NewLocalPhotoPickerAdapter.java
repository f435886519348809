/*
 * Shows local photos as a grid of square thumbnails and passes a tap on a thumbnail to one
 * registered listener. getView gives the base adapter the cell layout and the holder class.
 * initializeViews then fills the holder for one photo: it sizes the cell from the screen width,
 * loads the image file with Glide, attaches the click handler and shows or hides the GIF marker.
 * The listener field is read at tap time, so it can be set before or after cells are drawn.
 */
package com.renvodex.class_app.local_photo_picker;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.belriria.core.utils.OtherTools;
import cn.belriria.core.utils.SimpleDensityTools;
import cn.belriria.core.utils.local_photo_query.LocalPhoto;
import cn.belriria.core.views.SimpleBaseAdapterEx;

import com.bumptech.glide.Glide;
import com.renvodex.R;

import java.io.File;

public class NewLocalPhotoPickerAdapter extends SimpleBaseAdapterEx<LocalPhoto, NewLocalPhotoPickerAdapter.ViewHolder>
{


    /**
     * Null until setOnPhotoClickListener is called; until then taps do nothing.
     */
    private OnPhotoClickListener    onPhotoClickListener;

    public NewLocalPhotoPickerAdapter(Context ctx)
    {
        super(ctx);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        return super.getView(position, convertView, parent, R.layout.cell_new_system_photo, ViewHolder.class);
    }

    @Override
    public void initializeViews(ViewHolder holder, final LocalPhoto dataModel, int position)
    {
        // Three square cells per row
        int cellSize = (OtherTools.getScreenWidthPixels() - SimpleDensityTools.dpToPx(4)) / 3;
        // Width and height both get cellSize, so the cell stays square. Example: on a 1080 px
        // screen where 4 dp is 12 px, (1080 − 12) / 3 = 356 px per side, and integer division
        // drops any remainder.
        ViewGroup.LayoutParams params = holder.rootLayout.getLayoutParams();
        params.width = cellSize;
        params.height = cellSize;
        holder.rootLayout.setLayoutParams(params);

        // TextUtils.isEmpty covers both null and "", so neither reaches new File; the ImageView is
        // then left as it is.
        if (!TextUtils.isEmpty(dataModel.getImage()))
        {
            Glide.with(getContext()).load(new File(dataModel.getImage())).into(holder.image);
        }

        // The handler is attached on every bind, so a reused cell reports the photo it shows now,
        // captured through the final dataModel.
        holder.image.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (onPhotoClickListener != null)
                {
                    onPhotoClickListener.onClick(dataModel);
                }
            }
        });

        // Visibility is set in both branches, so a reused cell does not keep the marker from a GIF
        // it showed earlier.
        holder.iconIsGif.setVisibility(dataModel.isGif() ? View.VISIBLE : View.GONE);
    }

    public void setOnPhotoClickListener(OnPhotoClickListener onPhotoClickListener)
    {
        this.onPhotoClickListener = onPhotoClickListener;
    }

    public interface OnPhotoClickListener
    {
        void onClick(LocalPhoto mediaFile);
    }

    /**
     * Holds one cell's views, bound by ButterKnife.bind from the cell's root view when the holder
     * is created.
     */
    static class ViewHolder
    {
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.icon_is_gif)
        ImageView iconIsGif;
        @BindView(R.id.root_layout)
        RelativeLayout rootLayout;

        ViewHolder(View view)
        {
            ButterKnife.bind(this, view);
        }
    }
}
