/*
 * Builds a title bar as a RelativeLayout whose children come from one fixed layout, inflated into
 * the bar itself by the two-argument constructor. That constructor then binds those children
 * through ButterKnife and styles the background, the title, the left button and the right button
 * from R.styleable.TitleBar values, reading each value by index. After construction, the public
 * setters change text, icons, enabled state, visibility and background alpha, and the click
 * setters hand listeners to the matching child. Only the setTitle overloads check for unbound
 * views, so the other setters expect the binding step to have run.
 */
package com.renvodex.class_app.controls;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.belriria.core.utils.SimpleDensityTools;

import com.renvodex.R;

public class TitleBar extends RelativeLayout {

    /**
     * Package-private and non-final so TitleBar_ViewBinding can assign them during binding and
     * clear them on unbind; they stay null until binding runs.
     */
    @BindView(R.id.title_textView) TextView titleTextView;
    @BindView(R.id.left_button) TextView leftButton;
    @BindView(R.id.right_button) TextView rightButton;
    @BindView(R.id.root_layout) RelativeLayout rootLayout;
    @BindView(R.id.title_bar_background) ImageView titleBarBackground;

    /**
     * Passing null removes any listener previously set on that child view; the same holds for the
     * two button variants below.
     */
    public void setOnTitleClickListener(@Nullable OnClickListener listener) { titleTextView.setOnClickListener(listener); }

    public void setOnLeftButtonClickListener(@Nullable OnClickListener listener) { leftButton.setOnClickListener(listener); }

    public void setOnRightButtonClickListener(@Nullable OnClickListener listener) { rightButton.setOnClickListener(listener); }

    /**
     * Inflates and binds nothing, so every view field stays null on a bar built this way.
     */
    public TitleBar (Context context) { super(context); }
    public TitleBar (Context context, AttributeSet attributes) {
        super(context, attributes);

        // Each number passed to a getter below is an index into this array, in
        // R.styleable.TitleBar order.
        TypedArray typedArray = context.obtainStyledAttributes(attributes, R.styleable.TitleBar);
        try {
            LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // attachToRoot true makes the inflated views children of this bar, and this has to
            // happen before ButterKnife looks them up by id.
            inflater.inflate(R.layout.control_titlebar_general, this, true);

            // Fills the @BindView fields through TitleBar_ViewBinding; an id missing from the
            // inflated layout makes binding throw, and the catch below wraps that.
            ButterKnife.bind(this);

            // Initialize title bar background.
            Drawable bgImage = typedArray.getDrawable(13);
            // Index 13 is read first as a drawable; only when that gives null is it read as a
            // color, with -1 marking "not set". With neither, the background stays as inflated.
            if (bgImage != null) {
                this.titleBarBackground.setBackgroundDrawable(bgImage);
            } else {
                int bgColor = typedArray.getColor(13, -1);
                if (bgColor != -1) { this.titleBarBackground.setBackgroundColor(bgColor); }
            }

            // Initialize Title TextView.
            String titleString = typedArray.getString(9);
            // A missing string gives null, which TextView shows as empty text.
            this.titleTextView.setText(titleString);

            ColorStateList textColor = typedArray.getColorStateList(10);
            if (textColor != null) { this.titleTextView.setTextColor(textColor); }

            Drawable icon = typedArray.getDrawable(8);
            // setCompoundDrawables draws only within bounds already set, so each icon gets bounds
            // of its minimum size; a null icon clears the right-hand slot.
            if (icon != null) { icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight()); }
            this.titleTextView.setCompoundDrawables(null, null, icon, null);

            // The default is BOLD, so the title is bold unless the attribute drops the bold bit: 3
            // (bold and italic) gives 3 & 1 = 1 and stays bold, 2 (italic) gives 0 and does not.
            // Only fake bold is applied, so the other style bits have no effect.
            int style = typedArray.getInt(12, Typeface.BOLD);
            this.titleTextView.getPaint().setFakeBoldText((style & Typeface.BOLD) != 0);

            // Initialize left button.
            String leftButtonString = typedArray.getString(1);
            this.leftButton.setText(leftButtonString);

            Drawable leftButtonIcon = typedArray.getDrawable(0);
            if (leftButtonIcon != null) { leftButtonIcon.setBounds(0, 0, leftButtonIcon.getMinimumWidth(), leftButtonIcon.getMinimumHeight()); }
            // The icon sits left of the text; a null icon clears that slot.
            this.leftButton.setCompoundDrawables(leftButtonIcon, null, null, null);

            // Initialize right button.
            String rightButtonString = typedArray.getString(4);
            this.rightButton.setText(rightButtonString);

            ColorStateList rightButtonColor = typedArray.getColorStateList(7);
            if (rightButtonColor != null) { this.rightButton.setTextColor(rightButtonColor); }

            Drawable rightButtonIcon = typedArray.getDrawable(3);
            if (rightButtonIcon != null) {
                // With an icon, the button's layout params are replaced, dropping any rules from
                // the inflated layout: it wraps its width, fills the bar's height and is pinned
                // right, centred vertically.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                this.rightButton.setLayoutParams(params);
                rightButtonIcon.setBounds(0, 0, rightButtonIcon.getMinimumWidth(), rightButtonIcon.getMinimumHeight());
            }
            this.rightButton.setCompoundDrawables(null, null, rightButtonIcon, null);

            // The button stays enabled unless the attribute is false.
            boolean rightButtonEnable = typedArray.getBoolean(2, true);
            this.rightButton.setEnabled(rightButtonEnable);

            // The size is read in pixels and COMPLEX_UNIT_PX applies it unscaled; without the
            // attribute it falls back to SimpleDensityTools.spToPx(15).
            int rightButtonTextSize = typedArray.getDimensionPixelSize(5, SimpleDensityTools.spToPx(15));
            this.rightButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightButtonTextSize);

