/*
 * Sends a posts-by-tag list request as a GET to the relative path "newpostsbytag"; both values are
 * fixed whatever request bean is passed in.
 */
package core_lib.domainbean_model.NewPostsList;

import cn.belriria.core.simple_network_engine.domain_layer.IDomainBeanHelper;

public final class NewPostsListDomainBeanHelper extends IDomainBeanHelper<NewPostsListNetRequestBean, NewPostsListNetRespondBean>
{
    @Override
    public String specialUrlPath(NewPostsListNetRequestBean requestBean)
    {
        return "newpostsbytag";
    }

    @Override
    public String httpMethod(NewPostsListNetRequestBean requestBean)
    {
        return "GET";
    }
}
