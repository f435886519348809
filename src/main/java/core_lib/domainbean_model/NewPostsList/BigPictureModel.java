/*
 * Holds one displayable picture, remote or local, in a single shape for viewers. Three static
 * factories fill it from a rich media element, a local file or an album, setting the image
 * sources, the gif flag and three sizes. The URL and size getters then pick a source in a fixed
 * order: the local file first, then the gif element, then the static album. Instances can travel
 * as a Parcelable or through Java serialization. Equality ignores the three sizes.
 */
package core_lib.domainbean_model.NewPostsList;

import android.graphics.BitmapFactory;
import android.os.Parcel;
import android.os.Parcelable;

import cn.belriria.core.simple_network_engine.error_bean.SimpleIllegalArgumentException;
import cn.belriria.core.utils.SimpleSize;

import core_lib.domainbean_model.NewPostsList.RichMediaElement.GifElement;
import core_lib.domainbean_model.NewPostsList.RichMediaElement.NewAlbum;
import core_lib.domainbean_model.NewPostsList.RichMediaElement.RichMediaElement;
import core_lib.global_data_cache.GlobalConstant;

import java.io.File;
import java.io.Serializable;

public class BigPictureModel implements Serializable, Parcelable
{
    /**
     * Album with small, medium and large renditions; the getters read it only when there is no
     * local file and isGif is false.
     */
    private NewAlbum staticImage;
    /**
     * Gif source, used by the getters when isGif is true and no local file is set; its cover image
     * serves as the small URL.
     */
    private GifElement gifImage;
    private File localPhotoFile; // 指向要显示的本地图片

    /**
     * Decides between gifImage and staticImage in the getters; for local files it is derived from
     * the file extension alone.
     */
    private boolean isGif; // 是否 gif

    /**
     * For gifs and local files, all three sizes hold the same width and height.
     */
    private SimpleSize smallSize; // 图片各个尺寸大小
    private SimpleSize mediumSize;
    private SimpleSize largeSize;

    public SimpleSize getSmallSize()
    {
        return smallSize;
    }

    public SimpleSize getMediumSize()
    {
        return mediumSize;
    }

    public SimpleSize getLargeSize()
    {
        return largeSize;
    }

    /**
     * Accepts only GIF or Image elements and throws for anything else. Both the image and the gif
     * are copied from the element whatever its type. Sizes come either from the gif's own
     * dimensions, giving three equal sizes, or from the album's three renditions.
     */
    public static BigPictureModel createModelFromRichMediaElement(RichMediaElement imageElement) throws SimpleIllegalArgumentException
    {
        if(imageElement == null)
            throw new SimpleIllegalArgumentException("入参 imageElement 不能为空.");
        if(!(imageElement.getMediaType() == GlobalConstant.RichMediaTypeEnum.GIF || imageElement.getMediaType() == GlobalConstant.RichMediaTypeEnum.Image))
            throw new SimpleIllegalArgumentException("入参 imageElement 不是图片类型的富媒体元素");

        BigPictureModel ret = new BigPictureModel();

        ret.staticImage = imageElement.getImage();
        ret.gifImage = imageElement.getGif();
        ret.isGif = imageElement.getMediaType() == GlobalConstant.RichMediaTypeEnum.GIF;

        if(ret.isGif())
        {
            ret.smallSize = new SimpleSize(imageElement.getGif().getWidth(), imageElement.getGif().getHeight());
            ret.mediumSize = new SimpleSize(imageElement.getGif().getWidth(), imageElement.getGif().getHeight());
            ret.largeSize = new SimpleSize(imageElement.getGif().getWidth(), imageElement.getGif().getHeight());
        }
        else
        {
            ret.smallSize = new SimpleSize(imageElement.getImage().getSmallImage().getWidth(), imageElement.getImage().getSmallImage().getHeight());
            ret.mediumSize = new SimpleSize(imageElement.getImage().getMediumImage().getWidth(), imageElement.getImage().getMediumImage().getHeight());
            ret.largeSize = new SimpleSize(imageElement.getImage().getLargeImage().getWidth(), imageElement.getImage().getLargeImage().getHeight());
        }

        return ret;
    }

    /**
     * Builds a model for a file on disk and fails if the file is null or missing. The gif flag
     * follows only a lowercase ".gif" path suffix, so "a.GIF" is treated as static.
     */
    public static BigPictureModel createModelFromLocalPhotoFile(File localPhotoFile) throws SimpleIllegalArgumentException
    {
        if(localPhotoFile == null)
            throw new SimpleIllegalArgumentException("入参 localPhotoFile 不能为空.");

        if(!localPhotoFile.exists())
            throw new SimpleIllegalArgumentException("入参 localPhotoFile 不存在.");

        BigPictureModel ret = new BigPictureModel();

        ret.localPhotoFile = localPhotoFile;
        ret.isGif = localPhotoFile.getPath().endsWith(".gif");

        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds makes decodeFile read only the image header and fill outWidth and
        // outHeight without allocating pixels; if decoding fails, Android leaves them at -1, and
        // that value then lands in all three sizes.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(localPhotoFile.getPath(), options);
        ret.smallSize = new SimpleSize(options.outWidth, options.outHeight);
        ret.mediumSize = new SimpleSize(options.outWidth, options.outHeight);
        ret.largeSize = new SimpleSize(options.outWidth, options.outHeight);

        return ret;
    }

