/*
 * Creates the WPClient by loading the class named in WP_CLIENT through reflection and calling its
 * no-argument constructor, so createClient returns null whenever loading or constructing that
 * class throws.
 */
package com.ew.intl.open;

/**
 * WPClient工厂实现类
 *
 */
public class WPFactory implements IWPFactory {

    /**
     * WPClient的实现类名
     */
    private static final String WP_CLIENT = "com.ew.intl.open.WPClientImpl";

    @Override
    public WPClient createClient() {
        return createInstance(WP_CLIENT, WPClient.class);
    }

    private <T> T createInstance(String className, Class<T> clazz) {
        T instance = null;
        try {
            Class<?> cls = Class.forName(className);
            instance = (T) cls.newInstance();
        } catch (Exception e) {
            // 实现类不存在或无法实例化时返回null
        }
        return instance;
    }
}
