/*
 * Holds one CacheRecord task and a listener, and moves the record through integer states according
 * to what already exists for it. loadFromCache checks, in order, for an installed package matching
 * the record name (state 7), a cached file under the cache directory (5), and a non-default value
 * stored in DownloadStateStore preferences (3), falling back to -1. prepare must succeed before
 * recordSuccess, which writes a value under the record's cache key. The isX methods read these
 * states back, and subclasses supply onStart and onStop.
 */
package app.ads2;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.talnobex.insightvision.openadsdk.utils.FileUtils;

import java.security.InvalidParameterException;
import java.util.Objects;

public abstract class BaseLoader {
    public DownloadListener2 listener;
    /**
     * Set only by prepare; recordSuccess throws IllegalStateException while it is false.
     */
    public boolean started;
    public CacheRecord tag;
    public String key;

    public abstract void onStart();

    public abstract void onStop();

    public final BaseLoader setListener(DownloadListener2 listener) {
        this.listener = listener;
        return this;
    }

    public BaseLoader prepare() {
        if (getTask() == null) {
            // Throws when no task is set, which leaves started false.
            throw new InvalidParameterException(StringDecryptor.decrypt("joju!epxompbe!bqq!jogp!jt!ovmm"));
        }
        this.started = true;
        return this;
    }

    public final void loadFromCache() {
        if (this.tag == null) {
            return;
        }
        if (PackageLookup.findPackage(AppEnvironment.getApplication(), this.tag.name) != null) {
            this.tag.setState(7);
            return;
        }
        String cacheKey = this.tag.cacheKey();
        String cacheDir = CacheDirs.getCacheDir();
        // Decrypted separator placed between the cache directory and the record's cache key.
        String separator = StringDecryptor.decrypt("0");
        String filePath = cacheDir + separator + cacheKey;
        if (FileUtils.isFileExist(filePath)) {
            this.tag.setState(5);
            // On a file hit the checksum field is set to the file path itself.
            this.tag.checksum = filePath;
            return;
        }
        // A priority within 1e-6 of 100 is reset to 0 before the preferences check; for example,
        // 100.0 becomes 0 while 99.9 is kept.
        if (Math.abs(this.tag.priority - 100.0f) <= 1.0E-6f) {
            this.tag.priority = 0.0f;
        }
        com.talnobex.DownloadStateStore store = com.talnobex.DownloadStateStore.getInstance();
        CacheRecord record = this.tag;
        if (record != null) {
            String recordKey = record.cacheKey();
            // Any stored value other than the default marks the task as skipped
            if (store.preferences != null && !TextUtils.isEmpty(recordKey) && !StringDecryptor.decrypt(".2").equals(store.preferences.getString(recordKey, StringDecryptor.decrypt(".2")))) {
                this.tag.setState(3);
                return;
            }
        }
        // Nothing was found for the record, so it gets -1, the same value getState reports when no
        // task is set.
        this.tag.setState(-1);
    }

    public final CacheRecord getTask() {
        return this.tag;
    }

    public final BaseLoader setTask(CacheRecord tag) {
        this.tag = tag;
        return this;
    }

    public final void notifyStart() {
        DownloadListener2 downloadListener2 = this.listener;
        if (downloadListener2 != null) {
            downloadListener2.onStart(getTask());
        }
    }

    public final void notifySuccess() {
        DownloadListener2 downloadListener2 = this.listener;
        if (downloadListener2 != null) {
            downloadListener2.onSuccess(getTask());
        }
    }

    public final void notifyCached() {
        DownloadListener2 downloadListener2 = this.listener;
        if (downloadListener2 != null) {
            downloadListener2.onCached(getTask());
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // Equality and hashCode depend only on tag; this calls tag.equals, so the receiver must
        // have a task set.
        return this.tag.equals(((BaseLoader) o).tag);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.tag);
    }

    public void recordSuccess() {
        if (!this.started) {
            throw new IllegalStateException(StringDecryptor.decrypt("ubtl!epo(u!joju"));
        }
        com.talnobex.DownloadStateStore store = com.talnobex.DownloadStateStore.getInstance();
        CacheRecord cacheRecord = this.tag;
        if (cacheRecord == null) {
            return;
        }
        String cacheKey = cacheRecord.cacheKey();
        if (store.preferences != null && !TextUtils.isEmpty(cacheKey)) {
            SharedPreferences.Editor editor = store.preferences.edit();
            // Stores the decrypted value under the cache key, the same key whose stored value
            // loadFromCache compares against its default.
            editor.putString(cacheKey, StringDecryptor.decrypt("2"));
            editor.apply();
        }
    }

    public final boolean isCompleted() {
        return getState() == 2;
    }

    /**
     * Ready covers states 5 and 6, although loadFromCache itself only ever sets 5.
     */
    public final boolean isReady() {
        int state = getState();
        return state == 5 || state == 6;
    }

    public final boolean isCached() {
        return getState() == 7;
    }

    public final boolean isSkipped() {
        return getState() == 3;
    }

    public final int getState() {
        CacheRecord cacheRecord = this.tag;
        if (cacheRecord != null) {
            return cacheRecord.state;
        }
        return -1;
    }
}
