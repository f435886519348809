/*
 * A serializable list response whose items are NewPosts; it adds nothing to the base list
 * response.
 */
package core_lib.domainbean_model.NewPostsList;

import cn.belriria.core.simple_network_engine.domain_layer.model.ListNetRespondBean;

import java.io.Serializable;

public final class NewPostsListNetRespondBean extends ListNetRespondBean<NewPosts> implements Serializable
{
}
