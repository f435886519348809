/*
 * Abstract RelativeLayout base for composite views that take a data model through bind and release
 * it through unbind; the constructors only pass through to RelativeLayout, including the one XML
 * inflation uses.
 */
package cn.belriria.core.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 组合控件基类
 */
public abstract class BaseControl<DataModel> extends RelativeLayout implements IDataBind<DataModel> {

    public BaseControl(Context context) {
        super(context);
    }

    public BaseControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseControl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
