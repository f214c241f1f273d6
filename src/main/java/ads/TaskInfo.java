/*
 * Holds one download's state: source URL, target directory, progress and status, plus a cache file
 * name derived from the URL.
 */
package ads;

import android.text.TextUtils;

// 当前下载的对象
public final class TaskInfo {
    public String packageName;
    public String label;
    public String description;
    // 下载链接
    public String url;
    // 文件下载存储目录
    public String directory;
    public float progress;
    public int state = -1;
    // 上一个状态
    public int previousState;
    public long fileSize = -1;
    // 缓存文件名
    public String cacheKey;
    public String fileExtension;
    public long timestamp;

    /**
     * The MD5 of url is computed on the first call and cached in cacheKey, so changing url later
     * does not change the name. The decoded suffix is appended on every call.
     */
    public String getCacheName() {
        // 第一次获取时生成文件名
        if (TextUtils.isEmpty(cacheKey)) {
            cacheKey = Md5Util.md5(url);
        }
        return cacheKey + StringDecoder.decode("/bql");
    }

    /**
     * The prior state is kept so callers can see which state a change came from. state starts at
     * -1.
     */
    public void setState(int newState) {
        previousState = state;
        state = newState;
    }

    @Override
    public String toString() {
        return StringDecoder.decode("|EpxompbeBqqJogp;!qbdlbhfObnf!>!") + packageName + StringDecoder.decode("-vsm!>!")
                + url + StringDecoder.decode("-!tubuf!>!") + state + StringDecoder.decode("~");
    }
}
