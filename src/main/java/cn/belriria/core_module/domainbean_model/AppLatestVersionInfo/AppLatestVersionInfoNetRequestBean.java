package cn.belriria.core_module.domainbean_model.AppLatestVersionInfo;

/**
 * 请求APP最新版本信息
 *
 */
public class AppLatestVersionInfoNetRequestBean {
}
