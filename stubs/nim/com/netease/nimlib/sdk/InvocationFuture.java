// Stand-in for the NetEase NIM SDK (not served): the pending result of a service call; the stand-in has
// the result already, so setCallback delivers it at once.
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
