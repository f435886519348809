/*
 * Builds one CharSequence piece by piece, where each piece may carry its own spans. Colored pieces
 * resolve their color through ApplicationSingleton's application.
 */
package cn.belriria.core.utils;

import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

/**
 * 分段拼接带样式的文字.
 */
public class SpannableStringHelperBuilder {

    private final SpannableStringBuilder builder = new SpannableStringBuilder();

    public void append(String text) {
        builder.append(text);
    }

    /**
     * 追加一段文字, 并给这段文字设置 spans.
     */
    public void append(String text, int flags, Object[] spans) {
        // start is taken before appending, so every span covers exactly the new text. With "ab"
        // already present, appending "cd" spans indexes 2 to 4.
        int start = builder.length();
        builder.append(text);
        for (Object span : spans) {
            builder.setSpan(span, start, builder.length(), flags);
        }
    }

    /**
     * 追加一段颜色为 colorResId 的文字.
     */
    public void append(int colorResId, String text) {
        // The application must already be set in ApplicationSingleton, because the color is
        // resolved against it.
        append(text, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                new Object[]{new ForegroundColorSpan(ContextCompat.getColor(ApplicationSingleton.getInstance.getApplication(), colorResId))});
    }

    /**
     * Returns the live builder, so text appended afterwards also shows in the returned value.
     */
    public CharSequence build() {
        return builder;
    }
}
