// Stand-in for the NetEase NIM UIKit (not served): image-picking options.
package com.netease.nim.uikit.common.media.picker;

public class PickImageHelper {
    public static class PickImageOption {
        public int titleResId;
        public boolean crop;
        public boolean multiSelect;
        public int cropOutputImageWidth;
        public int cropOutputImageHeight;
        /** null: PickImageActivity writes to a new file in the cache dir. */
        public String outputPath;
    }
}
