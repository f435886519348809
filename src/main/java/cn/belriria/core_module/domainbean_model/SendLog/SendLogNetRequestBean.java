package cn.belriria.core_module.domainbean_model.SendLog;

/**
 * 行为日志 (如资源浏览 / 下载): 事件名 + 对象id. 由 SendLogManageSingleton 排队发送, 失败后重试.
 */
public class SendLogNetRequestBean {

	private final String event; // 事件, 来自 GlobalConstant.LogEnum.getEvent()
	private final String objectId; // 事件对象的id

	public SendLogNetRequestBean(Object event, String objectId) {
		this.event = event == null ? "" : event.toString();
		this.objectId = objectId;
	}

	public String getEvent() {
		return event;
	}

	public String getObjectId() {
		return objectId;
	}

	@Override
	public String toString() {
		return "SendLogNetRequestBean{" +
				"event='" + event + '\'' +
				", objectId='" + objectId + '\'' +
				'}';
	}
}
