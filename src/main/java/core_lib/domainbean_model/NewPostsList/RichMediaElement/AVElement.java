package core_lib.domainbean_model.NewPostsList.RichMediaElement;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Audio or video payload. There are no setters, so values arrive only through the Parcel
 * constructor or deserialization.
 */
public class AVElement implements Serializable, Parcelable{
    private int playLength;
    private String mediaUrl;
    private String title;
    private NewAlbum coverImage;

    public int getPlayLength() {
        return playLength;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public NewAlbum getCoverImage() {
        return coverImage;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        return "AVElement{" +
                "playLength=" + playLength +
                ", mediaUrl='" + mediaUrl + '\'' +
                ", title='" + title + '\'' +
                ", coverImage=" + coverImage +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AVElement that = (AVElement) o;

        // All four fields take part, and two nulls count as equal.
        if (playLength != that.playLength) return false;
        if (mediaUrl != null ? !mediaUrl.equals(that.mediaUrl) : that.mediaUrl != null)
            return false;
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        return !(coverImage != null ? !coverImage.equals(that.coverImage) : that.coverImage != null);
    }

    @Override
    public int hashCode() {
        // This uses the same fields as equals, so equal elements always hash alike. Any field
        // added to equals must be added here too.
        int result = playLength;
        result = 31 * result + (mediaUrl != null ? mediaUrl.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (coverImage != null ? coverImage.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is int, String, String, Parcelable. The Parcel constructor must read
        // back in exactly this order.
        dest.writeInt(this.playLength);
        dest.writeString(this.mediaUrl);
        dest.writeString(this.title);
        dest.writeParcelable(this.coverImage, flags);
    }

    public AVElement() {
    }

    protected AVElement(Parcel in) {
        this.playLength = in.readInt();
        this.mediaUrl = in.readString();
        this.title = in.readString();
        // NewAlbum's class loader lets the Parcel find the cover's class. A null cover written
        // above reads back as null.
        this.coverImage = in.readParcelable(NewAlbum.class.getClassLoader());
    }

    public static final Parcelable.Creator<AVElement> CREATOR = new Parcelable.Creator<AVElement>() {
        @Override
        public AVElement createFromParcel(Parcel source) {
            return new AVElement(source);
        }

        @Override
        public AVElement[] newArray(int size) {
            return new AVElement[size];
        }
    };
}
