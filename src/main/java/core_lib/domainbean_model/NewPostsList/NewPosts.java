/*
 * Models one post in a list: its publisher, timing, tips, channels and an ordered list of rich
 * media elements, identified only by _id for equals and hashCode. Helpers read the contents list
 * to tell whether the post is a valid audio or video post, to find its first text, and to build
 * two cached image lists lazily. replaceToOther copies a refreshed copy of the same post into this
 * instance and resets those caches. The up-vote accessors expose the like count and state through
 * IUpVoteObject.
 */
package core_lib.domainbean_model.NewPostsList;

import android.text.TextUtils;

import cn.belriria.core.simple_network_engine.domain_layer.model.BaseListItem;
import cn.belriria.core.simple_network_engine.error_bean.SimpleIllegalArgumentException;

import core_lib.domainbean_model.Login.LoginNetRespondBean;
import core_lib.domainbean_model.NewPostsList.RichMediaElement.AVElement;
import core_lib.domainbean_model.NewPostsList.RichMediaElement.NewAlbum;
import core_lib.domainbean_model.NewPostsList.RichMediaElement.RichMediaElement;
import core_lib.global_data_cache.GlobalConstant;
import core_lib.upvote.IUpVoteObject;

import java.util.ArrayList;
import java.util.List;

public class NewPosts extends BaseListItem implements IUpVoteObject
{
    private String _id = ""; // 作为唯一id
    private LoginNetRespondBean publisher; // 发布者信息
    private long time; // 发布时间
    /**
     * With empty-string defaults, a post built by either constructor never returns null for these
     * strings.
     */
    private String recommendWords = "";
    private String coverImageUrl = "";
    private String title = "";
    private boolean isDistillate; // 是否精华帖
    private boolean isHztVisit;
    private int tipTotal; // 打赏总数
    /**
     * May stay null until getTipList replaces it with an empty list on first read; channels and
     * contents behave the same way.
     */
    private List<NewTipInfo> tipList; // 打赏列表
    private List<PostsChannel> channels; // 频道列表
    /**
     * Defaults to ImageText when no type is set.
     */
    private GlobalConstant.NewPostsTypeEnum postsType = GlobalConstant.NewPostsTypeEnum.ImageText; // 内容类型
    private List<RichMediaElement> contents = new ArrayList<>(); // 富媒体列表
    private int commentTotal; // 评论总数
    private GlobalConstant.CommunityPostsEnum postProperty;
    private int upvoteNum; // 点赞数
    private boolean isUpvote; // 是否点赞
    private NewAlbum coverImage; // 封面图
    private boolean isCollect; // 是否收藏
    private float preciseHeat; // 精确热度值
    private String source = ""; // 动态来源渠道
    private String sourceId = ""; // 动态来源ID
    private GlobalConstant.StarDynamicSourceTypeEnum sourceType; // 来源类型

    /**
     * replaceToOther leaves this flag and isTop unchanged.
     */
    private boolean isRead;
    /**
     * Because the field is transient, Java serialization drops it and it comes back false.
     */
    private transient boolean isTop; // 是否置顶

    public float getPreciseHeat() {
        return preciseHeat;
    }


    public boolean isTop() {
        return isTop;
    }

    public void setTop(boolean top) {
        isTop = top;
    }


    public String getPostsId()
    {
        return _id;
    }

    public LoginNetRespondBean getPublisher()
    {
        return publisher;
    }

    public long getTime()
    {
        return time;
    }

    public String getTitle()
    {
        return title;
    }

    /**
     * Creates and stores an empty list when the field is null, so entries a caller adds to the
     * returned list are kept.
     */
    public List<PostsChannel> getChannels()
    {
        if(channels == null)
            channels = new ArrayList<>();
        return channels;
    }

    public GlobalConstant.NewPostsTypeEnum getPostsType()
    {
        return postsType;
    }

    public String getCoverImageUrl()
    {
        return coverImageUrl;
    }

    public boolean isDistillate()
    {
        return isDistillate;
    }

    public boolean isHztVisit()
    {
        return isHztVisit;
    }

    /**
     * Same lazy empty list as getChannels; every content helper below reads through this getter.
     */
    public List<RichMediaElement> getContents()
    {
        if(contents == null)
            contents = new ArrayList<>();
        return contents;
    }

    public boolean isRead()
    {
        return isRead;
    }

    public void setRead(boolean isRead)
    {
        this.isRead = isRead;
    }

