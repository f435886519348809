/*
 * Extends Callback with progress reports giving the current and total sizes.
 */
package com.renvodex.class_app.hb_oss.oss.app;

public interface ProgressCallback<Request, Result> extends Callback<Request, Result>{

    void onProgress(Request request, long currentSize, long totalSize);
}
