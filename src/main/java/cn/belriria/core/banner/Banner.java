/*
 * Serializable data for one carousel item: a category number, the cover image URL shown as the
 * page, and content text. All three are exposed only through getters.
 */
package cn.belriria.core.banner;

import java.io.Serializable;

/**
 * 轮播图协议
 */
public class Banner implements Serializable {
    /**
     * Protected with no setters here, so subclasses or deserialization must fill these fields.
     */
    protected int category;
    protected String coverImageUrl;
    protected String content;

    public int getCategory() {
        return category;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "Banner{" +
                "category=" + category +
                ", coverImageUrl='" + coverImageUrl + '\'' +
                ", content='" + content + '\'' +
                '}';
    }
}
