// Stand-in for the NetEase NIM SDK (not served): size and clearing of the SDK file cache
// (<context cache dir>/nim/<type>); times in ms, 0 = no bound.
package com.netease.nimlib.sdk.misc;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MiscService {
    /**
     * Walks the cache folders on the calling thread before returning, while the SDK works out the
     * size in the background and reports it later.
     */
    public InvocationFuture<Long> getSizeOfDirCache(List<DirCacheFileType> types, long startTime, long endTime) {
        long size = 0;
        for (File f : files(types, startTime, endTime)) {
            size += f.length();
        }
        final Long total = size;
        return callback -> callback.onSuccess(total);
    }

    public InvocationFuture<Void> clearDirCache(List<DirCacheFileType> types, long startTime, long endTime) {
        for (File f : files(types, startTime, endTime)) {
            f.delete();
        }
        return callback -> callback.onSuccess(null);
    }

    private static List<File> files(List<DirCacheFileType> types, long startTime, long endTime) {
        List<File> out = new ArrayList<>();
        File root = new File(NIMClient.getContext().getCacheDir(), "nim");
        for (DirCacheFileType type : types) {
            collect(new File(root, type.name().toLowerCase(Locale.US)), startTime, endTime, out);
        }
        return out;
    }

    private static void collect(File dir, long startTime, long endTime, List<File> out) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                collect(f, startTime, endTime, out);
            } else if ((startTime <= 0 || f.lastModified() >= startTime) && (endTime <= 0 || f.lastModified() <= endTime)) {
                out.add(f);
            }
        }
    }
}
