/*
 * Holds one image found on the device: display name, thumbnail and file path, byte size, pixel
 * size, a GIF flag taken from the path, a selection flag for list views, and an id filled in after
 * upload. Equality and hashing use only the file path. It is Parcelable, so writeToParcel and the
 * Parcel constructor must handle the fields in the same order.
 */
package cn.belriria.core.utils.local_photo_query;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 描述 : 用于查询系统相册(本地相册)的图片bean
 */
public class LocalPhoto implements Parcelable {

    /**
     * The public constructor leaves this null; it is filled later through the setter and is
     * carried through parcelling.
     */
    private String photoIdFromServer; //(通过网络上传该本地图片时填充.)表示本地图片上传到服务器后在相册中对应的该图片的id
    // 单张图片属性
    private final String name;
    private final String thumbnail;
    private final String image;
    private final long size;
    // 由显示控件使用
    private boolean isChecked;
    // 由外部填入
    private int height; // 图片的像素点高度
    private int width; // 图片的像素点宽度
    // 内部自动填充
    private boolean isGif; // 是否为gif文件.

    // 单个属性getter
    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public boolean isGif() {
        return isGif;
    }

    public boolean isChecked() {
        return isChecked;
    }
    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public LocalPhoto(String name, String thumbnail, String image, long size, int height, int width) {
        this.name = name;
        this.thumbnail = thumbnail;
        this.image = image;
        this.size = size;
        this.height = height;
        this.width = width;
        // Only a lowercase suffix counts: "a.gif" gives true, "a.GIF" gives false. image must not
        // be null here, since endsWith is called on it.
        this.isGif = image.endsWith(".gif");
    }

    public String getName() {
        return name;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getImage() {
        return image;
    }

    public long getSize() {
        return size;
    }

    public String getPhotoIdFromServer() {
        return photoIdFromServer;
    }

    public void setPhotoIdFromServer(String photoIdFromServer) {
        this.photoIdFromServer = photoIdFromServer;
    }

    @Override
    public String toString() {
        return "LocalPhoto{" +
                "photoIdFromServer='" + photoIdFromServer + '\'' +
                ", name='" + name + '\'' +
                ", thumbnail='" + thumbnail + '\'' +
                ", image='" + image + '\'' +
                ", size=" + size +
                ", isChecked=" + isChecked +
                ", isGif=" + isGif +
                ", height=" + height +
                ", width=" + width +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LocalPhoto photo = (LocalPhoto) o;

        // Null-safe path comparison: two null paths are equal, a null and a non-null path are not;
        // every other field, such as isChecked, is ignored.
        return !(image != null ? !image.equals(photo.image) : photo.image != null);

    }

    @Override
    public int hashCode() {
        // Uses the same single field as equals, so equal photos hash alike as HashSet or HashMap
        // keys; a null path hashes to 0.
        return image != null ? image.hashCode() : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format; the Parcel constructor must read the same types in the
        // same order, or every later field is misread.
        dest.writeString(this.photoIdFromServer);
        dest.writeString(this.name);
        dest.writeString(this.thumbnail);
        dest.writeString(this.image);
        dest.writeLong(this.size);
        // Booleans go out as one byte, 1 or 0; the reader treats any non-zero byte as true.
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isGif ? (byte) 1 : (byte) 0);
        dest.writeInt(this.height);
        dest.writeInt(this.width);
    }

    protected LocalPhoto(Parcel in) {
        this.photoIdFromServer = in.readString();
        this.name = in.readString();
        this.thumbnail = in.readString();
        this.image = in.readString();
        this.size = in.readLong();
        this.isChecked = in.readByte() != 0;
        // isGif is restored from the parcel, not recomputed from image.
        this.isGif = in.readByte() != 0;
        this.height = in.readInt();
        this.width = in.readInt();
    }

    /**
     * Android uses this static CREATOR to rebuild single instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<LocalPhoto> CREATOR = new Parcelable.Creator<LocalPhoto>() {
        @Override
        public LocalPhoto createFromParcel(Parcel source) {
            return new LocalPhoto(source);
        }

        @Override
        public LocalPhoto[] newArray(int size) {
            return new LocalPhoto[size];
        }
    };
}
