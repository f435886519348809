package core_lib.domainbean_model.NewPostsList.RichMediaElement;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * GIF payload. There are no setters; values come from the Parcel constructor or deserialization.
 */
public class GifElement implements Serializable, Parcelable{
    private String gifUrl;
    private String gifCoverImage;
    private int width;
    private int height;
    private int size;

    public String getGifUrl() {
        return gifUrl;
    }

    public String getGifCoverImage() {
        return gifCoverImage;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getSize() {
        return size;
    }

    @Override
    public String toString() {
        return "GifElement{" +
                "gifUrl='" + gifUrl + '\'' +
                ", gifCoverImage='" + gifCoverImage + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", size=" + size +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GifElement that = (GifElement) o;

        // All five fields must match, and two null strings count as equal.
        if (width != that.width) return false;
        if (height != that.height) return false;
        if (size != that.size) return false;
        if (gifUrl != null ? !gifUrl.equals(that.gifUrl) : that.gifUrl != null) return false;
        return !(gifCoverImage != null ? !gifCoverImage.equals(that.gifCoverImage) : that.gifCoverImage != null);
    }

    @Override
    public int hashCode() {
        // This uses the same five fields as equals, so equal elements always share a hash.
        int result = gifUrl != null ? gifUrl.hashCode() : 0;
        result = 31 * result + (gifCoverImage != null ? gifCoverImage.hashCode() : 0);
        result = 31 * result + width;
        result = 31 * result + height;
        result = 31 * result + size;
        // Overflow simply wraps, which is harmless for a hash.
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is String, String, int, int, int. The Parcel constructor reads the same
        // sequence, so keep the two in step.
        dest.writeString(this.gifUrl);
        dest.writeString(this.gifCoverImage);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeInt(this.size);
    }

    public GifElement() {
    }

    protected GifElement(Parcel in) {
        this.gifUrl = in.readString();
        this.gifCoverImage = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
        // size is what RichMediaElement.getImageSize() reports for GIF elements.
        this.size = in.readInt();
    }

    public static final Parcelable.Creator<GifElement> CREATOR = new Parcelable.Creator<GifElement>() {
        @Override
        public GifElement createFromParcel(Parcel source) {
            return new GifElement(source);
        }

        @Override
        public GifElement[] newArray(int size) {
            return new GifElement[size];
        }
    };
}
