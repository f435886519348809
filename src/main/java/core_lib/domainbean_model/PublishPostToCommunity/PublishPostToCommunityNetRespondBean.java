/*
 * Holds the reply to publishing a post: a single NewPosts read through getPost. The class offers
 * no setter or constructor argument for post.
 */
package core_lib.domainbean_model.PublishPostToCommunity;

import core_lib.domainbean_model.NewPostsList.NewPosts;

public class PublishPostToCommunityNetRespondBean {
    
    private NewPosts post;

    public NewPosts getPost() {
        return post;
    }

    @Override
    public String toString() {
        return "PublishPostToCommunityNetRespondBean{" +
                "post=" + post +
                '}';
    }
}
