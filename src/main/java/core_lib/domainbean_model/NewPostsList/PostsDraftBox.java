package core_lib.domainbean_model.NewPostsList;

import core_lib.domainbean_model.NewPostsList.RichMediaElementDarft.RichMediaElementDraft;
import core_lib.global_data_cache.GlobalConstant;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A saved draft. Identity is draftId alone, so two drafts with the same id count as the same draft
 * whatever their contents.
 */
public class PostsDraftBox implements Serializable {
    private final String draftId;
    private final String channelId;
    private final GlobalConstant.CommunityPostsEnum postProperty;
    private final GlobalConstant.NewPostsTypeEnum postsType;
    private final String title;
    private final String coverImagePath;
    private List<RichMediaElementDraft> contents;
    /**
     * This is fixed at construction and cannot be passed in, so rebuilding a draft from its parts
     * gives it a new time.
     */
    private final long createTime;


    public PostsDraftBox(String draftId,
                         String channelId,
                         GlobalConstant.CommunityPostsEnum postProperty,
                         GlobalConstant.NewPostsTypeEnum postsType,
                         String title,
                         String coverImagePath,
                         List<RichMediaElementDraft> contents) {
        this.draftId = draftId;
        this.channelId = channelId;
        this.postProperty = postProperty;
        this.postsType = postsType;
        this.title = title;
        this.coverImagePath = coverImagePath;
        this.contents = contents;
        // Milliseconds since the epoch, taken from the device clock when the object is built.
        createTime = new Date().getTime();
    }

    public String getDraftId() {
        return draftId;
    }

    public String getChannelId() {
        return channelId;
    }

    public GlobalConstant.CommunityPostsEnum getPostProperty() {
        return postProperty;
    }

    public GlobalConstant.NewPostsTypeEnum getPostsType() {
        return postsType;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverImagePath() {
        return coverImagePath;
    }

    /**
     * contents is not final so this getter can replace a null list once. The stored list is
     * returned, so edits change the draft.
     */
    public List<RichMediaElementDraft> getContents() {
        if(contents == null) {
            contents = new ArrayList<>();
        }
        return contents;
    }

    public long getCreateTime() {
        return createTime;
    }

    @Override
    public String toString() {
        return "PostsDraftBox{" +
                "draftId='" + draftId + '\'' +
                ", channelId='" + channelId + '\'' +
                ", postProperty=" + postProperty +
                ", postsType=" + postsType +
                ", title='" + title + '\'' +
                ", coverImagePath='" + coverImagePath + '\'' +
                ", contents=" + contents +
                ", createTime='" + createTime + '\'' +
                '}';
    }

    /**
     * Only draftId is compared. The receiver's draftId must be non-null, or this throws
     * NullPointerException.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PostsDraftBox)) {
            return false;
        }
        PostsDraftBox otherPostsDraftBox = (PostsDraftBox)other;
        return this.getDraftId().equals(otherPostsDraftBox.getDraftId());
    }

    @Override
    public int hashCode() {
        return this.getDraftId().hashCode();
    }
}
