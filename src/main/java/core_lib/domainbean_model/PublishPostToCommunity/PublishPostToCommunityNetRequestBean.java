/*
 * Carries the inputs for publishing a post. postProperty, contents and postsType are final and
 * must be given to the constructor. channelId, title and coverImageId are optional: they start as
 * null and can be set later through setters. The parser sends the optional fields only when they
 * are non-empty, and it rejects a null postProperty, a null postsType or empty contents.
 */
package core_lib.domainbean_model.PublishPostToCommunity;

import core_lib.global_data_cache.GlobalConstant;

/**
 * 发布动态的请求对象
 */
public class PublishPostToCommunityNetRequestBean {

    private String channelId;
    
    private final GlobalConstant.CommunityPostsEnum postProperty;
    
    /**
     * title and coverImageId are not final, so they and channelId can still change after
     * construction, up to the moment the bean is parsed.
     */
    private  String title;
    private  String coverImageId;
    
    /**
     * contents is sent as the raw string. The parser only checks that it is non-empty.
     */
    private  final String contents;
    
    // 发表动态的类型
    private final GlobalConstant.NewPostsTypeEnum postsType;
    
    public PublishPostToCommunityNetRequestBean(GlobalConstant.CommunityPostsEnum postProperty, String contents, GlobalConstant.NewPostsTypeEnum postsType) {
        this.postProperty = postProperty;
        this.contents = contents;
        this.postsType = postsType;
    }

    public String getChannelId() {
        return channelId;
    }

    public GlobalConstant.CommunityPostsEnum getPostProperty() {
        return postProperty;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverImageId() {
        return coverImageId;
    }

    public String getContents() {
        return contents;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCoverImageId(String coverImageId) {
        this.coverImageId = coverImageId;
    }

    public GlobalConstant.NewPostsTypeEnum getPostsType() {
        return postsType;
    }

    @Override
    public String toString() {
        return "PublishPostToCommunityNetRequestBean{" +
                "channelId='" + channelId + '\'' +
                ", postProperty=" + postProperty +
                ", title='" + title + '\'' +
                ", coverImageId='" + coverImageId + '\'' +
                ", contents='" + contents + '\'' +
                ", postsType=" + postsType +
                '}';
    }
}
