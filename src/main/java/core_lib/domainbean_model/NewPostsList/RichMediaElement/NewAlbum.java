package core_lib.domainbean_model.NewPostsList.RichMediaElement;

import android.os.Parcel;
import android.os.Parcelable;

import core_lib.domainbean_model.NewPostsList.NewImageInfo;

import java.io.Serializable;

/**
 * Holds three renditions of one image. Any of them may be null.
 */
public class NewAlbum implements Serializable,Parcelable{
    private NewImageInfo smallImage;
    private NewImageInfo mediumImage;
    private NewImageInfo largeImage;

    public NewImageInfo getSmallImage() {
        return smallImage;
    }

    public NewImageInfo getMediumImage() {
        return mediumImage;
    }

    public NewImageInfo getLargeImage() {
        return largeImage;
    }

    @Override
    public String toString() {
        return "NewAlbum{" +
                "smallImage=" + smallImage +
                ", mediumImage=" + mediumImage +
                ", largeImage=" + largeImage +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NewAlbum newAlbum = (NewAlbum) o;

        // The three renditions are compared in turn, and a null matches only a null.
        if (smallImage != null ? !smallImage.equals(newAlbum.smallImage) : newAlbum.smallImage != null)
            return false;
        if (mediumImage != null ? !mediumImage.equals(newAlbum.mediumImage) : newAlbum.mediumImage != null)
            return false;
        return !(largeImage != null ? !largeImage.equals(newAlbum.largeImage) : newAlbum.largeImage != null);

    }

    @Override
    public int hashCode() {
        // This is built from the same three fields as equals.
        int result = smallImage != null ? smallImage.hashCode() : 0;
        result = 31 * result + (mediumImage != null ? mediumImage.hashCode() : 0);
        result = 31 * result + (largeImage != null ? largeImage.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Small, medium and large are written in this order. The Parcel constructor reads them in
        // this order, so both must change together.
        dest.writeParcelable(this.smallImage, flags);
        dest.writeParcelable(this.mediumImage, flags);
        dest.writeParcelable(this.largeImage, flags);
    }

    public NewAlbum() {
    }

    protected NewAlbum(Parcel in) {
        // Each rendition needs NewImageInfo's class loader to be rebuilt. A null written above
        // comes back as null.
        this.smallImage = in.readParcelable(NewImageInfo.class.getClassLoader());
        this.mediumImage = in.readParcelable(NewImageInfo.class.getClassLoader());
        this.largeImage = in.readParcelable(NewImageInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<NewAlbum> CREATOR = new Parcelable.Creator<NewAlbum>() {
        @Override
        public NewAlbum createFromParcel(Parcel source) {
            return new NewAlbum(source);
        }

        @Override
        public NewAlbum[] newArray(int size) {
            return new NewAlbum[size];
        }
    };
}
