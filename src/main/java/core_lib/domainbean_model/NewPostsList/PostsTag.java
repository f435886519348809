/*
 * Serializable tag that holds only an id.
 */
package core_lib.domainbean_model.NewPostsList;

import java.io.Serializable;

/**
 * 帖子标签 / 图片分类. 没有 _id 的标签会被 ResourceCenterDomainBeanHelper 去掉.
 */
public class PostsTag implements Serializable {
    /**
     * Starts as an empty string, so getId returns empty rather than null when nothing overwrites
     * it.
     */
    private String _id = "";

    public String getId() {
        return _id;
    }

    @Override
    public String toString() {
        return "PostsTag{" +
                "_id='" + _id + '\'' +
                '}';
    }
}
