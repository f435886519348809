package cn.belriria.core.utils;

import android.support.annotation.Nullable;

/**
 * [引入于guava上的一些有用的方法,但是引入整个,gua很费事件, 本工具类是用以实现一些引入的方法的]<br>
 * <br>
 * 里面的代码来自guava(但不完全)<br>
 */
public final class GuavaTools {

    private GuavaTools() {
        throw new AssertionError("这个是一个工具类, 不能创建实例对象.");
    }

    static String format(String template, @Nullable Object... args) {
        // String.valueOf turns a null template into the text "null" instead of failing.
        template = String.valueOf(template);

        // start substituting the arguments into the '%s' placeholders
        StringBuilder builder = new StringBuilder(template.length() + 16 * args.length);
        int templateStart = 0;
        int i = 0;
        // Each pass copies the text up to the next %s and then the next argument; ("a%sb%s", 1)
        // gives "a1b%s", because placeholders left over stay as plain text.
        while (i < args.length) {
            int placeholderStart = template.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }
            builder.append(template.substring(templateStart, placeholderStart));
            builder.append(args[i++]);
            templateStart = placeholderStart + 2;
        }
        builder.append(template.substring(templateStart));

        // if we run out of placeholders, append the extra args in square braces
        if (i < args.length) {
            builder.append(" [");
            builder.append(args[i++]);
            while (i < args.length) {
                builder.append(", ");
                builder.append(args[i++]);
            }
            builder.append(']');
        }

        return builder.toString();
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static <T> T checkNotNull(T reference, @Nullable Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }

    public static <T> T checkNotNull(T reference, @Nullable String errorMessageTemplate, @Nullable Object... errorMessageArgs) {
        if (reference == null) {
            throw new NullPointerException(format(errorMessageTemplate, errorMessageArgs));
        }
        return reference;
    }
}
