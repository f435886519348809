package core_lib.domainbean_model.NewPostsList;

import core_lib.global_data_cache.GlobalConstant;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Channel bean. Every String field except featureType starts as "", and the list getters never
 * return null.
 */
public class PostsChannel implements Serializable{
    private String _id;
    private String name;
    private String description;
    private GlobalConstant.ChannelPostsFeatureEnum featureType;
    private List<NewPosts> featureList;
    private String featureImageUrl;
    private String featureDescription;
    private String coverImageUrl;

    private List<NewPosts> topNewPosts;
    private List<PostsTag> tags;

    public String getFeatureImageUrl() {
        return featureImageUrl;
    }

    public String getFeatureDescription() {
        return featureDescription;
    }

    /**
     * featureType is not set here and stays null; the list fields are created lazily by their
     * getters.
     */
    public PostsChannel() {
        this._id = "";
        this.name = "";
        this.description = "";
        this.featureImageUrl = "";
        this.featureDescription = "";
        this.coverImageUrl = "";
    }

    public PostsChannel(String _id, String _name) {
        this._id = _id;
        this.name = _name;
        this.description = "";
        this.featureImageUrl = "";
        this.featureDescription = "";
        this.coverImageUrl = "";
    }

    public String getId() {
        return _id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public GlobalConstant.ChannelPostsFeatureEnum getFeatureType() {
        return featureType;
    }

    /**
     * The empty list is created once and kept, so callers add to the channel's own list rather
     * than to a copy.
     */
    public List<NewPosts> getFeatureList() {
        if(featureList == null){
            featureList = new ArrayList<>();
        }
        return featureList;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public List<NewPosts> getTopNewPosts() {
        if(topNewPosts == null){
            topNewPosts = new ArrayList<>();
        }
        return topNewPosts;
    }

    public List<PostsTag> getTags() {
        if(tags == null){
            tags = new ArrayList<>();
        }
        return tags;
    }

    @Override
    public String toString() {
        // This prints the featureList field directly, so it shows null until getFeatureList() has
        // been called. Tags, top posts and the image fields are left out.
        return "PostsChannel{" +
                "_id='" + _id + '\'' +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", featureType=" + featureType +
                ", featureList=" + featureList +
                '}';
    }
}
