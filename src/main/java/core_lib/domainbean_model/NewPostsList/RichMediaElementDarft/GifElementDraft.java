/*
 * Holds the draft of a GIF element in the editor: its file path, width, height and size. These are
 * set once by the constructor and exposed only through getters. Being Serializable lets it travel
 * inside a serialized RichMediaElementDraft.
 */
package core_lib.domainbean_model.NewPostsList.RichMediaElementDarft;

import java.io.Serializable;

/**
 * gif载体在编辑器下的草稿
 */
public class GifElementDraft implements Serializable {
    private String gifPath;
    private int width;
    private int height;
    /**
     * size is a long, unlike width and height, so it can go beyond the int range.
     */
    private long size;

    public GifElementDraft(String gifPath, int width, int height, long size) {
        this.gifPath = gifPath;
        this.width = width;
        this.height = height;
        this.size = size;
    }

    public String getGifPath() {
        return gifPath;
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
        return "GifElementDraft{" +
                "gifPath='" + gifPath + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", size=" + size +
                '}';
    }
}