            // Unlike the title, this defaults to NORMAL, so the right button is bold only when the
            // attribute sets the bold bit.
            int rightButtonTextStyle = typedArray.getInt(6, Typeface.NORMAL);
            this.rightButton.getPaint().setFakeBoldText((rightButtonTextStyle & Typeface.BOLD) != 0);

        } catch (Exception e) {
            // Every failure, checked or not, reaches the caller as an unchecked exception carrying
            // the original as its cause.
            throw new RuntimeException(e);
        } finally {
            // The array is recycled even when inflation or binding throws. The error goes on to
            // the caller, so no partly initialised bar is left behind.
            typedArray.recycle();
        }
    }

    public void setTitle(String newTitle) {
        // The null check lets this run on a bar from the one-argument constructor, where nothing
        // was bound.
        if (this.titleTextView != null) { this.titleTextView.setText(newTitle); }
    }

    public void setTitle(@StringRes int stringResId) {
        if (this.titleTextView != null) { this.titleTextView.setText(stringResId); }
    }

    public void setLeftButtonText(String buttonText) { this.leftButton.setText(buttonText); }

    public void setRightButtonText(String buttonText) { this.rightButton.setText(buttonText); }

    public void setLeftButtonIcon(@DrawableRes int drawableResId) {
        Drawable icon = ContextCompat.getDrawable(this.getContext(), drawableResId);
        // The intrinsic-bounds variant sets the bounds itself; a null drawable leaves the current
        // icon in place instead of clearing it.
        if (icon != null) { this.leftButton.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null); }
    }

    public void setRightButtonIcon(@DrawableRes int drawableResId) {
        Drawable icon = ContextCompat.getDrawable(this.getContext(), drawableResId);
        if (icon != null) {
            // Unlike the constructor, this adds no CENTER_VERTICAL rule and puts the icon left of
            // the text; the params change only when the drawable loads.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            this.rightButton.setLayoutParams(params);
            this.rightButton.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        }
    }

    public void setRightButtonEnabled(boolean enabled) { this.rightButton.setEnabled(enabled); }
    /**
     * INVISIBLE keeps the button's space in the layout; passing false shows it again.
     */
    public void hideRightButton(boolean hide) { this.rightButton.setVisibility(hide ? View.INVISIBLE : View.VISIBLE); }
    /**
     * Only the background image view fades; the title and buttons keep their own alpha.
     */
    public void setBGAlpha(float alpha) { this.titleBarBackground.setAlpha(alpha); }
}
