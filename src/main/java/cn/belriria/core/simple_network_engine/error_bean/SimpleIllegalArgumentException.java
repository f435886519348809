/*
 * Checked exception that carries only a message, with no error code.
 */
package cn.belriria.core.simple_network_engine.error_bean;

/**
 * 入参非法. 受检异常, 调用方必须声明或捕获.
 */
public class SimpleIllegalArgumentException extends Exception {

    public SimpleIllegalArgumentException(String message) {
        super(message);
    }
}
