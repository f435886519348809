package core_lib.domainbean_model.ResourceCenter;

// 该接口暂无请求参数
public class ResourceCenterNetRequestBean {

}
