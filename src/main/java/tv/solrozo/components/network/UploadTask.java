package tv.solrozo.components.network;

import com.tencent.cos.xml.model.object.PutObjectRequest;

/**
 * 一个上传任务
 */
public abstract class UploadTask {
    // 是否有效
    public boolean enabled;

    /**
     * 构造上传请求
     *
     * @param bucket BUCKET
     * @return {@link PutObjectRequest}
     */
    public abstract PutObjectRequest buildPutRequest(String bucket);

    /**
     * 用于管理上传任务的唯一key
     *
     * @return Key
     */
    public abstract String getObjectKey();

    /**
     * 获得此上传任务的类型
     *
     * @return 类型
     */
    public abstract int getType();

    /**
     * Reads the public field directly, so a direct write to enabled is seen here at once.
     */
    public final boolean isEnabled() {
        return enabled;
    }

    /**
     * No checks are done; any caller may flip enabled at any time.
     */
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
