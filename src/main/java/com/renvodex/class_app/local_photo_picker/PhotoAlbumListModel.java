/*
 * Describes one album for the album list. Every field is final except the selection flag, which
 * setIsSelected can change. The three-argument constructor starts with zero selected photos and
 * the album not selected. Equality and hash codes depend only on the album name, so two models
 * with the same name but different covers or counts are equal, and lists and sets treat them as
 * the same album.
 */
package com.renvodex.class_app.local_photo_picker;

/**
 * 图片选取器中 相册列表的数据模型
 */
public class PhotoAlbumListModel {

    private final String coverImage;    //封面图片
    private final String photoAlbumName;//相册名字
    private final int photosTotal;      //照片总数量
    private final int selectedPhotoTotal;   //被选中的照片数量

    /**
     * The only mutable field. It is left out of equals and hashCode, so changing it does not
     * affect how the model compares or hashes.
     */
    private boolean isSelected;             //本相册是否被选中

    public PhotoAlbumListModel(String coverImage, String photoAlbumName, int photosTotal, int selectedPhotoTotal, boolean isSelected) {
        this.coverImage = coverImage;
        this.photoAlbumName = photoAlbumName;
        this.photosTotal = photosTotal;
        this.selectedPhotoTotal = selectedPhotoTotal;
        this.isSelected = isSelected;
    }

    public PhotoAlbumListModel(String coverImage, String photoAlbumName, int photosTotal) {
        this.coverImage = coverImage;
        this.photoAlbumName = photoAlbumName;
        this.photosTotal = photosTotal;
        this.selectedPhotoTotal = 0;
        this.isSelected = false;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }


    /**
     * 封面图片路径
     */
    public String getCoverImage() {
        return coverImage;
    }

    public String getPhotoAlbumName() {
        return photoAlbumName;
    }

    /**
     * 返回原本的整数
     */
    public int getPhotosTotal() {
        return photosTotal;
    }

    /**
     * 返回原本的整数
     */
    public int getSelectedPhotoTotal() {
        return selectedPhotoTotal;
    }


    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public String toString() {
        return "PhotoAlbumListModel{" +
                "coverImage='" + coverImage + '\'' +
                ", photoAlbumName='" + photoAlbumName + '\'' +
                ", photosTotal=" + photosTotal +
                ", selectedPhotoTotal=" + selectedPhotoTotal +
                ", isSelected=" + isSelected +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PhotoAlbumListModel that = (PhotoAlbumListModel) o;

        // Null-safe comparison: two null names are equal, and a null name never equals a non-null
        // one.
        return photoAlbumName != null ? photoAlbumName.equals(that.photoAlbumName) : that.photoAlbumName == null;

    }

    @Override
    public int hashCode() {
        // Uses 0 for a null name, which agrees with equals, where null names match each other.
        return photoAlbumName != null ? photoAlbumName.hashCode() : 0;
    }
}
