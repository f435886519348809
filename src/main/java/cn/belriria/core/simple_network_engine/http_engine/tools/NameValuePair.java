/*
 * Declares a read-only pairing of a parameter name with its value.
 */
package cn.belriria.core.simple_network_engine.http_engine.tools;

/**
 * 一个参数名值对.
 */
public interface NameValuePair {
    String getName();
    String getValue();
}
