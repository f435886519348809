/*
 * Plain text block for the rich media editor. It is an AppCompatEditText styled with a transparent
 * background, top-left gravity, extra line spacing and 16sp text, and it reports the Text type
 * along with its current content.
 */
package com.renvodex.class_app.submit_rich_media.rich_media_controls;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.Gravity;

import cn.belriria.core.utils.SimpleDensityTools;

import com.renvodex.class_app.submit_rich_media.interfaces.IRichMediaControlOfText;

import core_lib.global_data_cache.GlobalConstant;

public class RichMediaControlOfText extends AppCompatEditText implements IRichMediaControlOfText {


    public RichMediaControlOfText(Context context) {
        super(context);
        // Both constructors apply the same styling, so instances inflated from XML and instances
        // created in code look alike.
        initViews(context);
    }

    public RichMediaControlOfText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        setBackgroundColor(Color.TRANSPARENT);
        setGravity(Gravity.TOP | Gravity.LEFT);
        // Adds 5dp, converted to pixels, between lines; the multiplier of 1 leaves the font's own
        // spacing unscaled.
        setLineSpacing(SimpleDensityTools.dpToPx(5f), 1f);
        setTextSize(16f);
    }

    @Override
    public GlobalConstant.RichMediaTypeEnum getRichMediaType() {
        return GlobalConstant.RichMediaTypeEnum.Text;
    }

    @Override
    public String getTextString() {
        // Copies the editable content into a String, so callers get a snapshot rather than the
        // live Editable.
        return getText().toString();
    }


}
