/*
 * Proxies a cross-process download cache: the constructor binds a service, and onServiceConnected
 * wraps the binder, then on the cache executor hands over any load callback queued before the
 * connection, releases readyLatch and watches the binder for death. Every cache method forwards to
 * the remote service when one is connected; otherwise, or on a RemoteException, it returns null or
 * false or does nothing. loadAll waits on readyLatch so that a load started before the connection
 * can still complete. After binder death the client may schedule a limited rebind on the main
 * thread, or else lets fallbackListener take over after a delay.
 */
package com.ss.android.socialbase.downloader.cacheipc;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.util.SparseArray;

import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.api.ExceptionLogger;
import com.ss.android.socialbase.downloader.downloader.DownloadCacheApi;
import com.ss.android.socialbase.downloader.downloader.DownloadExecutors;
import com.ss.android.socialbase.downloader.downloader.SqlDownloadCacheService;
import com.ss.android.socialbase.downloader.logger.DownloadLogger;
import com.ss.android.socialbase.downloader.model.DownloadChunk;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.segment.DownloadSegmentInfo;
import com.ss.android.socialbase.downloader.utils.ProcessUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * 下载缓存AIDL代理
 */

public class SqlDownloadCacheClient implements ServiceConnection, DownloadCacheApi {

    /**
     * Null until onServiceConnected wraps the binder, and null again after onServiceDisconnected.
     * Every forwarding method checks it, so calls made while unbound fall through to their default
     * results.
     */
    @Nullable
    private SqlDownloadCacheAidl service;
    /**
     * Static, so all instances share one connection flag. It is set on connect, cleared on
     * disconnect or binder death, and read by timeoutRunnable to decide whether to fall back.
     */
    private static boolean bound;
    /**
     * Callback registered while no service was connected; onServiceConnected passes it to the
     * service while holding the client lock.
     */
    private CacheLoadCallback pendingCallback = null;
    /**
     * Static rebind counter and the time of the last rebind; with the checks in tryBindMainProcess
     * they cap automatic rebinds for the whole process.
     */
    private static int bindCount = 0;
    private static long lastBindTime = 0L;
    /**
     * Notified when the service cannot be used: after a failed callback hand-over, or when
     * timeoutRunnable finds the client still unbound.
     */
    private DownloadExecutors.CacheCallbacks.FallbackListener fallbackListener;
    /**
     * Task that finishes the connection setup; loadAll cancels it if readyLatch times out.
     */
    private Future<?> bindFuture;
    /**
     * Posted two seconds after binder death when no rebind was scheduled; it fires the fallback
     * only if no reconnection happened in the meantime.
     */
    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isBound() && fallbackListener != null) {
                fallbackListener.onFallback();
            }
        }
    };

    /**
     * Main-thread handler that runs both the delayed rebind and the fallback timeout, so either
     * can be cancelled with removeCallbacks.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One-shot gate counted down when the first connection finishes its setup. It is never reset,
     * so later awaits in loadAll return at once.
     */
    private CountDownLatch readyLatch = new CountDownLatch(1);

    /**
     * Binding starts at construction with this object as the ServiceConnection; the connection
     * arrives later through onServiceConnected.
     */
    public SqlDownloadCacheClient() {
        SqlDownloadCacheService.bindService(DownloadExecutors.getAppContext(), this);
    }

    /**
     * Schedules a rebind one second later and reports whether it did. It refuses on Android O and
     * newer, while already bound, after more than five attempts, or within 15 seconds of the last
     * attempt. Example: six accepted attempts, each at least 15 s apart, take bindCount from 0 to
     * 6; the seventh sees 6 > 5 and returns false.
     */
    private boolean tryBindMainProcess() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return false;
        }
        if(bound) {
            return false;
        }
        if (bindCount > 5) {
            DownloadLogger.warn("SqlDownloadCacheAidlWra", "bindMainProcess: bind too many times!!! ");
            return false;
        }
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastBindTime < 15_000) {
            DownloadLogger.warn("SqlDownloadCacheAidlWra", "bindMainProcess: time too short since last bind!!! ");
            return false;
        }
        bindCount++;
        lastBindTime = currentTime;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                SqlDownloadCacheService.bindService(DownloadExecutors.getAppContext(), SqlDownloadCacheClient.this);
            }
        }, 1000);
        return true;
    }

    /**
     * Marks the client bound and cancels any pending fallback timeout before wrapping the binder.
     * The rest runs on the cache executor rather than the caller's thread, because it makes a
     * remote call and takes the client lock.
     */
    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        bound = true;
        handler.removeCallbacks(timeoutRunnable);
        try {
            service = SqlDownloadCacheAidl.Stub.asInterface(binder);
        } catch (Throwable throwable) {
            ExceptionLogger.log(throwable);
        }
        bindFuture = DownloadExecutors.getCacheExecutor().submit(new Runnable() {
            @Override
            public void run() {
                // This locks the client, so it excludes setPendingCallback.
                synchronized (SqlDownloadCacheClient.this) {
                    try {
                        // A callback queued by setPendingCallback before the connection is
                        // delivered here. If wrapping the binder failed, service is null and
                        // nothing is sent.
                        if (pendingCallback != null && service != null) {
                            service.setCacheLoadCallback(pendingCallback);
                        }
                    } catch (Throwable throwable) {
                        // A failed hand-over means the load result may never arrive, so the
                        // fallback is triggered.
                        DownloadLogger.error("SqlDownloadCacheAidlWra", "onServiceConnected fail", throwable);
                        if (fallbackListener != null) {
                            fallbackListener.onFallback();
                        }
                    } finally {
                        // Released in finally so that loadAll stops waiting whether or not the
                        // hand-over succeeded.
                        readyLatch.countDown();
                        try {
                            // On death the client clears the bound flag and tries to rebind. If
                            // the rebind is refused and a listener exists, the fallback is armed
                            // with a two-second delay. Errors from linkToDeath, such as an already
                            // dead binder, are ignored.
                            binder.linkToDeath(new IBinder.DeathRecipient() {
                                @Override
                                public void binderDied() {
                                    bound = false;
                                    if(!tryBindMainProcess() && fallbackListener != null) {
                                        handler.postDelayed(timeoutRunnable, 2000);
                                    }
                                }
                            }, 0);
                        } catch (Throwable throwable) {
                        }
                    }
                }
            }
        });
    }

    /**
     * Clears the proxy so later calls return defaults; rebinding is left to the death recipient,
     * not done here.
     */
    @Override
    public void onServiceDisconnected(ComponentName name) {
        service = null;
        bound = false;
    }

    /**
     * Holds the client lock so it cannot interleave with the hand-over in onServiceConnected. When
     * connected, the callback goes straight to the service; otherwise it is stored for that
     * hand-over. A null argument is forwarded or stored the same way, which is how loadAll clears
     * its callback.
     */
    public void setPendingCallback(CacheLoadCallback callback) {
        synchronized (this) {
            if (service != null) {
                try {
                    service.setCacheLoadCallback(callback);
                } catch (RemoteException e) {
                    ExceptionLogger.log(e);
                }
            } else {
                pendingCallback = callback;
            }
        }

    }

    /**
     * Fills tasks and chunks asynchronously on the cache executor. It registers a result callback
     * that copies the loaded maps into the sparse arrays, calls callback.onComplete and then
     * clears itself. It then waits up to five seconds for the connection setup and requests
     * syncCache.
     */
    public void loadAll(final SparseArray<DownloadInfo> tasks,
                        final SparseArray<List<DownloadChunk>> chunks, final LoadCompleteCallback callback) {
        DownloadExecutors.getCacheExecutor().submit(new Runnable() {
            @Override
            public void run() {
                setPendingCallback(new CacheLoadCallback.CacheLoadResult() {
                    @Override
                    public void onLoaded(Map downloadInfoMap, Map chunkMap) {
                        ProcessUtils.fillSparseArray(tasks, downloadInfoMap);
                        ProcessUtils.fillSparseArray(chunks, chunkMap);
                        callback.onComplete();
                        setPendingCallback(null);
                    }
                });
                // True only when the wait timed out; an exception while waiting leaves it false.
                boolean removeFallback =false;
                try {
                    removeFallback = !readyLatch.await(5000, TimeUnit.MILLISECONDS);
                } catch (Throwable throwable) {
                    ExceptionLogger.log(throwable);
                }
                // On timeout the setup task is cancelled and onComplete is called directly, so the
                // caller is not left waiting. When setup finished in time, completion is left to
                // onLoaded.
                if (removeFallback && bindFuture != null) {
                    bindFuture.cancel(true);
                }
                // Sent in both cases; with no connected service it does nothing.
                syncCache();
                if (removeFallback && callback != null) {
                    callback.onComplete();
                }
            }
        });
    }

    /**
     * Reads the static flag, so it reflects the most recent connect, disconnect or death seen by
     * any instance.
     */
    public static boolean isBound() {
        return bound;
    }

    /**
     * Like every forwarding method below, it catches only RemoteException; other runtime errors
     * from the proxy reach the caller.
     */
    public DownloadInfo getTaskInfo(int id) {
        try {
            if(service != null) {
                return service.getTaskInfo(id);
            }
        } catch (RemoteException e) {
            ExceptionLogger.log(e);
        }
        return null;
    }

    public void updateTask(DownloadInfo info) {
        try{
            if(service != null) {
                service.updateTask(info);
            }
        }catch (RemoteException e){
            ExceptionLogger.log(e);
        }
    }

    /**
     * Returns false when unbound, so callers cannot tell a failed save from a missing connection.
     */
    public boolean saveTask(DownloadInfo info) {
        try {
            if(service != null) {
                return service.saveTask(info);
            }
        } catch (RemoteException e) {
            ExceptionLogger.log(e);
        }
        return false;
    }

    public boolean hasTask(int id) {
        try {
            if(service != null) {
                return service.hasTask(id);
            }
        } catch (RemoteException e) {
            ExceptionLogger.log(e);
        }
        return false;
    }

    public boolean isTaskCompleted(int id) {
        try {
            if(service != null) {
                return service.isTaskCompleted(id);
            }
        } catch (RemoteException e) {
            ExceptionLogger.log(e);
        }
        return false;
    }

    public void removeTask(int id) {
        try {
            if(service != null) {
                service.removeTask(id);
            }
        } catch (RemoteException e) {
            ExceptionLogger.log(e);
        }
    }

    public List<DownloadInfo> getAllTasks() {
        try {
            if(service != null) {
                return service.getAllTasks();
            }
        } catch (RemoteException e) {
            ExceptionLogger.log(e);
        }
        return null;
    }

    public void syncCache() {
        try {
            if(service != null) {
                service.syncCache();
            }
        } catch (RemoteException e) {
            ExceptionLogger.log(e);
        }
    }

    public List<DownloadChunk> getChunksForTask(int id) {
        try {
            if(service != null) {
                return service.getChunksForTask(id);
            }
        } catch (RemoteException e) {
            ExceptionLogger.log(e);
        }
        return null;
    }

    public void updateProgress(int taskId, int partIndex, long progress) {
        try {
            if(service != null) {
                service.updateProgress(taskId, partIndex, progress);
            }
        } catch (RemoteException e) {
            ExceptionLogger.log(e);
        }
    }

    public void updateStatus(int taskId, int partIndex, int status, long progress) {
        try {
            if(service != null) {
                service.updateStatus(taskId, partIndex, status, progress);
            }
        } catch (RemoteException e) {
            ExceptionLogger.log(e);
        }
    }

    public void updateFlags(int taskId, int partIndex, int statusFlag, int statusMask) {
        try {
            if(service != null) {
                service.updateFlags(taskId, partIndex, statusFlag, statusMask);
            }
        } catch (RemoteException e) {
            ExceptionLogger.log(e);
        }
    }

    /**
     * Returns false when unbound, so a disconnected cache reads as non-empty rather than empty.
     */
    public boolean isEmpty() {
        try {
            if(service != null) {
                return service.isEmpty();
            }
        } catch (RemoteException e) {
            ExceptionLogger.log(e);
        }
        return false;
    }

    public void clearAll() {
        try{
            if(service != null) {
                service.clearAll();
            }
        }catch (RemoteException e){
            ExceptionLogger.log(e);
        }
    }

    public DownloadInfo queryTask(int taskId, long contentLength) {
        try{
            if(service != null) {
                return service.queryTask(taskId, contentLength);
            }
        }catch (RemoteException e){
            ExceptionLogger.log(e);
        }
        return null;
    }

    public DownloadInfo queryTaskAt(int index, long contentLength) {
        try{
            if(service != null) {
                return service.queryTaskAt(index, contentLength);
            }
        }catch (RemoteException e){
            ExceptionLogger.log(e);
        }
        return null;
    }

    public DownloadInfo queryTaskByKey(int taskId, long contentLength) {
        try{
            if(service != null) {
                return service.queryTaskByKey(taskId, contentLength);
            }
        }catch (RemoteException e){
            ExceptionLogger.log(e);
        }
        return null;
    }

    public DownloadInfo queryTaskById(int id) {
        try{
            if(service != null) {
                return service.queryTaskById(id);
            }
        }catch (RemoteException e){
            ExceptionLogger.log(e);
        }
        return null;
    }

    public List<DownloadInfo> queryTasksByName(String name) {
        try{
            if(service != null) {
                return service.queryTasksByName(name);
            }
        }catch (RemoteException e){
            ExceptionLogger.log(e);
        }
        return null;
    }

    public List<DownloadInfo> queryTasksByUrl(String url) {
        try{
            if(service != null) {
                return service.queryTasksByUrl(url);
            }
        }catch (RemoteException e){
            ExceptionLogger.log(e);
        }
        return null;
    }

    /**
     * Returns false until a service is connected and reports itself ready.
     */
    public boolean isCacheReady() {
        try{
            if(service != null) {
                return service.isCacheReady();
            }
        }catch (RemoteException e){
            ExceptionLogger.log(e);
        }
        return false;
    }

    public DownloadInfo getTaskByIdRemote(int taskId) {
        try{
            if(service != null) {
                return service.getTaskByIdRemote(taskId);
            }
        }catch (RemoteException e){
            ExceptionLogger.log(e);
        }
        return null;
    }

    public List<DownloadInfo> queryTasksByTag(String tag) {
        try{
            if(service != null) {
                return service.queryTasksByTag(tag);
            }
        }catch (RemoteException e){
            ExceptionLogger.log(e);
        }
        return null;
    }

    public List<DownloadInfo> queryTasksByPath(String path) {
        try{
            if(service != null) {
                return service.queryTasksByPath(path);
            }
        }catch (RemoteException e){
            ExceptionLogger.log(e);
        }
        return null;
    }

    public void saveChunk(DownloadChunk chunk) {
        try {
            if(service != null) {
                service.saveChunk(chunk);
            }
        } catch (RemoteException e) {
            ExceptionLogger.log(e);
        }
    }

    public void removeChunk(DownloadChunk chunk) {
        try {
            if(service != null) {
                service.removeChunk(chunk);
            }
        } catch (RemoteException e) {
            ExceptionLogger.log(e);
        }
    }

    public void replaceChunks(int taskId, List<DownloadChunk> chunks) {
        try {
            if(service != null) {
                service.replaceChunks(taskId, chunks);
            }
        } catch (RemoteException e) {
            ExceptionLogger.log(e);
        }
    }

    public DownloadInfo queryTaskByPair(int id, int taskId) {
        try {
            if(service != null) {
                return service.queryTaskByPair(id, taskId);
            }
        } catch (RemoteException e) {
            ExceptionLogger.log(e);
        }
        return null;
    }

    public DownloadInfo queryTaskInfoById(int key) {
        try {
            if(service != null) {
                return service.queryTaskInfoById(key);
            }
        } catch (RemoteException e) {
            ExceptionLogger.log(e);
        }
        return null;
    }

    public DownloadInfo queryTaskInfoByIdAlt(int key) {
        try {
            if(service != null) {
                return service.queryTaskInfoByIdAlt(key);
            }
        } catch (RemoteException e) {
            ExceptionLogger.log(e);
        }
        return null;
    }

    public void saveChunks(int downloadId, List<DownloadChunk> chunks) {
        try {
            if(service != null) {
                service.saveChunks(downloadId, chunks);
            }
        } catch (RemoteException e) {
            ExceptionLogger.log(e);
        }
    }

    public DownloadInfo findTask(int downloadId, long try_th, String name, String url) {
        try {
            if(service != null) {
                return service.findTask(downloadId, try_th, name, url);
            }
        } catch (RemoteException e) {
            ExceptionLogger.log(e);
        }
        return null;
    }

    public DownloadInfo findTaskById(int downloadId, long try_th) {
        try {
            if(service != null) {
                return service.findTaskById(downloadId, try_th);
            }
        } catch (RemoteException e) {
            ExceptionLogger.log(e);
        }
        return null;
    }

    /**
     * The binder-death path and timeoutRunnable read this field when they run, so setting it after
     * construction still takes effect.
     */
    public void setFallbackListener(DownloadExecutors.CacheCallbacks.FallbackListener fallbackListener) {
        this.fallbackListener = fallbackListener;
    }

    /**
     * Segment operations are not forwarded: this returns null, clearSegments does nothing and
     * fillSegments returns false.
     */
    public Map<Long, DownloadSegmentInfo> getSegmentMap(int downloadId) {
        return null;
    }

    public void clearSegments(int downloadId) {

    }

    /**
     * Delegates to queryChunks, which returns null, so this also returns null.
     */
    public List getSegmentList(int downloadId) {
        return queryChunks(downloadId);
    }

    public boolean fillSegments(int downloadId, Map<Long, DownloadSegmentInfo> segments) {
        return false;
    }

    public ArrayList<DownloadSegmentInfo> queryChunks(int downloadId) {
        return null;
    }
}
