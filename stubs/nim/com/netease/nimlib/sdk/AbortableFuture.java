// Stand-in for the NetEase NIM SDK (not served): future of a long request (login).
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> extends InvocationFuture<T> {
}
