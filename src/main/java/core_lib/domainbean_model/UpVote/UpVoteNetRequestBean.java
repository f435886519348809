/*
 * Holds one vote action on a target: its id, target type and operation type. All three fields are
 * final and set once by the constructor, which accepts null or empty values without checking;
 * UpVoteParseNetRequestBeanToDD rejects those when it builds the request map. Unlike the list
 * requests, it carries no paging.
 */
package core_lib.domainbean_model.UpVote;

import core_lib.global_data_cache.GlobalConstant;

public class UpVoteNetRequestBean {
    private final String objectId;    //点赞目标的Id
    private final GlobalConstant.UpVoteTargetTypeEnum objectType;    //点赞目标类型
    private final GlobalConstant.OperationTypeEnum operationType;    //点赞操作类型:点赞或者取消

    public UpVoteNetRequestBean(String objectId, GlobalConstant.UpVoteTargetTypeEnum objectType, GlobalConstant.OperationTypeEnum operationType) {
        this.objectId = objectId;
        this.objectType = objectType;
        this.operationType = operationType;
    }

    public String getObjectId() {
        return objectId;
    }

    public GlobalConstant.UpVoteTargetTypeEnum getObjectType() {
        return objectType;
    }

    public GlobalConstant.OperationTypeEnum getOperationType() {
        return operationType;
    }

    @Override
    public String toString() {
        return "CommunityPostUpvoteNetRequestBean{" +
                "objectId='" + objectId + '\'' +
                ", objectType=" + objectType +
                ", operationType=" + operationType +
                '}';
    }
}
