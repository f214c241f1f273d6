/*
 * A do-nothing ResourceTransformation shared through one static instance: transform returns the
 * same resource object, and getKey returns an empty string.
 */
package app.ads2;

/**
 * 空变换实现，直接透传资源。
 */
public final class IdentityTransformation implements ResourceTransformation {

    public static final IdentityTransformation instance = new IdentityTransformation();

    /**
     * 获取空变换单例。
     *
     * @return 透传变换实例
     */
    public static ResourceTransformation getInstance() {
        return instance;
    }

    @Override
    public Resource transform(Resource resource) {
        return resource;
    }

    @Override
    public String getKey() {
        return "";
    }
}
