// Stand-in for the NetEase NIM UIKit (not served): user-info change observer.
package com.netease.nim.uikit.api.model.user;

import java.util.List;

public interface UserInfoObserver {
    void onUserInfoChanged(List<String> accounts);
}
