package core_lib.domainbean_model.Heartbeat;

// 该接口暂无请求参数
public final class HeartbeatNetRequestBean {
}
