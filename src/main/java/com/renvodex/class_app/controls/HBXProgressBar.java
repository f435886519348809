/*
 * Draws a horizontal progress bar whose filled part is the expProgress view, sized by a layout
 * weight taken from progress over max. Two text views beside it are set directly by callers.
 * setMax and setProgress store their values and recompute the weight. The text set by
 * setShowInfoWithProgressAndMax does not depend on either value.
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

/**
 * 自定义进度条
 */
public class HBXProgressBar extends LinearLayout {

	@BindView(R.id.exp_progress)
	TextView expProgress;
	@BindView(R.id.progress_layout)
	LinearLayout progressLayout;
	@BindView(R.id.exp_textView)
	TextView expTextView;
	@BindView(R.id.text_textView)
	TextView textTextView;

	private int mProgress;
	private int mMax;

	public HBXProgressBar(Context context) {
		super(context);
	}

	/**
	 * Only this constructor inflates the layout and binds the child views; with the one-argument
	 * constructor they stay null.
	 */
	public HBXProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);

		LayoutInflater mInflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mInflater.inflate(R.layout.control_progressbar, this, true);
		ButterKnife.bind(this);
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyProgressBar);
		// Indices 0 and 1 are the first two attributes of the MyProgressBar styleable; a missing
		// one keeps the layout's own background.
		Drawable progressLayoutBackground = typedArray.getDrawable(0);
		if (progressLayoutBackground != null) {
			progressLayout.setBackground(progressLayoutBackground);
		}

		Drawable expProgressBackground = typedArray.getDrawable(1);
		if (expProgressBackground != null) {
			expProgress.setBackground(expProgressBackground);
		}
		typedArray.recycle();
	}

	public synchronized void setMax(int max) {
		// A negative max becomes 0, and an unchanged max does nothing. Progress above a new max is
		// cut down to it.
		if (max < 0) {
			max = 0;
		}
		if (max != mMax) {
			mMax = max;
			postInvalidate();

			if (mProgress > max) {
				mProgress = max;
			}
			refreshProgress();
		}
	}

	public synchronized void setProgress(int progress) {
		if (progress == mProgress) {
			return;
		}

		mProgress = progress;

		refreshProgress();
	}

	private void refreshProgress() {
		float progressPercent = 0.0f;
		// The weight is progress/max, capped at 1 and raised to at least 0.05 when progress is
		// positive. For example, 3 of 40 gives 0.075, and 1 of 100 gives 0.01, raised to 0.05. 50
		// of 40 gives 1, any positive progress with max 0 gives 0.05, and zero or negative
		// progress gives 0.
		if (mProgress > 0) {
			final int scale = mProgress > mMax ? mMax : mProgress;
			if (mMax > 0) {
				progressPercent = (float) scale / (float) mMax;
			}

			// 设置进度条的最小值
			if (progressPercent <= 0.05f) {
				progressPercent = 0.05f;
			}
		}
		// Zero width plus a weight lets the weight decide expProgress's width within its parent.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
				(0, LinearLayout.LayoutParams.MATCH_PARENT, progressPercent);
		expProgress.setLayoutParams(params);
	}

	/**
	 * 设置展示的条数
	 *
	 * @param progress
	 * @param max
	 */
	public void setShowInfoWithProgressAndMax(int progress, int max) {
		// Sets the text only: (3, 10) shows "3/10", and the bar is not changed.
		expTextView.setText(progress + "/" + max);
	}

	public void setProgressText(String text) {
		textTextView.setText(text);
	}

	public void setExpProgressBackground(Drawable progressBackground) {
		expProgress.setBackground(progressBackground);
	}
}
