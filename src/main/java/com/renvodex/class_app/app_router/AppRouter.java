/*
 * Hands out a new browser-activity postcard on each call, so no settings carry over between
 * navigations.
 */
package com.renvodex.class_app.app_router;

import com.renvodex.class_app.app_router.postcard.BrowserActivityRouterPostcard;

public final class AppRouter {
    // 跳转到 WebView
    public static BrowserActivityRouterPostcard gotoBrowserActivity() {
        return new BrowserActivityRouterPostcard();
    }
}
