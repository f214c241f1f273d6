package ad.mobile;

/**
 * 同步任务共用常量。
 */
public final class SyncConstants {

    /** 同步结果状态的键 */
    public static final String SYNC_STATUS_KEY = "sync_status";

    /** 刷新安装列表标记的键 */
    public static final String REFRESH_INSTALL_LIST_KEY = "refresh_install_list";

    /** 同步请求超时默认值（毫秒），3 分钟 */
    public static final int DEFAULT_TIMEOUT_MS = 180000;

    /** 同步请求最大超时值（毫秒），当前等于默认值 */
    public static final int MAX_TIMEOUT_MS = 180000;
}
