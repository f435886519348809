package core_lib.domainbean_model.BannerList;

/**
 * 有点网页性质的Banner
 */
public interface WebPageBanner {
    /**
     * 获取跳转网页url
     */
    public String getWebPageUrl();
}
