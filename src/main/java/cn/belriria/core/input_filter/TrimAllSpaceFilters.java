/*
 * An input filter that drops only plain spaces; tabs, newlines and other whitespace still pass.
 */
package cn.belriria.core.input_filter;

import android.text.LoginFilter;

/**
 * 过滤所有空格
 */
public class TrimAllSpaceFilters extends LoginFilter.UsernameFilterGMail {

    @Override
    public boolean isAllowed(char c) {
        return (' ' != c);
    }
}
