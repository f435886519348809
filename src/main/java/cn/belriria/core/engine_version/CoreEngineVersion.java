/*
 * Holds the core engine version as a constant string and cannot be instantiated.
 */
package cn.belriria.core.engine_version;

/**
 * Core Engine 版本
 *
 */
public final class CoreEngineVersion {
    public static final String VERSION = "0.1";

    private CoreEngineVersion() {
        // Throws even when the constructor is reached by reflection.
        throw new AssertionError("这个是一个工具类, 不能创建实例对象.");
    }
}
