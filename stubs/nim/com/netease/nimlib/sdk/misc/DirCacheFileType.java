// Stand-in for the NetEase NIM SDK (not served): kinds of SDK cache; each is a folder <cache>/nim/<name>.
package com.netease.nimlib.sdk.misc;

public enum DirCacheFileType {
    AUDIO, THUMB, IMAGE, VIDEO, OTHER
}
