/*
 * Holds the resource center reply: banners, videos and image categories. When its field is null,
 * each getter creates an empty ArrayList, stores it in the field and returns it. Callers,
 * including ResourceCenterDomainBeanHelper's removal step, can therefore iterate or modify a list
 * without a null check.
 */
package core_lib.domainbean_model.ResourceCenter;

import core_lib.domainbean_model.BannerList.HZTBanner;
import core_lib.domainbean_model.NewPostsList.PostsTag;
import core_lib.domainbean_model.NewPostsList.RichMediaElement.RichMediaElement;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResourceCenterNetRespondBean  implements Serializable {
    private List<HZTBanner> bannerList; // Banner
    private List<RichMediaElement> videoList; // 视频列表
    private List<PostsTag> imageCategoryList;

    public List<HZTBanner> getBannerList() {
        if (bannerList == null)
            bannerList = new ArrayList<>();

        return bannerList;
    }

    public List<RichMediaElement> getVideoList() {
        if (videoList == null)
            videoList = new ArrayList<>();

        return videoList;
    }

    public List<PostsTag> getImageCategoryList() {
        if (imageCategoryList == null)
            imageCategoryList = new ArrayList<>();

        return imageCategoryList;
    }

    /**
     * toString reads the fields directly, so a list never fetched through its getter prints as
     * null rather than [].
     */
    @Override
    public String toString() {
        return "ResourceCenterNetRespondBean{" +
                "bannerList=" + bannerList +
                ", videoList=" + videoList +
                ", imageCategoryList=" + imageCategoryList +
                '}';
    }
}
