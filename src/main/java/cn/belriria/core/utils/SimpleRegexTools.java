/*
 * Checks nickname strings against one pattern that is compiled once.
 */
package cn.belriria.core.utils;

import java.util.regex.Pattern;

/**
 * 常用的正则校验.
 */
public final class SimpleRegexTools {

    private SimpleRegexTools() {
        throw new AssertionError("这个是一个工具类, 不能创建实例对象.");
    }

    /**
     * 昵称: 1-12 个汉字, 字母, 数字或下划线.
     */
    private static final Pattern NICKNAME = Pattern.compile("^[\\u4e00-\\u9fa5A-Za-z0-9_]{1,12}$");

    /**
     * null returns false. matches needs the whole string to fit, so "ab c" fails on the space and
     * a 13-character name fails the length range.
     */
    public static boolean isNickname(String nickname) {
        return nickname != null && NICKNAME.matcher(nickname).matches();
    }
}
