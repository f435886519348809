/*
 * Serializable pair of an int width and an int height, fixed at construction.
 */
package cn.belriria.core.utils;

import java.io.Serializable;

/**
 * 宽高尺寸.
 */
public final class SimpleSize implements Serializable {

    private final int width;
    private final int height;

    public SimpleSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
