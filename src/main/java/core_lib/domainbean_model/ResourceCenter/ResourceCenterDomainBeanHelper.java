/*
 * Describes the resource center GET call at "starresourcecenter" and tidies its reply.
 * netRespondBeanComplement receives the request and the parsed reply, and removes every image
 * category whose id is null or empty, so later readers of the reply see only categories with ids.
 * Banner and video lists are left as received.
 */
package core_lib.domainbean_model.ResourceCenter;

import android.text.TextUtils;

import cn.belriria.core.simple_network_engine.domain_layer.IDomainBeanHelper;

import core_lib.domainbean_model.NewPostsList.PostsTag;

import java.util.ArrayList;
import java.util.List;

public class ResourceCenterDomainBeanHelper extends IDomainBeanHelper<ResourceCenterNetRequestBean,ResourceCenterNetRespondBean> {
    @Override
    public String specialUrlPath(ResourceCenterNetRequestBean requestBean) {
        return "starresourcecenter";
    }


    @Override
    public void netRespondBeanComplement(ResourceCenterNetRequestBean requestBean, ResourceCenterNetRespondBean netRespondBean) {
        // imageCategoryList: 去掉没有 id 的分类
        List<PostsTag> deleteList = new ArrayList<>();
        // Matches are gathered first and removed after the loop, because changing the list inside
        // the for-each loop can throw ConcurrentModificationException. getImageCategoryList never
        // returns null, so an absent list simply loops zero times.
        for(PostsTag postsTag : netRespondBean.getImageCategoryList()){
            if(TextUtils.isEmpty(postsTag.getId())){
                deleteList.add(postsTag);
            }
        }
        netRespondBean.getImageCategoryList().removeAll(deleteList);


    }

    @Override
    public String httpMethod(ResourceCenterNetRequestBean requestBean) {
        return "GET";
    }
}
