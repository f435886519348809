/*
 * A full-screen black popup that previews one local photo. Still images go into a zoomable
 * PhotoView and GIFs into a plain ImageView, with the other view hidden. The back button only
 * closes the popup, while the choose button closes it and then calls OnChooseButtonClickListener.
 * Every dismissal clears Glide's memory cache through unbind.
 */
package com.renvodex.class_app.local_photo_picker;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.belriria.core.utils.local_photo_query.LocalPhoto;

import com.bumptech.glide.Glide;
import com.renvodex.R;

import uk.co.senab.photoview.PhotoView;

public class BigPictureShowForLocalPhotoPopupWindow extends PopupWindow {
    private Context context;

    /*==========================================================================================
    View define
    ========================================================================================*/
    @BindView(R.id.back_button)
    TextView backButton;
    @BindView(R.id.choose_button)
    TextView chooseButton;
    @BindView(R.id.photoView)
    PhotoView photoView;
    @BindView(R.id.root_layout)
    RelativeLayout rootLayout;
    @BindView(R.id.gifView)
    ImageView gifView;

    public BigPictureShowForLocalPhotoPopupWindow(Context context, final LocalPhoto localPhoto, final OnChooseButtonClickListener onChooseButtonClickListener) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View contentView = layoutInflater.inflate(R.layout.popupwindow_big_picture_show_for_local_album, null);
        // Binding must happen first, because the listener and visibility calls below use the bound
        // fields.
        ButterKnife.bind(this, contentView);

        this.context = context;

        //设置其base
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.setContentView(contentView);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // The popup is not focusable, so key events such as Back go to the Activity underneath,
        // which decides whether to dismiss the popup.
        this.setFocusable(false);
        ColorDrawable dw = new ColorDrawable(ContextCompat.getColor(context, R.color.black));
        this.setBackgroundDrawable(dw);

        //返回按钮
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        //选择按钮
        chooseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is dismissed before the listener runs, so the listener can finish the
                // Activity without the popup still showing.
                dismiss();
                if(onChooseButtonClickListener != null) {
                    onChooseButtonClickListener.onChooseButtonClick();
                }
            }
        });

        // Exactly one of the two views stays visible, and the Glide target below picks that same
        // view with the same isGif test.
        if(localPhoto.isGif()) {
            photoView.setVisibility(View.GONE);
        } else {
            gifView.setVisibility(View.GONE);
            photoView.setZoomable(true);
        }
        Glide.with(context).load(localPhoto.getImage()).into(localPhoto.isGif() ? gifView : photoView);
    }

    public interface OnChooseButtonClickListener {
        void onChooseButtonClick();
    }


    /***********************************************************************************

     ** 函数名称  show

     ** 功能描述  展示大图弹窗

     ** 输入参数  view：弹窗锚点view
     ***********************************************************************************/
    public void show(View view) {
        // Shown as a drop-down of the anchor view, sized by the MATCH_PARENT width and height set
        // in the constructor.
        this.showAsDropDown(view);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        unbind();
    }

    public void unbind() {
        // Clears Glide's whole memory cache, not just this photo, so images shown elsewhere must
        // be loaded again from outside memory.
        Glide.get(context).clearMemory();
    }
}
