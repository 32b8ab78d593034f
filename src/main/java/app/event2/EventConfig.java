package app.event2;

/**
 * 事件发送服务，配置信息
 *
 */
public final class EventConfig {
    /**
     * 是否是调试模式
     */
    public static final boolean IS_DEBUG = false;

    /**
     * 包名
     */
    public static final String SERVICE_PACKAGE = "com.huawei.browser.services.event";

    /**
     * 构建类型 debug/release
     */
    public static final String BUILD_TYPE = "release";
}
