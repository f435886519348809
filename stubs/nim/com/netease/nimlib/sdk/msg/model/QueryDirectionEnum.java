// Stand-in for the NetEase NIM SDK (not served): message query direction.
package com.netease.nimlib.sdk.msg.model;

public enum QueryDirectionEnum {
    QUERY_OLD
}
