/*
 * Holds the draft of an image element in the editor: its file path, width, height and size. These
 * are fixed by the constructor and readable only through getters. It is Serializable so it can be
 * kept inside a RichMediaElementDraft.
 */
package core_lib.domainbean_model.NewPostsList.RichMediaElementDarft;

import java.io.Serializable;

/**
 * 图像载体在编辑器下的草稿
 */
public class ImageElementDraft implements Serializable {
    private String imagePath;
    private int width;
    private int height;
    private long size;

    public ImageElementDraft(String imagePath, int width, int height, long size) {
        this.imagePath = imagePath;
        this.width = width;
        this.height = height;
        this.size = size;
    }

    public String getImagePath() {
        return imagePath;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public long getSize() {
        return size;
    }

    @Override
    public String toString() {
        // Prints all four fields, e.g. ImageElementDraft{imagePath='a.png', width=10, height=20,
        // size=300}.
        return "ImageElementDraft{" +
                "imagePath='" + imagePath + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", size=" + size +
                '}';
    }
}
