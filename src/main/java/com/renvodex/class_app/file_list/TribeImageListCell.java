/*
 * Draws one image tile for a two-column grid. The constructor inflates the tile layout and binds
 * its child views. bind then sizes the image view to a column width and a height that keeps the
 * image's proportions, loads the URL into it center-cropped with Glide, and sets the styled source
 * line.
 */
package com.renvodex.class_app.file_list;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.belriria.core.utils.OtherTools;
import cn.belriria.core.utils.SimpleDensityTools;
import cn.belriria.core.utils.SpannableStringHelperBuilder;
import cn.belriria.core.views.BaseControl;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renvodex.R;

import core_lib.domainbean_model.NewPostsList.NewImageInfo;

public class TribeImageListCell extends BaseControl<NewImageInfo> {
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.count_textView)
    TextView countTextView;
    @BindView(R.id.source_textView)
    TextView sourceTextView;

    public TribeImageListCell(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.cell_tribe_image_list,this);
        // Binding must come after inflate, because the lookups search the children that inflate
        // has just added.
        ButterKnife.bind(this);
    }



    @Override
    public void unbind() {

    }

    @Override
    public void bind(NewImageInfo data) {

        // For example, on a 1080-pixel screen where dpToPx(40) returns 120, this gives
        // (1080-120)/2 = 480.
        int columnWidth = (OtherTools.getScreenWidthPixels()-SimpleDensityTools.dpToPx(40))/2;//40:间隔  2  两列
        int w = data.getWidth();
        int h = data.getHeight();
        String url = data.getImageUrl();
        // Height keeps the image's aspect ratio. A 800x600 image at 480 wide gives 480*600/800 =
        // 360; multiplying before dividing limits integer truncation. An unknown width (0) gives a
        // square cell.
        int imageViewHeight = w > 0 ? columnWidth*h/w : columnWidth;
        // Both dimensions are written on every bind because a recycled cell still holds the size
        // of the item it showed before.
        imageView.getLayoutParams().height = imageViewHeight;
        imageView.getLayoutParams().width = columnWidth;

        // centerCrop fills the whole sized view and trims the overflow, so rounding in the
        // computed height leaves no empty band.
        RequestOptions requestOptions = new RequestOptions().centerCrop();
        Glide.with(getContext()).load(url).apply(requestOptions).into(imageView);
        SpannableStringHelperBuilder stringHelperBuilder = new SpannableStringHelperBuilder();
        stringHelperBuilder.append("张三");
        stringHelperBuilder.append(R.color.image_List_source_text_color,"上传于23:39");

        sourceTextView.setText(stringHelperBuilder.build());
    }


}
