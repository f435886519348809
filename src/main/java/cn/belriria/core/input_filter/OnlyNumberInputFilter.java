/*
 * An input filter that keeps only the ASCII digits 0 to 9 and drops every other character it
 * checks.
 */
package cn.belriria.core.input_filter;

import android.text.LoginFilter;

/**
 * 只支持输入数字, 过滤其他所有字符的输入
 *
 */
public class OnlyNumberInputFilter extends LoginFilter.UsernameFilterGMail {

    @Override
    public boolean isAllowed(char c) {
        return '0' <= c && c <= '9';
    }
}
