/*
 * Holds the draft of an audio or video element in the editor: a title, a cover image path, the
 * media file path and a length. All four are set once by the constructor and can only be read
 * afterwards. Being Serializable lets it be stored inside a serialized RichMediaElementDraft.
 */
package core_lib.domainbean_model.NewPostsList.RichMediaElementDarft;

import java.io.Serializable;

/**
 * 音频(audio)与视频(video)在编辑器下的草稿
 */
public class AVElementInDraft implements Serializable {
    private String title;
    private String coverImagePath;
    private String avPath;
    private long avLength;

    public AVElementInDraft(String title, String coverImagePath, String avPath, long avLength) {
        this.title = title;
        this.coverImagePath = coverImagePath;
        this.avPath = avPath;
        this.avLength = avLength;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverImagePath() {
        return coverImagePath;
    }

    public String getAvPath() {
        return avPath;
    }

    public long getAvLength() {
        return avLength;
    }

    @Override
    public String toString() {
        return "AVElementInDraft{" +
                "title='" + title + '\'' +
                ", coverImagePath='" + coverImagePath + '\'' +
                ", avPath='" + avPath + '\'' +
                ", avLength=" + avLength +
                '}';
    }
}
