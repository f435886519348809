/*
 * Inflates a horizontal bar whose filled part is sized by a layout weight taken from progress and
 * maximum, with a separate text line for a progress/max label. Backgrounds for the track and the
 * fill can come from XML attributes. setMax and setProgress store values and resize the fill,
 * while setShowInfoWithProgressAndMax only changes the text.
 */
package com.renvodex.class_app.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvodex.R;

public class MyProgressBar extends LinearLayout {

    @BindView(R.id.exp_progress)
    TextView expProgress;
    @BindView(R.id.progress_layout)
    LinearLayout progressLayout;
    @BindView(R.id.exp_textView)
    TextView expTextView;
    @BindView(R.id.text_textView)
    TextView textTextView;

    public MyProgressBar(Context context) {
        super(context);
    }

    public MyProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.control_progressbar, this, true);
        // Binding must follow inflation because the bound views live in the inflated layout.
        ButterKnife.bind(this);

        // Index 0 is the track background and index 1 is the fill background; an absent one leaves
        // the layout's own background in place.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyProgressBar);

        Drawable progressLayoutBackground = typedArray.getDrawable(0);
        if (progressLayoutBackground != null) {
            progressLayout.setBackground(progressLayoutBackground);
        }

        Drawable expProgressBackground = typedArray.getDrawable(1);
        if (expProgressBackground != null) {
            expProgress.setBackground(expProgressBackground);
        }

    }


    private int mMax, mProgress;//总元素数目，已完成元素数目

    /**
     * 设置总进度数目,在这里做参数异常判断
     *
     * @param max
     */
    public synchronized void setMax(int max) {
        if (max < 0) {
            max = 0;
        }

        if (max != mMax) {
            mMax = max;
            postInvalidate();

            // Lowering the maximum pulls stored progress down with it, so progress never exceeds
            // max right after this call.
            if (mProgress > mMax) {
                mProgress = mMax;
            }

            refreshProgress();
        }
    }

    /**
     * 设置已完成进度
     *
     * @param progress
     */
    public synchronized void setProgress(int progress) {

        // An unchanged value skips the relayout. Values are not clamped here; refreshProgress caps
        // them at max when sizing the fill.
        if (progress == mProgress) {
            return;
        }

        mProgress = progress;
        refreshProgress();
    }

    private void refreshProgress() {

        float percent = 0.0f;//横向等分的百分比

        if (mProgress > 0) {//只有当进度是大于0的时候才处理，否则为默认的0f
            int p = mProgress > mMax ? mMax : mProgress;//已完成进度
            // For example, 3 of 10 gives weight 0.3, while 1 of 100 gives 0.01, which is raised to
            // 0.05. With max 0 and progress above 0, the weight is also 0.05.
            percent = mMax > 0 ? p / (float) mMax : 0;
            percent = percent > 0.05f ? percent : 0.05f;//保证最小百分比为0.05，让进度条在0的时候可见
        }
        //重新设置layoutparams中的横向权重
        expProgress.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, percent));
    }
    
    /**
     * Sets only the label; for example, (3, 10) shows "3/10". The stored values and the bar are
     * left unchanged.
     */
    public void setShowInfoWithProgressAndMax(int progress, int max) {
        expTextView.setText(progress + "/" + max);
    }
}