    /**
     * Clamps negative values to 0; for example, -3 becomes 0.
     */
    public void setCommentTotal(int commentTotal) {
        this.commentTotal = commentTotal < 0 ? 0 : commentTotal;
    }

    public int getCommentTotal()
    {
        return commentTotal;
    }

    public int getTipTotal() {
        return tipTotal;
    }

    public List<NewTipInfo> getTipList() {
        if(tipList == null)
            tipList = new ArrayList<>();
        return tipList;
    }

    public String getRecommendWords() {
        return recommendWords;
    }

    public String getSource() {
        return source;
    }

    public String getSourceId() {
        return sourceId;
    }

    public GlobalConstant.StarDynamicSourceTypeEnum getSourceType() {
        return sourceType;
    }

    public GlobalConstant.CommunityPostsEnum getPostProperty() {
        return postProperty;
    }

    public NewAlbum getCoverImage() {
        return coverImage;
    }

    public boolean isCollect() {
        return isCollect;
    }

    public void setIsCollect(boolean whether) {
        isCollect = whether;
    }

    public NewPosts()
    {
    }

    /**
     * Sets only the id. Because equals and hashCode use only the id, this post matches any fully
     * loaded post with the same id.
     */
    public NewPosts(String postsId)
    {
        this._id = postsId;
    }

    @Override
    public String toString()
    {
        return "NewPosts{" +
                "_id='" + _id + '\'' +
                ", publisher=" + publisher +
                ", time=" + time +
                ", recommendWords='" + recommendWords + '\'' +
                ", coverImageUrl='" + coverImageUrl + '\'' +
                ", title='" + title + '\'' +
                ", isDistillate=" + isDistillate +
                ", isHztVisit=" + isHztVisit +
                ", tipTotal=" + tipTotal +
                ", tipList=" + tipList +
                ", channels=" + channels +
                ", postsType=" + postsType +
                ", contents=" + contents +
                ", commentTotal=" + commentTotal +
                ", postProperty=" + postProperty +
                ", upvoteNum=" + upvoteNum +
                ", isUpvote=" + isUpvote +
                ", coverImage=" + coverImage +
                ", isCollect=" + isCollect +
                ", preciseHeat=" + preciseHeat +
                ", source='" + source + '\'' +
                ", sourceId='" + sourceId + '\'' +
                ", sourceType=" + sourceType +
                ", isRead=" + isRead +
                ", isTop=" + isTop +
                ", _imageList=" + _imageList +
                '}';
    }


    /**
     * Two posts are equal when their ids match, whatever their other fields hold; a null id equals
     * only another null id.
     */
    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NewPosts newPosts = (NewPosts) o;

