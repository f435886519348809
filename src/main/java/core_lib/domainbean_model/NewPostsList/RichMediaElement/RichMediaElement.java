package core_lib.domainbean_model.NewPostsList.RichMediaElement;

import android.os.Parcel;
import android.os.Parcelable;

import core_lib.global_data_cache.GlobalConstant;
import core_lib.upvote.IUpVoteObject;

import java.io.Serializable;

/**
 * One block of post content. mediaType says which payload applies; getImageSize uses it to pick
 * image or gif. It also acts as an upvote target keyed by _id.
 */
public class RichMediaElement implements Serializable, Parcelable,IUpVoteObject{
    private GlobalConstant.RichMediaTypeEnum mediaType;
    private String text;
    private NewAlbum image;
    private GifElement gif;
    private AVElement audio;
    private AVElement video;
    private String title;
    private String source;

    private String _id;
    private int upvoteNum;
    private boolean isUpvote;

    /**
     * text, title and source start as ""; mediaType, _id and the payloads stay null.
     */
    public RichMediaElement() {
        this.text = "";
        this.title = "";
        this.source = "";
    }

    public String getId() {
        return _id;
    }

    public String getSource() {
        return source;
    }

    public String getTitle() {
        return title;
    }

    public GlobalConstant.RichMediaTypeEnum getMediaType() {
        return mediaType;
    }

    public String getText() {
        return text;
    }

    public NewAlbum getImage() {
        return image;
    }

    public GifElement getGif() {
        return gif;
    }

    public AVElement getAudio() {
        return audio;
    }

    public AVElement getVideo() {
        return video;
    }

    @Override
    public String toString() {
        return "RichMediaElement{" +
                "mediaType=" + mediaType +
                ", text='" + text + '\'' +
                ", image=" + image +
                ", gif=" + gif +
                ", audio=" + audio +
                ", video=" + video +
                ", title='" + title + '\'' +
                ", source='" + source + '\'' +
                ", _id='" + _id + '\'' +
                ", upvoteNum=" + upvoteNum +
                ", isUpvote=" + isUpvote +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RichMediaElement that = (RichMediaElement) o;

        // title, source, upvoteNum and isUpvote are ignored, so toggling an upvote never changes
        // equality or the hash.
        if (mediaType != that.mediaType) return false;
        if (text != null ? !text.equals(that.text) : that.text != null) return false;
        if (image != null ? !image.equals(that.image) : that.image != null) return false;
        if (gif != null ? !gif.equals(that.gif) : that.gif != null) return false;
        if (audio != null ? !audio.equals(that.audio) : that.audio != null) return false;
        if (video != null ? !video.equals(that.video) : that.video != null) return false;
        return !(_id != null ? !_id.equals(that._id) : that._id != null);

    }

    @Override
    public int hashCode() {
        // This covers the same seven fields as equals.
        int result = mediaType != null ? mediaType.hashCode() : 0;
        result = 31 * result + (text != null ? text.hashCode() : 0);
        result = 31 * result + (image != null ? image.hashCode() : 0);
        result = 31 * result + (gif != null ? gif.hashCode() : 0);
        result = 31 * result + (audio != null ? audio.hashCode() : 0);
        result = 31 * result + (video != null ? video.hashCode() : 0);
        result = 31 * result + (_id != null ? _id.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The enum is sent as its ordinal, with -1 for null. The reader indexes values() by that
        // number, so both sides need the same constant order.
        dest.writeInt(this.mediaType == null ? -1 : this.mediaType.ordinal());
        dest.writeString(this.text);
        // Payloads that are absent are written as null and read back as null.
        dest.writeParcelable(this.image, flags);
        dest.writeParcelable(this.gif, flags);
        dest.writeParcelable(this.audio, flags);
        dest.writeParcelable(this.video, flags);
        dest.writeString(this.title);
        dest.writeString(this.source);
        dest.writeString(this._id);
        dest.writeInt(this.upvoteNum);
        // The boolean is written as a byte, 1 or 0; the reader treats any non-zero byte as true.
        dest.writeByte(this.isUpvote ? (byte) 1 : (byte) 0);
    }

    /**
     * The reads mirror writeToParcel field for field; any change to one order must be made to the
     * other.
     */
    protected RichMediaElement(Parcel in) {
        int tmpMediaType = in.readInt();
        this.mediaType = tmpMediaType == -1 ? null : GlobalConstant.RichMediaTypeEnum.values()[tmpMediaType];
        this.text = in.readString();
        this.image = in.readParcelable(NewAlbum.class.getClassLoader());
        this.gif = in.readParcelable(GifElement.class.getClassLoader());
        this.audio = in.readParcelable(AVElement.class.getClassLoader());
        this.video = in.readParcelable(AVElement.class.getClassLoader());
        this.title = in.readString();
        this.source = in.readString();
        this._id = in.readString();
        this.upvoteNum = in.readInt();
        this.isUpvote = in.readByte() != 0;
    }

    public static final Parcelable.Creator<RichMediaElement> CREATOR = new Parcelable.Creator<RichMediaElement>() {
        @Override
        public RichMediaElement createFromParcel(Parcel source) {
            return new RichMediaElement(source);
        }

        @Override
        public RichMediaElement[] newArray(int size) {
            return new RichMediaElement[size];
        }
    };

    /**
     * Image gives the large rendition's size, and GIF gives gif.getSize() widened to long, e.g.
     * 2048 gives 2048L. Any other type, or a missing payload, gives 0.
     */
    public long getImageSize() {
        if(mediaType == GlobalConstant.RichMediaTypeEnum.Image) {
            return image != null && image.getLargeImage() != null ? image.getLargeImage().getSize() : 0;
        } else if(mediaType == GlobalConstant.RichMediaTypeEnum.GIF) {
            return gif != null ? gif.getSize() : 0;
        } else {
            return 0;
        }
    }

    @Override
    public int getUpVoteNum() {
        return upvoteNum;
    }

    /**
     * The value is stored as given, with no range check.
     */
    @Override
    public void setUpVoteNum(int upVoteNum) {
        this.upvoteNum = upVoteNum;
    }

    @Override
    public void setUpVote(boolean upVote) {
        isUpvote = upVote;
    }

    @Override
    public boolean isUpVote() {
        return isUpvote;
    }

    @Override
    public String getUpVoteObjectId() {
        return _id;
    }

    @Override
    public GlobalConstant.UpVoteTargetTypeEnum getUpVoteObjectType() {
        // Every element votes under the Resources target type, and its id is _id.
        return GlobalConstant.UpVoteTargetTypeEnum.Resources;
    }
}
