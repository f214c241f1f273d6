package ads;

import android.content.pm.PackageInfo;
import android.text.TextUtils;

import java.io.File;

/**
 * 下载任务,通过DownloadTask2执行下载并分发各阶段状态
 */
public final class DownloadTask extends BaseTask {
    /**
     * 下载器
     */
    public DownloadTask2 downloader;

    /**
     * 开始下载
     */
    @Override
    public void start() {
        super.start();
        if (shouldSkipDownload()) {
            // 无需下载时直接根据本地文件和安装情况分发状态
            if (TextUtils.isEmpty(filePath)) {
                filePath = StorageUtils.getCacheDir() + StringDecoder.decrypt("0") + taskInfo.getCacheName();
            }
            dispatchState();
            return;
        }
        if (taskInfo.state == 1) {
            //状态已为1时不重复启动
            return;
        }
        final String directory = StorageUtils.getCacheDir();
        taskInfo.directory = directory;
        //更新状态
        taskInfo.setState(1);
        if (TextUtils.isEmpty(filePath)) {
            filePath = StorageUtils.getCacheDir() + StringDecoder.decrypt("0")
                    + taskInfo.getCacheName();
        }
        this.downloader = new DownloadTask2(taskInfo, new DownloadCallbacks() {
            @Override
            public void onStart() {
                notifyStarted(DownloadTask.this);
            }

            @Override
            public void onProgress(long downloadedSize, long totalSize) {
                notifyProgress(DownloadTask.this, downloadedSize, totalSize);
            }

            @Override
            public void onDownloaded(String head) {
                handleDownloaded(DownloadTask.this, head, directory);
            }

            @Override
            public void onFailure() {
                if (listener != null) {
                    taskInfo.setState(3);
                    listener.onTaskStop(taskInfo, false);
                }
            }
        });
        downloader.start();
    }

    /**
     * 暂停任务,标记下载器停止并通知监听者
     */
    @Override
    public void pause() {
        if (taskInfo.state == 3) {
            return;
        }
        downloader.canceled = true;
        downloader.running = false;
        taskInfo.setState(3);
        if (listener != null) {
            listener.onTaskStop(taskInfo, false);
        }
    }

    /**
     * 重新开启任务
     */
    @Override
    public void restart() {
        start();
    }

    /**
     * 调度各个阶段的state
     */
    public void dispatchState() {
        if (taskInfo != null && StringDecoder.decrypt("4").equals(taskInfo.fileExtension)) {
            return;
        }
        //是否已经安装
        if (AppLauncher.getInstalledPackage(NetworkManager2.getApplication(), taskInfo.packageName) != null) {
            taskInfo.setState(7);
            onStateInstalled();
            return;
        }
        //本地APK可解析时视为已下载
        PackageInfo packageInfo = AppLauncher.getArchivePackageInfo(NetworkManager2.getApplication(), filePath);
        if (packageInfo != null) {
            taskInfo.setState(6);
            onStateDownloaded();
            //触发安装
            AppLauncher.installApk(NetworkManager2.getApplication(), filePath);
            NetworkManager2.getInstance().executor.execute(new BaseTask.InstallCheckTask(this));
        } else {
            taskInfo.setState(0);
            onStateInit();
        }
    }

    /**
     * 调用父类实现后返回当前的Task
     *
     * @return TaskBase 当前Task
     */
    @Override
    public BaseTask getTask() {
        super.getTask();
        return DownloadTask.this;
    }

    /**
     * 在text中查找key对应的数值,找不到时返回0
     * @param text text
     * @param key key
     * @return long
     */
    public static long findLongValue(String text, String key) {
        if (TextUtils.isEmpty(text)) {
            return 0L;
        }
        String[] values = text.split(StringDecoder.decrypt("<"));
        if (values == null || values.length == 0) {
            return 0L;
        }
        try {
            for (String data : values) {
                String[] value = data.split(StringDecoder.decrypt(";"));
                if (value.length == 2 && key.equals(value[0])) {
                    return Integer.parseInt(value[1]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0L;
    }


    /**
     * 通知下载开始
     * @param task 当前task
     */
    public static void notifyStarted(DownloadTask task) {
        if (task.listener == null) {
            return;
        }
        task.taskInfo.setState(1);
        task.listener.onTaskStart(task.taskInfo);
    }

    /**
     * 更新通知 下载进度
     * @param task 当前task
     * @param downloadedSize 下载长度
     * @param totalSize 总长度
     */
    public static void notifyProgress(DownloadTask task, long downloadedSize, long totalSize) {
        if (task.listener == null) {
            return;
        }
        task.taskInfo.setState(2);
        if (downloadedSize <= 0 || totalSize <= 0) {
            return;
        }
        task.taskInfo.fileSize = totalSize;
        task.taskInfo.progress = downloadedSize * 100 / totalSize;
        task.listener.onTaskProgress(task.taskInfo, downloadedSize, totalSize);
    }

    /**
     * 下载完成
     * @param task 当前task
     * @param head 下载返回的信息
     * @param directory 下载路径
     */
    public static void handleDownloaded(DownloadTask task, String head, String directory) {
        if (task.listener == null) {
            return;
        }
        final String path = directory + File.separator + task.taskInfo.getCacheName();
        final PackageInfo pkgInfo = AppLauncher.getArchivePackageInfo(NetworkManager2.getApplication(), path);
        String packageName = pkgInfo != null ? pkgInfo.packageName : null;
        if (!TextUtils.isEmpty(packageName)) {
            task.taskInfo.setState(5);
            task.taskInfo.packageName = packageName;
            task.taskInfo.description = AppLauncher.getApkDescription(NetworkManager2.getApplication(), path);
            task.taskInfo.directory = path;
            task.taskInfo.timestamp = findLongValue(head, StringDecoder.decrypt("tqffe"));
            //通知下载完成
            task.listener.onTaskComplete(task.taskInfo, false, findLongValue(head, StringDecoder.decrypt("dptu")), path);
        }

        task.dispatchState();
    }
}