        return _id != null ? _id.equals(newPosts._id) : newPosts._id == null;

    }

    @Override
    public int hashCode()
    {
        return _id != null ? _id.hashCode() : 0;
    }

    /**
     * True only when the post type is Audio and the first content element is an Audio element with
     * a non-empty media URL; audio placed later in the list is ignored.
     */
    public boolean isValidAudioPosts()
    {
        return getPostsType() == GlobalConstant.NewPostsTypeEnum.Audio
                && getContents() != null
                && getContents().size() > 0
                && getContents().get(0).getMediaType() == GlobalConstant.RichMediaTypeEnum.Audio
                && getContents().get(0).getAudio() != null
                && !TextUtils.isEmpty(getContents().get(0).getAudio().getMediaUrl());
    }

    /**
     * Video counterpart of isValidAudioPosts, with the same first-element rule.
     */
    public boolean isValidVideoPosts()
    {
        return getPostsType() == GlobalConstant.NewPostsTypeEnum.Video
                && getContents() != null
                && getContents().size() > 0
                && getContents().get(0).getMediaType() == GlobalConstant.RichMediaTypeEnum.Video
                && getContents().get(0).getVideo() != null
                && !TextUtils.isEmpty(getContents().get(0).getVideo().getMediaUrl());
    }

    /**
     * Returns null instead of throwing when the post is not a valid audio post, so callers must
     * check the result.
     */
    public AVElement getAudioElement() {
        if (!isValidAudioPosts()) {
            return null;
        }
        return getContents().get(0).getAudio();
    }

    public AVElement getVideoElement()
    {
        if (!isValidVideoPosts())
        {
            return null;
        }

        return getContents().get(0).getVideo();
    }

    // 生成方便使用的图片列表
    private List<BigPictureModel> _imageList;
    /**
     * Converts each GIF or Image element, in content order, into a BigPictureModel; a factory
     * failure is printed and that element is skipped. The cached list itself is returned, so
     * changes a caller makes to it persist.
     */
    public List<BigPictureModel> getImageList()
    {
        // Built on the first call and kept until replaceToOther replaces contents.
        if(_imageList == null)
        {
            _imageList = new ArrayList<>();
            if(getContents() != null)
            {
                for(RichMediaElement fe : getContents())
                {
                    if(fe.getMediaType() == GlobalConstant.RichMediaTypeEnum.GIF || fe.getMediaType() == GlobalConstant.RichMediaTypeEnum.Image)
                    {
                        try
                        {
                            _imageList.add(BigPictureModel.createModelFromRichMediaElement(fe));
                        }
                        catch (SimpleIllegalArgumentException e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        return _imageList;
    }

    /**
     * Reads the cached image list, so it reflects the contents as they were when that list was
     * first built.
     */
    public boolean isFirstImageGIF()
    {
        List<BigPictureModel> imageList = getImageList();
        if(imageList.isEmpty())
            return false;

        return imageList.get(0).isGif();
    }

    /**
     * Returns the text of the first Text element, or an empty string when the post has none.
     */
    public String getFirstText()
    {
        for(RichMediaElement fe : getContents())
        {
            if(fe.getMediaType() == GlobalConstant.RichMediaTypeEnum.Text)
            {
                return fe.getText();
            }
        }
        return "";
    }

    private List<RichMediaElement> _imageList2;
    /**
     * Uses the same filter as getImageList but keeps the raw elements; it is cached the same way
     * and reset by replaceToOther.
     */
    public List<RichMediaElement> getImageElementList()
    {
        if(_imageList2 == null)
        {
            _imageList2 = new ArrayList<>();
            if(getContents() != null)
            {
                for(RichMediaElement fe : getContents())
                {
                    if(fe.getMediaType() == GlobalConstant.RichMediaTypeEnum.GIF || fe.getMediaType() == GlobalConstant.RichMediaTypeEnum.Image)
                    {
                        _imageList2.add(fe);
                    }
                }
            }
        }
        return _imageList2;
    }

    /**
     * Does nothing when other is null or has a different id. Otherwise it copies every field
     * except isRead and isTop from other. The tip and channel lists are cleared and refilled in
     * place, so references already held to them see the new entries.
     */
    public void replaceToOther(NewPosts other)
    {
        if(other == null)
            return;
        if(!this.getPostsId().equals(other.getPostsId()))
            return;
        
        this.publisher = other.publisher;
        this.time = other.time;
        this.recommendWords = other.recommendWords;
        this.coverImageUrl = other.coverImageUrl;
        this.title = other.title;
        this.isDistillate = other.isDistillate;
        this.isHztVisit = other.isHztVisit;
        this.tipTotal = other.tipTotal;
        this.getTipList().clear();
        this.getTipList().addAll(other.getTipList());
        this.getChannels().clear();
        this.getChannels().addAll(other.getChannels());
        this.postsType = other.postsType;
        // contents gets a fresh list, so later edits to the other post's list do not reach this
        // one. The image lists built from the old contents are dropped and built again on use.
        this.contents = new ArrayList<>(other.getContents());
        this._imageList = null;
        this._imageList2 = null;
        this.commentTotal = other.commentTotal;
        this.postProperty = other.postProperty;
        this.upvoteNum = other.upvoteNum;
        this.isUpvote = other.isUpvote;
        this.coverImage = other.coverImage;
        this.isCollect = other.isCollect;
        this.preciseHeat = other.preciseHeat;
        this.source = other.source;
        this.sourceId = other.sourceId;
        this.sourceType = other.sourceType;
    }

    /**
     * These accessors let shared up-vote code read and update this post's like count and state.
     */
    @Override
    public int getUpVoteNum()
    {
        return upvoteNum;
    }

    @Override
    public boolean isUpVote()
    {
        return isUpvote;
    }

    @Override
    public void setUpVoteNum(int upVoteNum)
    {
        this.upvoteNum = upVoteNum;
    }

    @Override
    public void setUpVote(boolean isUpVote)
    {
        this.isUpvote = isUpVote;
    }

    @Override
    public String getUpVoteObjectId()
    {
        return _id;
    }

    /**
     * Always Post, so up-votes on this object target posts.
     */
    @Override
    public GlobalConstant.UpVoteTargetTypeEnum getUpVoteObjectType()
    {
        return GlobalConstant.UpVoteTargetTypeEnum.Post;
    }
}
