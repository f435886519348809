// Stand-in for the NetEase NIM SDK (not served): auth service.
package com.netease.nimlib.sdk.auth;

import com.netease.nim.uikit.api.NimUIKit;

public class AuthService {
    public void logout() {
        NimUIKit.logout();
    }
}
