/*
 * An input filter that drops only newline characters; carriage returns and tabs still pass.
 */
package cn.belriria.core.input_filter;

import android.text.LoginFilter;

/**
 * 过滤所有换行
 */
public class TrimAllEnterFilters extends LoginFilter.UsernameFilterGMail {

    @Override
    public boolean isAllowed(char c) {
        return ('\n' != c);
    }
}
