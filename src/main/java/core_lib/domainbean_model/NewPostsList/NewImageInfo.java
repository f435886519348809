/*
 * Describes one image rendition: its URL, pixel width and height, and byte size. The class has no
 * setters, so the Parcel constructor is the only shown code that fills its fields. It is written
 * to a Parcel and read back in the same field order. equals and hashCode use all four fields.
 */
package core_lib.domainbean_model.NewPostsList;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class NewImageInfo implements Serializable, Parcelable
{
    private String imageUrl; // 图片 url
    private int width; // 图片宽高
    private int height;
    private long size; // 文件字节个数

    public String getImageUrl()
    {
        return imageUrl;
    }

    public int getWidth()
    {
        return width;
    }

    public int getHeight()
    {
        return height;
    }

    public long getSize()
    {
        return size;
    }

    @Override
    public String toString()
    {
        return "NewImageInfo{" +
                "imageUrl='" + imageUrl + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", size=" + size +
                '}';
    }

    /**
     * Writes url, width, height and size in that order. The Parcel constructor reads them back in
     * the same order, so the two methods must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.imageUrl);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeLong(this.size);
    }

    public NewImageInfo()
    {
    }

    protected NewImageInfo(Parcel in)
    {
        this.imageUrl = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
        this.size = in.readLong();
    }

    /**
     * Android rebuilds instances and arrays from a Parcel through this creator.
     */
    public static final Creator<NewImageInfo> CREATOR = new Creator<NewImageInfo>()
    {
        public NewImageInfo createFromParcel(Parcel source)
        {
            return new NewImageInfo(source);
        }

        public NewImageInfo[] newArray(int size)
        {
            return new NewImageInfo[size];
        }
    };

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NewImageInfo that = (NewImageInfo) o;

        if (width != that.width) return false;
        if (height != that.height) return false;
        if (size != that.size) return false;
        // A null URL equals only another null URL.
        return !(imageUrl != null ? !imageUrl.equals(that.imageUrl) : that.imageUrl != null);

    }

    @Override
    public int hashCode()
    {
        int result = imageUrl != null ? imageUrl.hashCode() : 0;
        result = 31 * result + width;
        result = 31 * result + height;
        // Folds the 64-bit size into 32 bits by XORing its high and low halves, the same as
        // Long.hashCode; for example, size 5 gives 5.
        result = 31 * result + (int) (size ^ (size >>> 32));
        return result;
    }
}
