/*
 * A single photo cell for LocalImagePicker's grid. It inflates the cell layout into itself and
 * lets ButterKnife fill the view fields. On bind it loads the photo with Glide and shows a GIF
 * badge for animated images. As an IRichMediaControlOfImage it exposes the bound photo and reports
 * GIF or Image from LocalPhoto.isGif. The delete button only forwards to the
 * OnDeleteImageButtonClickListener; removing the photo is left to the listener's owner.
 */
package com.renvodex.class_app.local_image_picker.controls;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.belriria.core.utils.FastDoubleClickTestTools;
import cn.belriria.core.utils.local_photo_query.LocalPhoto;
import cn.belriria.core.views.BaseControl;

import com.bumptech.glide.Glide;
import com.renvodex.R;
import com.renvodex.class_app.submit_rich_media.interfaces.IRichMediaControlOfImage;

import core_lib.global_data_cache.GlobalConstant;

public class LocalImagePickerCell extends BaseControl<LocalPhoto> implements IRichMediaControlOfImage {
    /*==========================================================================================
    View
    ========================================================================================*/
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.delete_button)
    TextView deleteButton;
    @BindView(R.id.gif_icon)
    ImageView gifIcon;

    /*==========================================================================================
    Listener
    ========================================================================================*/
    private OnDeleteImageButtonClickListener onDeleteImageButtonClickListener;

    /*==========================================================================================
    Data
    ========================================================================================*/
    private LocalPhoto localPhoto;

    @Override
    public LocalPhoto getLocalPhoto() {
        // Null before bind and after unbind.
        return localPhoto;
    }

    @Override
    public GlobalConstant.RichMediaTypeEnum getRichMediaType() {
        // Needs a bound photo, because localPhoto is dereferenced directly.
        return localPhoto.isGif() ? GlobalConstant.RichMediaTypeEnum.GIF : GlobalConstant.RichMediaTypeEnum.Image;
    }

    public interface OnDeleteImageButtonClickListener {
        void onClick();
    }

    public LocalImagePickerCell(Context context) {
        super(context);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // The layout is inflated with the cell as parent, so its views become the cell's children
        // and ButterKnife.bind(this) can find them by id.
        layoutInflater.inflate(R.layout.cell_local_image_picker_album, this);

        ButterKnife.bind(this);
    }

    @Override
    public void bind(final LocalPhoto localPhoto) {
        this.localPhoto = localPhoto;

        //设置是否显示GIF图标
        gifIcon.setVisibility(localPhoto.isGif() ? VISIBLE : GONE);
        // Glide loads asynchronously into the ImageView, so the image may appear after bind
        // returns.
        Glide.with(getContext()).load(localPhoto.getImage()).into(image);

        //设置删除图片按钮点击监听事件
        deleteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                //如果快速点击，则终止执行
                if(FastDoubleClickTestTools.isFastDoubleClick()) {
                    return;
                }
                // The listener is read at click time, so it can be set before or after bind;
                // LocalImagePicker sets it after bind.
                if(onDeleteImageButtonClickListener != null) {
                    onDeleteImageButtonClickListener.onClick();
                }
            }
        });
    }

    @Override
    public void unbind() {
        // Only the photo reference is cleared; the listener and view fields stay in place.
        localPhoto = null;
    }


    /***********************************************************************************

     ** 函数名称  setOnDeleteImageButtonClickListener

     ** 功能描述  设置删除图片按钮点击监听事件

     ** 输入参数  onDeleteImageButtonClickListener
     ***********************************************************************************/
    public void setOnDeleteImageButtonClickListener(OnDeleteImageButtonClickListener onDeleteImageButtonClickListener) {
        this.onDeleteImageButtonClickListener = onDeleteImageButtonClickListener;
    }
}
