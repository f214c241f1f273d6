package app.ads2;

/**
 * 资源变换链接口。
 */
public interface ResourceTransformation {

    /**
     * 变换器的唯一键。
     *
     * @return 唯一键
     */
    String getKey();

    /**
     * 对目标资源执行变换。
     *
     * @param resource 待变换资源
     * @return 变换后的资源
     */
    Resource transform(Resource resource);
}
