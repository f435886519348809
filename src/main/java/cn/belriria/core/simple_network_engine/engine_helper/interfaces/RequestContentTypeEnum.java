package cn.belriria.core.simple_network_engine.engine_helper.interfaces;

/**
 * 请求参数的格式: Normal (GET 查询串 / POST 表单), Json (application/json 请求体).
 */
public enum RequestContentTypeEnum {
    Normal,
    Json
}
