/*
 * Turns a posts-by-tag request into its request parameters: a single "tagId" entry that holds the
 * tag id.
 */
package core_lib.domainbean_model.NewPostsList;

import android.text.TextUtils;

import cn.belriria.core.simple_network_engine.domain_layer.interfaces.IParseNetRequestDomainBeanToDataDictionary;

import java.util.HashMap;
import java.util.Map;

public class NewPostsListParseNetRequestBeanToDD implements IParseNetRequestDomainBeanToDataDictionary<NewPostsListNetRequestBean>
{
    @Override
    public Map<String, String> parseNetRequestBeanToDataDictionary(NewPostsListNetRequestBean netRequestDomainBean) throws Exception
    {
        // A null or empty tag id throws before the map is built, so the caller gets an exception
        // instead of a map without a tag.
        if(TextUtils.isEmpty(netRequestDomainBean.getTagId()))
            throw(new Exception("tagId 不能为空!"));
        Map<String, String> ret = new HashMap<>();
        ret.put("tagId", netRequestDomainBean.getTagId());
        return ret;
    }
}
