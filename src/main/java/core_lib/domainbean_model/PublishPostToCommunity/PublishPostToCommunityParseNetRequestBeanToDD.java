/*
 * Turns a PublishPostToCommunityNetRequestBean into the parameter map for the publish request. It
 * checks postProperty, contents and postsType in that order and throws on the first one that is
 * null or empty. Then it adds channelId, title and coverImageId only when they are non-empty. It
 * always adds postProperty, contents and postsType, with both enums sent as their code turned into
 * a string.
 */
package core_lib.domainbean_model.PublishPostToCommunity;

import android.text.TextUtils;

import cn.belriria.core.simple_network_engine.domain_layer.interfaces.IParseNetRequestDomainBeanToDataDictionary;

import java.util.HashMap;
import java.util.Map;

/**
 * 发布动态的请求对象转换为  数据字典形式
 */
public class PublishPostToCommunityParseNetRequestBeanToDD implements IParseNetRequestDomainBeanToDataDictionary<PublishPostToCommunityNetRequestBean>{

    @Override
    public Map<String, String> parseNetRequestBeanToDataDictionary(PublishPostToCommunityNetRequestBean netRequestBean) throws Exception {
        /**********************************合法性测试*********************************************************/
        if ( netRequestBean.getPostProperty() == null){
            throw new Exception("postProperty 为空");
        }
        if ( TextUtils.isEmpty(netRequestBean.getContents())){
            throw new Exception("contents 为空!");
        }
        if ( netRequestBean.getPostsType() == null){
            throw new Exception("postsType 不能为空!");
        }

        /**********************************构造返回值*********************************************************/
        Map<String, String> ret = new HashMap<>();

        // Example: with channelId "" and title "Hi", the map gets a title entry but no channelId
        // key.
        if (!TextUtils.isEmpty(netRequestBean.getChannelId())){
            ret.put("channelId",netRequestBean.getChannelId());
        }
        if (!TextUtils.isEmpty(netRequestBean.getTitle())){
            ret.put("title",netRequestBean.getTitle());
        }
        if (!TextUtils.isEmpty(netRequestBean.getCoverImageId())){
            ret.put("coverImageId",netRequestBean.getCoverImageId());
        }

        // getPostProperty and getPostsType cannot be null here, because the checks above would
        // already have thrown.
        ret.put("postProperty",netRequestBean.getPostProperty().getCode() + "");
        ret.put("contents",netRequestBean.getContents());
        ret.put("postsType", netRequestBean.getPostsType().getCode() + "");
        
        return ret;
    }
}
