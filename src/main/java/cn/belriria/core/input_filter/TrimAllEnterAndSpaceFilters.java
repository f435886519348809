/*
 * An input filter that drops every plain space and newline and keeps every other character.
 */
package cn.belriria.core.input_filter;

import android.text.LoginFilter;

/**
 * 过滤所有空格及换行
 */
public class TrimAllEnterAndSpaceFilters extends LoginFilter.UsernameFilterGMail {

    @Override
    public boolean isAllowed(char c) {
        return ((' ' != c) && ('\n' != c));
    }
}
