/*
 * Passes the paging direction to the parent list request and carries the tag whose posts are
 * fetched. The tag is not checked here; NewPostsListParseNetRequestBeanToDD rejects it later when
 * it is empty.
 */
package core_lib.domainbean_model.NewPostsList;

import cn.belriria.core.simple_network_engine.domain_layer.model.ListNetRequestBean;
import cn.belriria.core.simple_network_engine.domain_layer.model.ListRequestDirectionEnum;

public final class NewPostsListNetRequestBean extends ListNetRequestBean
{
    private String tagId; // 用于获取该频道下的帖子

    public NewPostsListNetRequestBean(ListRequestDirectionEnum requestDirection, String tagId)
    {
        super("", requestDirection);
        this.tagId = tagId;
    }

    public String getTagId()
    {
        return tagId;
    }

    @Override
    public String toString()
    {
        return "NewPostsByTagNetRequestBean{" +
                "tagId='" + tagId + '\'' +
                '}';
    }
}
