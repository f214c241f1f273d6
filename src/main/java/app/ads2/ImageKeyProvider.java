/*
 * Holds the key and settings for bitmap resources. getKey returns a fixed decrypted identifier,
 * and each instance carries an options object (the shared defaultOptions unless another is passed)
 * plus inSampleSize.
 */
package app.ads2;

/**
 * 图片资源键提供方。
 */
public final class ImageKeyProvider implements KeyProvider {

    /**
     * 默认参数实例。
     */
    public static final NoOpOptions defaultOptions = new NoOpOptions();

    /**
     * 采样值，初始为 -1。
     */
    public int inSampleSize;

    /**
     * 参数。
     */
    public NoOpOptions options;

    public ImageKeyProvider() {
        this(defaultOptions);
    }

    public ImageKeyProvider(NoOpOptions options) {
        this.options = options;
        // Both constructors end up here, so every instance starts with inSampleSize -1.
        this.inSampleSize = -1;
    }


    @Override
    public String getKey() {
        return StringDecryptor.decrypt("WjefpCjunbqEfdpefs/dpn/zpvlv/jotjhiuwjtjpo/tel/pqfobetel/jnbhf/hmjef/mpbe/sftpvsdf/cjunbq");
    }

    /**
     * 空参数类。
     */
    public static final class NoOpOptions {
    }
}
