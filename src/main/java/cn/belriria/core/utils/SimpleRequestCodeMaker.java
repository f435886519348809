/*
 * Hands out request codes in blocks of 50 per class, numbering classes in the order they are first
 * seen in the process.
 */
package cn.belriria.core.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity,Fragment请求码生成器
 */
public final class SimpleRequestCodeMaker {
    private SimpleRequestCodeMaker() {
        throw new AssertionError("这个是一个工具类, 不能创建实例对象.");
    }

    private static List<Class> cache = new ArrayList<>();

    /**
     * Example: the first class seen gets 50 + offset and the second gets 100 + offset; a null
     * target gives -1. Synchronized because the static cache is shared.
     */
    public synchronized static int requestCodeMaker(Object target, int offset) {
        if (target == null)
            return -1;

        Class targetClass = target.getClass();
        if (!cache.contains(targetClass)) {
            cache.add(targetClass);
        }
        //每个类占用50个请求码
        return (short) (cache.indexOf(targetClass) + 1) * 50 + offset;
    }
}
