// Stand-in for the NetEase NIM SDK (not served): options given to NIMClient.init (the app gives none).
package com.netease.nimlib.sdk;

public class SDKOptions {
}
