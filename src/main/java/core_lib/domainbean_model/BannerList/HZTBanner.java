/*
 * Wraps a banner whose content field packs several arguments separated by '|', and exposes them by
 * position. The first argument serves as the web page URL for WebPageBanner. The category code is
 * mapped to a banner type enum through valueOfCode.
 */
package core_lib.domainbean_model.BannerList;

import android.text.TextUtils;

import cn.belriria.core.banner.Banner;

import core_lib.global_data_cache.GlobalConstant;

/**
 * Banner都有跳转网页, 所以封装获取网页url的方法
 */
public class HZTBanner extends Banner implements WebPageBanner {

    private final String TAG = getClass().getSimpleName();


    public HZTBanner() {
    }

    /**
     * Copies only category, content and cover image URL from the given banner.
     */
    public HZTBanner(Banner banner) {
        this.category = banner.getCategory();
        this.content = banner.getContent();
        this.coverImageUrl = banner.getCoverImageUrl();
    }


    public GlobalConstant.BannerTypeEnum getType() {
        return GlobalConstant.BannerTypeEnum.valueOfCode(category);
    }


    /**
     * Splits content on a literal pipe, because the regex escapes it; e.g. content "a|b|c" gives
     * "b" for index 1. Empty content, or an index outside the pieces, yields an empty string
     * rather than null.
     */
    private String getArgumentByIndex(int index) {
        String result = "";
        if (!TextUtils.isEmpty(content)) {
            String[] arguments = TextUtils.split(content, "\\|");
            // 效验参数的合法性
            if (arguments != null && index >= 0 && index < arguments.length) {
                result = arguments[index];
            }
        }

        return result;
    }

    public String getArgument0() {
        return getArgumentByIndex(0);
    }

    public String getArgument1() {
        return getArgumentByIndex(1);
    }

    public String getArgument2() {
        return getArgumentByIndex(2);
    }

    public String getArgument3() {
        return getArgumentByIndex(3);
    }

    public String getArgument4() {
        return getArgumentByIndex(4);
    }


    /*
     * Impl WebPageBanner
     */
    @Override
    public String getWebPageUrl() {
        return getArgument0();
    }

    /*
     * Impl WebPageBanner end
     */
}
