/*
 * Shows a dialog anchored to the bottom of the screen. It has a dimmed full-screen backdrop and a
 * panel of stacked text rows, with a cancel row last. The constructor reads style values and
 * builds an empty backdrop and panel. addItems fills the panel, so the title, title size and
 * cancel text must be set before it is called. showMenu shows the dialog and plays slide-up and
 * fade-in animations, and dismissMenu closes it and starts the reverse. A click on an item row
 * closes the sheet and reports the row index through MenuItemClickListener; a tap on the backdrop
 * closes the sheet only when that is allowed.
 */
package com.renvodex.class_app.controls;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.StyleRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvodex.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ActionSheet extends Dialog implements View.OnClickListener {

    /**
     * Enter and exit animations both last 300 ms, so the slide and the fade finish together.
     */
    private static final int TRANSLATE_DURATION = 300;
    private static final int ALPHA_DURATION = 300;

    /**
     * Item rows take ids from CANCEL_BUTTON_ID + 1 upward and the backdrop uses BG_VIEW_ID.
     * onClick can therefore tell backdrop, cancel and item rows apart by id alone, and it gets the
     * row index by subtraction.
     */
    private static final int CANCEL_BUTTON_ID = 100;
    private static final int BG_VIEW_ID = 10;

    private MenuItemClickListener mListener;
    /**
     * Row texts in display order, with the title inserted at index 0 when one is set; the indices
     * in this list are the positions passed to the listener.
     */
    private List<String> items;
    private String title = "";
    /**
     * Applies only to the title row.
     */
    private int titleTextSize;
    /**
     * Size for the item rows and the cancel row; TextView.setTextSize reads a plain number as sp.
     */
    private int textSize;
    private Context mContext;
    private String cancelTitle = "";
    private View mView;
    private View mBg;
    private LinearLayout mPanel;
    /**
     * While this is false (the default), taps on the backdrop are ignored, so only an item row or
     * the cancel row closes the sheet.
     */
    private boolean mCancelableOnTouchOutside;
    /**
     * Starts true so the first showMenu() goes through. showMenu and dismissMenu flip it so that
     * repeated calls are dropped; the back key closes the sheet without it, so showMenu also
     * checks isShowing().
     */
    private boolean mDismissed = true;
    private boolean isCancel = true;
    private final int defStyleRes;
    /**
     * Style values read once in initViews; createItems takes backgrounds, spacing and padding from
     * here.
     */
    private Attributes mAttrs;

    //加了一个字体的大小
    public ActionSheet(Context context, int actionSheetTextSize) {
        // With style 0, values come only from the context's theme; anything the theme does not set
        // keeps the Attributes default.
        this(context, 0, actionSheetTextSize);
    }

    public ActionSheet(Context context, @StyleRes int defStyleRes, int actionSheetTextSize) {
        super(context, android.R.style.Theme_Light_NoTitleBar);
        this.mContext = context;
        this.defStyleRes = defStyleRes;
        this.textSize = actionSheetTextSize;
        initViews();
        // The window is anchored at the bottom and its own background is fully transparent, so
        // only the backdrop's color and the panel can be seen.
        getWindow().setGravity(Gravity.BOTTOM);
        ColorDrawable dw = new ColorDrawable();
        dw.setAlpha(0);
        getWindow().setBackgroundDrawable(dw);

    }

    //如果输入框已经打开，应该把输入框关闭，避免键盘多次弹出
    public void initViews() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService
                (Context.INPUT_METHOD_SERVICE);
        // The context is cast to Activity whenever the input method reports itself active, so the
        // sheet must then be built from an Activity context.
        boolean isOpen = imm.isActive();
        if (isOpen) {
            //隐藏输入法
            View view = ((Activity) mContext).getCurrentFocus();
            if (view != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(),
                        0);
            }
        }
        // The attributes have to exist before createItems runs, and createItems is reached only
        // later, through addItems.
        mAttrs = readAttributes();
        mView = createView();
        // These enter animations start before the view is attached; showMenu starts them again
        // once the content is on screen.
        mBg.startAnimation(createAlphaInAnimation());
        mPanel.startAnimation(createTranslationInAnimation());
    }

    /**
     * fromY = +1 relative to self starts the view one of its own heights below its place and moves
     * it up to that place, so the panel slides up from the bottom edge.
     */
    private Animation createTranslationInAnimation() {
        int type = TranslateAnimation.RELATIVE_TO_SELF;
        TranslateAnimation an = new TranslateAnimation(type, 0, type, 0, type, +1, type, 0);
        an.setDuration(TRANSLATE_DURATION);
        return an;
    }

    private Animation createAlphaInAnimation() {
        AlphaAnimation an = new AlphaAnimation(0, 1);
        an.setDuration(ALPHA_DURATION);
        return an;
    }

    /**
     * Reverse of the slide-in: the view ends one own height below its place. setFillAfter keeps
     * each view at its end state, so the panel stays off its place and the backdrop stays
     * transparent until an enter animation replaces it.
     */
    private Animation createTranslationOutAnimation() {
        int type = TranslateAnimation.RELATIVE_TO_SELF;
        TranslateAnimation an = new TranslateAnimation(type, 0, type, 0, type, 0, type, +1);
        an.setDuration(TRANSLATE_DURATION);
        an.setFillAfter(true);
        return an;
    }

    private Animation createAlphaOutAnimation() {
        AlphaAnimation an = new AlphaAnimation(1, 0);
        an.setDuration(ALPHA_DURATION);
        an.setFillAfter(true);
        return an;
    }

    /**
     * Builds the root FrameLayout. The backdrop is added first and the panel second, so the panel
     * draws above the backdrop and takes the taps made on it.
     */
    private View createView() {
        FrameLayout parent = new FrameLayout(mContext);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        params.gravity = Gravity.BOTTOM;
        parent.setLayoutParams(params);

        // Bg
        mBg = new View(mContext);
        mBg.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        mBg.setBackgroundColor(mContext.getResources().getColor(R.color.ActionSheet_BgColor));
        mBg.setId(BG_VIEW_ID);
        // The backdrop's clicks go to onClick, which closes the sheet only when
        // mCancelableOnTouchOutside is set.
        mBg.setOnClickListener(this);

        // ActionSheet Panel
        mPanel = new LinearLayout(mContext);
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT: the panel spans the full width and is only as
        // tall as its rows.
        FrameLayout.LayoutParams paramsPanel = new FrameLayout.LayoutParams(-1, -2);
        paramsPanel.gravity = Gravity.BOTTOM;
        mPanel.setLayoutParams(paramsPanel);
        mPanel.setOrientation(LinearLayout.VERTICAL);

        parent.addView(mBg);
        parent.addView(mPanel);

        return parent;
    }

    //有标题时，标题作为第一项显示，字体大小单独设置
    private void createItems() {
        // Each row's background depends on its place. A lone row uses the single shape; otherwise
        // the first row gets the top shape, the last the bottom shape and the rest the middle
        // shape. Three rows, for example, get top, middle, bottom.
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                TextView textView = new TextView(mContext);
                // Row i gets id 101 + i, and onClick subtracts 101 again. With title "T" and items
                // "A", "B", the list is T, A, B with ids 101, 102, 103, so a tap on B reports
                // position 2.
                textView.setId(CANCEL_BUTTON_ID + i + 1);
                textView.setOnClickListener(this);
                textView.setText(items.get(i));
                textView.setTextColor(mContext.getResources().getColor(R.color.ActionSheet_otherButtonTextColor));
                textView.setTextSize(textSize);
                textView.setHeight(dp2px(58));
                textView.setGravity(Gravity.CENTER);
                if (items.size() == 1) {
                    textView.setBackgroundDrawable(mAttrs.otherButtonSingleBackground);
                } else {
                    if (i == 0) {
                        //表示第一部分
                        if (TextUtils.isEmpty(this.title)) {
                            //如果为null或者空白，就按照没有标题时候
                            textView.setBackgroundDrawable(mAttrs.otherButtonTopBackground);
                        } else {
                            //这种，有标题，第一个其他按钮的背景；
                            textView.setBackgroundDrawable(mAttrs.otherButtonTopBackground);
                            // The title row keeps the top background but uses titleTextSize in
                            // place of textSize.
                            textView.setTextSize(titleTextSize);
                            textView.setHeight(dp2px(58));
                            textView.setTextColor(mContext.getResources().getColor(R.color.ActionSheet_otherButtonTextColor));
                            //标题不响应点击
                            textView.setOnClickListener(null);
                        }
                    } else if (i == items.size() - 1) {

                        textView.setBackgroundDrawable(mAttrs.otherButtonBottomBackground);
                    } else {
                        textView.setBackgroundDrawable(mAttrs.otherButtonMiddleBackground);
                    }
                }

                // Only rows after the first get otherButtonSpacing as a top margin, so gaps fall
                // between rows and not above the first row.
                if (i > 0) {
                    LinearLayout.LayoutParams params = createButtonLayoutParams();
                    params.topMargin = mAttrs.otherButtonSpacing;
                    mPanel.addView(textView, params);
                } else {
                    mPanel.addView(textView);
                }
            }
        }

        // The cancel row is added after the item rows on every createItems call, with id
        // CANCEL_BUTTON_ID, so it always ends the panel.
        TextView textView = new TextView(mContext);
        textView.setTextSize(textSize);  //取消按钮的大小
        textView.setId(CANCEL_BUTTON_ID);
        textView.setBackgroundDrawable(mAttrs.cancelButtonBackground);
        textView.setHeight(dp2px(58));
        textView.setGravity(Gravity.CENTER);
        textView.setText(cancelTitle);
        textView.setTextColor(mContext.getResources().getColor(R.color.ActionSheet_otherButtonTextColor));
        textView.setOnClickListener(this);
        LinearLayout.LayoutParams params = createButtonLayoutParams();
        // cancelButtonMarginTop separates the cancel row from the item rows; it defaults to 0.
        params.topMargin = mAttrs.cancelButtonMarginTop;
        mPanel.addView(textView, params);

        // The panel's background and padding come from the style; by default the background is
        // transparent and the padding is 0.
        mPanel.setBackgroundDrawable(mAttrs.background);
        mPanel.setPadding(mAttrs.padding, mAttrs.padding, mAttrs.padding, mAttrs.padding);
    }

    /**
     * Full width and content height; each caller then sets its own top margin.
     */
    public LinearLayout.LayoutParams createButtonLayoutParams() {
        return new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * The content view is set after show(). A second call while shown does nothing. The enter
     * animations start again, replacing the exit ones a previous dismissMenu left on the views.
     */
    public void showMenu() {
        if (!mDismissed && isShowing()) {
            return;
        }
        show();
        getWindow().setContentView(mView);
        mBg.startAnimation(createAlphaInAnimation());
        mPanel.startAnimation(createTranslationInAnimation());
        mDismissed = false;
    }

    /**
     * Returns early while mDismissed is true, so a second call, or a call before showMenu, does
     * nothing. Otherwise it dismisses the dialog, starts the exit animations and sets the flag.
     */
    public void dismissMenu() {
        if (mDismissed) {
            return;
        }
        dismiss();
        onDismiss();
        mDismissed = true;
    }

    private void onDismiss() {
        mPanel.startAnimation(createTranslationOutAnimation());
        mBg.startAnimation(createAlphaOutAnimation());
    }

    /**
     * Takes effect only if called before addItems, because that is where the title is inserted
     * into the list. A null or empty title adds no title row.
     */
    public ActionSheet setTitleAndTitleTextSize(String title, int titleTextSize) {
        this.title = title;
        this.titleTextSize = titleTextSize;
        return this;
    }

    /**
     * createItems reads cancelTitle, so this too must come before addItems; if it comes later, the
     * cancel row keeps the text it already has.
     */
    public ActionSheet setCancelButtonTitle(String title) {
        this.cancelTitle = title;
        return this;
    }

    /**
     * Resolves the string resource through the stored context, then stores the result as above.
     */
    public ActionSheet setCancelButtonTitle(int resourceId) {
        return setCancelButtonTitle(mContext.getString(resourceId));
    }

    /**
     * onClick reads this on every backdrop tap, so it can be changed at any time.
     */
    public ActionSheet setCancelableOnTouchMenuOutside(boolean cancelable) {
        this.mCancelableOnTouchOutside = cancelable;
        return this;
    }

    /**
     * Null or empty input leaves the sheet unchanged and builds no rows, not even the cancel row.
     * Otherwise the list from Arrays.asList is copied into an ArrayList, because a fixed-size list
     * cannot take the title at index 0; createItems then adds the rows.
     */
    public ActionSheet addItems(String... titles) {
        if (titles == null || titles.length == 0) {
            return this;
        }
        List<String> stringList = Arrays.asList(titles);
        items = new ArrayList<String>(stringList);
        if (!TextUtils.isEmpty(title)) {
            items.add(0, title);
        }
        createItems();
        return this;
    }

    public ActionSheet setItemClickListener(MenuItemClickListener listener) {
        this.mListener = listener;
        return this;
    }

    /**
     * Starts from the Attributes defaults and overrides a value only where the style or theme
     * supplies one. A drawable is replaced only when it is non-null, and colors and dimensions
     * fall back to the current default.
     */
    private Attributes readAttributes() {

        Attributes attrs = new Attributes(mContext);
        TypedArray ta = mContext.obtainStyledAttributes(null, R.styleable.ActionSheet, 0, defStyleRes);

        Drawable b = ta.getDrawable(R.styleable.ActionSheet_actionSheetBackground);
        if (b != null) {
            attrs.background = b;
        }

        b = ta.getDrawable(R.styleable.ActionSheet_cancelButtonBackground);
        if (b != null) {
            attrs.cancelButtonBackground = b;
        }

        b = ta.getDrawable(R.styleable.ActionSheet_otherButtonTopBackground);
        if (b != null) {
            attrs.otherButtonTopBackground = b;
        }

        b = ta.getDrawable(R.styleable.ActionSheet_otherButtonMiddleBackground);
        if (b != null) {
            attrs.otherButtonMiddleBackground = b;
        }

        b = ta.getDrawable(R.styleable.ActionSheet_otherButtonBottomBackground);
        if (b != null) {
            attrs.otherButtonBottomBackground = b;
        }

        b = ta.getDrawable(R.styleable.ActionSheet_otherButtonSingleBackground);
        if (b != null) {
            attrs.otherButtonSingleBackground = b;
        }

        attrs.cancelButtonTextColor = ta.getColor(
                R.styleable.ActionSheet_cancelButtonTextColor, attrs.cancelButtonTextColor);
        attrs.otherButtonTextColor = ta.getColor(
                R.styleable.ActionSheet_otherButtonTextColor, attrs.otherButtonTextColor);

        // getDimension returns pixels as a float, and the cast drops the fraction: 7.5 px becomes
        // 7.
        attrs.padding = (int) ta.getDimension(R.styleable.ActionSheet_actionSheetPadding, attrs.padding);
        attrs.otherButtonSpacing = (int) ta.getDimension(
                R.styleable.ActionSheet_otherButtonSpacing, attrs.otherButtonSpacing);
        attrs.cancelButtonMarginTop = (int) ta.getDimension(
                R.styleable.ActionSheet_cancelButtonMarginTop, attrs.cancelButtonMarginTop);
        attrs.actionSheetTextSize = ta.getDimensionPixelSize(
                R.styleable.ActionSheet_actionSheetTextSize, (int) attrs.actionSheetTextSize);

        // Recycled before returning, so every value has to be read above this line.
        ta.recycle();
        return attrs;
    }

    @Override
    public void onClick(View v) {
        // Backdrop taps are dropped unless mCancelableOnTouchOutside is true. Any other click,
        // cancel included, closes the sheet first.
        if (v.getId() == BG_VIEW_ID) {
            if (!mCancelableOnTouchOutside) {
                return;
            }
        }
        dismissMenu();
        // Only item rows reach the listener, at position id - 101; id 103 gives 2. The title row
        // has no click listener, so position 0 is reported only when no title is set.
        if (v.getId() != CANCEL_BUTTON_ID && v.getId() != BG_VIEW_ID) {
            if (mListener != null) {
                mListener.onItemClick(v.getId() - CANCEL_BUTTON_ID - 1);
            }
            isCancel = false;
        }
    }

    /**
     * itemPosition indexes the items list, including the title when one is set.
     */
    public interface MenuItemClickListener {
        void onItemClick(int itemPosition);
    }

    /**
     * Holds the look of the sheet. The constructor fills in defaults from app drawables and
     * colors, and readAttributes then overrides them from the style.
     */
    private class Attributes {
        private Context mContext;
        private Drawable background;
        private Drawable cancelButtonBackground;
        private Drawable otherButtonTopBackground;
        private Drawable otherButtonMiddleBackground;
        private Drawable otherButtonBottomBackground;
        private Drawable otherButtonSingleBackground;

        private int cancelButtonTextColor;
        private int otherButtonTextColor;

        private int padding;
        private int otherButtonSpacing;
        private int cancelButtonMarginTop;
        private float actionSheetTextSize;

        public Attributes(Context context) {
            mContext = context;
            background = new ColorDrawable(Color.TRANSPARENT);
            otherButtonMiddleBackground = ContextCompat.getDrawable(mContext, R.drawable.shape_actionsheet_middle_bg);
            otherButtonBottomBackground = ContextCompat.getDrawable(mContext, R.drawable.shape_actionsheet_bottom_bg);
            otherButtonSingleBackground = ContextCompat.getDrawable(mContext, R.drawable.shape_actionsheet_single_bg);
            otherButtonTopBackground = ContextCompat.getDrawable(mContext, R.drawable.shape_actionsheet_top_bg);
            cancelButtonBackground = ContextCompat.getDrawable(mContext, R.drawable.shape_actionsheet_cancel_bg);

            cancelButtonTextColor = ContextCompat.getColor(mContext, R.color.ActionSheet_cancelButtonTextColor);
            otherButtonTextColor = ContextCompat.getColor(mContext, R.color.ActionSheet_otherButtonTextColor);

            // dp2px(0) is 0, so padding, spacing and the cancel margin start at zero. The text
            // size default is 18 dp in pixels, for example 36 at density 2.
            padding = dp2px(0);
            otherButtonSpacing = dp2px(0);
            cancelButtonMarginTop = dp2px(0);
            actionSheetTextSize = dp2px(18);
        }

    }

    /**
     * Multiplies dp by the display density and truncates the result: at density 2.75, 58 dp is
     * 159.5 and becomes 159.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, mContext.getResources().getDisplayMetrics());
    }
}