    /**
     * Wraps an album as a static picture. gifImage stays null, so isGif must stay false for the
     * getters to remain on the album path.
     */
    public static BigPictureModel createModelFromNewAlbum(NewAlbum album) throws SimpleIllegalArgumentException
    {
        if(album == null)
            throw new SimpleIllegalArgumentException("入参 album 不能为空.");

        BigPictureModel ret = new BigPictureModel();

        ret.staticImage = album;
        ret.isGif = false;
        ret.smallSize = new SimpleSize(album.getSmallImage().getWidth(), album.getSmallImage().getHeight());
        ret.mediumSize = new SimpleSize(album.getMediumImage().getWidth(), album.getMediumImage().getHeight());
        ret.largeSize = new SimpleSize(album.getLargeImage().getWidth(), album.getLargeImage().getHeight());

        return ret;
    }

    public boolean isGif()
    {
        return isGif;
    }

    /**
     * The local file path wins; otherwise a gif yields its cover image rather than the animated
     * URL.
     */
    public String getSmallImageUrl()
    {
        if(localPhotoFile != null)
            return localPhotoFile.getPath();
        else if(isGif)
            return gifImage.getGifCoverImage();
        else
            return staticImage.getSmallImage().getImageUrl();
    }

    /**
     * Unlike the small variant, a gif here returns the animated gif URL; the large getter follows
     * the same rule.
     */
    public String getMediumImageUrl()
    {
        if(localPhotoFile != null)
            return localPhotoFile.getPath();
        else if(isGif)
            return gifImage.getGifUrl();
        else
            return staticImage.getMediumImage().getImageUrl();
    }

    public String getLargeImageUrl()
    {
        if(localPhotoFile != null)
            return localPhotoFile.getPath();
        else if(isGif)
            return gifImage.getGifUrl();
        else
            return staticImage.getLargeImage().getImageUrl();
    }

    /**
     * Byte count: the file length for local files, the gif's recorded size, or the large
     * rendition's size for static albums.
     */
    public long getSize()
    {
        if(localPhotoFile != null)
            return localPhotoFile.length();
        else if(isGif)
            return gifImage.getSize();
        else
            return staticImage.getLargeImage().getSize();
    }

    /**
     * Compares the gif flag and all three sources but not the sizes, matching hashCode, which
     * mixes the same four values.
     */
    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BigPictureModel that = (BigPictureModel) o;

        if (isGif != that.isGif) return false;
        if (staticImage != null ? !staticImage.equals(that.staticImage) : that.staticImage != null)
            return false;
        if (gifImage != null ? !gifImage.equals(that.gifImage) : that.gifImage != null)
            return false;
        return !(localPhotoFile != null ? !localPhotoFile.equals(that.localPhotoFile) : that.localPhotoFile != null);

    }

    @Override
    public int hashCode()
    {
        int result = staticImage != null ? staticImage.hashCode() : 0;
        result = 31 * result + (gifImage != null ? gifImage.hashCode() : 0);
        result = 31 * result + (localPhotoFile != null ? localPhotoFile.hashCode() : 0);
        result = 31 * result + (isGif ? 1 : 0);
        return result;
    }

    /**
     * Reads are positional, so the field order here must match the Parcel constructor exactly; the
     * boolean goes out as one byte.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeParcelable(this.staticImage, flags);
        dest.writeParcelable(this.gifImage, flags);
        dest.writeSerializable(this.localPhotoFile);
        dest.writeByte(this.isGif ? (byte) 1 : (byte) 0);
        dest.writeSerializable(this.smallSize);
        dest.writeSerializable(this.mediumSize);
        dest.writeSerializable(this.largeSize);
    }

    /**
     * The factories start from this constructor, which leaves every field null or false.
     */
    public BigPictureModel()
    {
    }

    /**
     * Reads fields in the order writeToParcel wrote them; any byte other than 0 counts as true for
     * isGif.
     */
    protected BigPictureModel(Parcel in)
    {
        this.staticImage = in.readParcelable(NewAlbum.class.getClassLoader());
        this.gifImage = in.readParcelable(GifElement.class.getClassLoader());
        this.localPhotoFile = (File) in.readSerializable();
        this.isGif = in.readByte() != 0;
        this.smallSize = (SimpleSize) in.readSerializable();
        this.mediumSize = (SimpleSize) in.readSerializable();
        this.largeSize = (SimpleSize) in.readSerializable();
    }

    /**
     * Android uses this creator to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<BigPictureModel> CREATOR = new Creator<BigPictureModel>()
    {
        public BigPictureModel createFromParcel(Parcel source)
        {
            return new BigPictureModel(source);
        }

        public BigPictureModel[] newArray(int size)
        {
            return new BigPictureModel[size];
        }
    };

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }
}
