/*
 * Downloads one URL into a file with four parallel ranged requests, then renames the file once
 * every part has finished. start() probes the URL, sizes the target file, splits it into four byte
 * ranges and hands each range to a DownloadThread. Each DownloadThread writes its range in place
 * and keeps its resume position in a separate small file. Workers only post messages to this
 * Handler; handleMessage sums per-thread progress, derives a speed and counts finish, cancel and
 * error reports, acting only when a counter reaches a multiple of four. Callers stop the workers
 * through the volatile paused and canceled flags.
 */
package ads;

import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 多线程分块下载任务
 */
public final class DownloadTask2 extends Handler {

    /**
     * 下载的文件
     */
    public File targetFile;
    /**
     * 各线程记录下载进度的文件
     */
    public File[] threadFiles;
    /**
     * 下载任务信息
     */
    public TaskInfo task;
    /**
     * 监听器
     */
    public DownloadCallbacks listener;
    /**
     * 下载数据的进度
     */
    public long[] threadProgress;
    /**
     * 下载的线程数
     */
    public final int threadCount = 4;
    /**
     * 文件总大小
     */
    public long totalLength;
    /**
     * 正在运行
     */
    public volatile boolean running = false;
    /**
     * 是否暂停
     */
    public volatile boolean paused;
    /**
     * 是否取消
     */
    public volatile boolean canceled;
    /**
     * 错误次数统计
     */
    public AtomicInteger errorCounter = new AtomicInteger(0);
    /**
     * 取消次数统计
     */
    public AtomicInteger cancelCounter = new AtomicInteger(0);
    /**
     * 完成次数统计
     */
    public AtomicInteger finishCounter = new AtomicInteger(0);

    /**
     * 上次计算速度的时间点
     */
    public long lastTime = 0;
    /**
     * 上次计算时候的数据量
     */
    public long lastBytes = 0;
    /**
     * 当前下载速度
     */
    public String speed = "";

    /**
     * Opens a connection with 5-second connect and read timeouts and applies every entry of map as
     * a request header. It follows 301 and 302 responses itself by calling itself again with the
     * same headers. Any exception while sending is printed and swallowed, so the caller gets the
     * connection back and must check the response itself.
     */
    public final HttpURLConnection openConnection2(String url, HashMap<String, String> map) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setInstanceFollowRedirects(HttpURLConnection.getFollowRedirects());
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        connection.setUseCaches(false);
        connection.setDoInput(true);
        // This later call overrides the one above, so redirects are not followed automatically and
        // the manual branch below sees the 301 or 302.
        connection.setInstanceFollowRedirects(false);
        try {
            // getResponseCode sends the request, so all headers must be set before it.
            for (String key : map.keySet()) {
                connection.setRequestProperty(key, map.get(key));
            }
            int responseCode = connection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_MOVED_PERM
                    || responseCode == HttpURLConnection.HTTP_MOVED_TEMP) {
                // The header named by the decoded string supplies the next address, and the old
                // connection is dropped before recursing.
                String newAddress = connection.getHeaderField(StringDecoder.decode("Mpdbujpo"));
                connection.disconnect();
                return openConnection2(newAddress, map);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return connection;
    }

    /**
     * 清除文件
     */
    public static void deleteFiles(File... filesToDel) {
        // Null entries are skipped, and the result of delete is ignored.
        for (File file : filesToDel) {
            if (file != null)
                file.delete();
        }
    }

    /**
     * 返回true说明还有线程未报告
     */
    public static boolean checkCounter(AtomicInteger counter) {
        // Counts reports in groups of four, one per worker. Counts 1, 2 and 3 give true and 4
        // gives false. The counter is never reset, so 5 to 7 give true and 8 gives false again.
        // The 4 here is fixed and does not follow threadCount.
        int count = counter.incrementAndGet();
        return count % 4 != 0;
    }

    /**
     * super() binds the Handler to the calling thread's Looper, so the task must be created on a
     * thread that has one, and handleMessage runs there.
     */
    public DownloadTask2(TaskInfo task, DownloadCallbacks listener) {
        super();
        this.task = task;
        this.listener = listener;
        threadProgress = new long[threadCount];
        threadFiles = new File[threadCount];
    }

    /**
     * 启动任务
     */
    public final synchronized void start() {
        // 构造调试信息
        StringDecoder.decode("EpxompbeUbtl");
        new StringBuilder(StringDecoder.decode("tubsu;!")).append(running).append("\t").append(task.url);
        // 任务正在运行时不能启动
        if (running) {
            return;
        }
        running = true;
        // 启动一个任务
        NetworkManager2.getInstance().network.execute(new Runnable() {
            @Override
            public void run() {
                String url = task.url;
                try {
                    HashMap<String, String> map = new HashMap<>();
                    // The first request sends no extra headers, and its status decides whether the
                    // split download begins.
                    HttpURLConnection conn = openConnection2(url, map);
                    int code = conn.getResponseCode();
                    StringDecoder.decode("EpxompbeUbtl");
                    new StringBuilder(StringDecoder.decode("tubsu!///!-!sftqDpef!>!")).append(code);
                    // Any status other than 200, including 206 or an error code, only clears the
                    // flags, and no message reaches the listener.
                    if (code == HttpURLConnection.HTTP_OK) {
                        // 获取需要下载的数据总大小
                        totalLength = conn.getContentLength();
                        StringDecoder.decode("EpxompbeUbtl");
                        new StringBuilder(StringDecoder.decode("tubsu!///!-!sftqDpef!>!")).append(code)
                                .append(StringDecoder.decode("!-!nGjmfMfohui!>!")).append(totalLength);
                        String dir = task.directory;
                        // 构造数据保存的文件
                        targetFile = new File(dir, task.getCacheName() + StringDecoder.decode("/unq"));
                        if (!targetFile.getParentFile().exists()) {
                            targetFile.getParentFile().mkdirs();
                        }
                        //申请空间
                        RandomAccessFile accessFile = new RandomAccessFile(targetFile, StringDecoder.decode("sx"));
                        // Presizing the file lets each thread seek straight to its own offset and
                        // write without waiting for the others.
                        accessFile.setLength(totalLength);
                        accessFile.close();
                        // 计算每个下载线程的下载数据量
                        long blockSize = totalLength / threadCount;
                        // 最后一个线程得加上取余部分的数据量
                        long yu = totalLength % threadCount;
                        // With totalLength 10, blockSize is 2 and yu is 2, giving the inclusive
                        // ranges 0-1, 2-3, 4-5 and 6-9.
                        for (int i = 0; i < threadCount; i++) {
                            long startPostion = i * blockSize;
                            long endPostion = (i + 1) * blockSize - 1;
                            // 如果是最后一个线程，将剩下的文件全部交给这个线程完成
                            if (i == threadCount - 1) {
                                endPostion += yu;
                            }
                            NetworkManager2.getInstance().network.execute(new DownloadThread(i, threadProgress, url, targetFile, blockSize, startPostion, endPostion));
                        }
                        // onStart fires once the four threads are queued, before any data arrives.
                        if (listener!=null){
                            listener.onStart();
                        }
                    } else {
                        resetFlags();
                    }
                } catch (Exception e) {
                    // With errorCounter at 0, the four sends take it to 4, so the error branch of
                    // handleMessage runs once.
                    resetFlags();
                    // One report per thread keeps the error counter aligned with threadCount.
                    for (int i = 0; i < threadCount; i++) {
                        sendEmptyMessage(WHAT_ERROR);
                    }
                }
            }
        });
    }


    /**
     * 下载数据的线程
     */
    public final class DownloadThread extends Thread {
        // 下载范围的结束位置
        public long rangeEnd;
        // 每个线程的下载数据量进度
        public long[] progress;
        // 下载范围的开始位置
        public long rangeStart;
        // 下载路径
        public String url;
        // 保存数据的本地文件
        public File file;
        // 每个线程的下载数据量
        public long chunkSize;
        /**
         * This is the slot the thread owns in progress and threadFiles, and it is also part of its
         * position file's name.
         */
        public int index;

        /**
         * Only stores its arguments. Nothing happens until run is called.
         */
        public DownloadThread(int index, long[] progress, String url, File file, long chunkSize, long rangeStart, long rangeEnd) {
            super();
            this.index = index;
            this.url = url;
            this.file = file;
            this.chunkSize = chunkSize;
            this.progress = progress;
            this.rangeStart = rangeStart;
            this.rangeEnd = rangeEnd;
        }

        @Override
        public final void run() {
            // Thread.run with no target does nothing, so the download work is all below.
            super.run();
            RandomAccessFile postionAccessFile = null;
            try {
                // 每个线程下载数据的开始位置
                long startRange = rangeStart;
                // 记录当前线程下载进度的文件
                File postionFile = new File(task.directory, StringDecoder.decode("uisfbe") + index + StringDecoder.decode("`") + task.getCacheName() + StringDecoder.decode("/dbdif"));
                threadFiles[index] = postionFile;
                postionAccessFile = new RandomAccessFile(postionFile, StringDecoder.decode("sxe"));
                // If the position file holds a number, writing restarts there instead of at
                // rangeStart. An empty file makes readLine return null, so parseInt throws
                // NumberFormatException and startRange stays at rangeStart.
                if (postionFile.exists()) {
                    // 读取当前数据的下载进度
                    String startRangeStr = postionAccessFile.readLine();
                    try {
                        startRange = Integer.parseInt(startRangeStr);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                //获取将要写入的文件，并指定开始位置
                RandomAccessFile fileAccessFile = new RandomAccessFile(file, StringDecoder.decode("sxe"));
                // 从没同步的位置开始写入
                fileAccessFile.seek(startRange);
                // 构建Http请求下载数据
                HashMap header = new HashMap();
                // The header covers startRange through rangeEnd, so a resumed thread asks only for
                // bytes it does not yet have.
                header.put(StringDecoder.decode("Sbohf"), StringDecoder.decode("czuft>") + startRange + StringDecoder.decode(".") + rangeEnd);
                // 构造调试信息
                StringDecoder.decode("EpxompbeUbtl");
                new StringBuilder(StringDecoder.decode("EpxompbeUisfbe!///!uisfbeJe!>!")).append(index)
                        .append(StringDecoder.decode("!-!ofxTubsuJoefy!>!")).append(startRange)
                        .append(StringDecoder.decode("!-!tubsuQptjujpo!>!")).append(rangeStart)
                        .append(StringDecoder.decode("!-!foeQptjujpo!>!")).append(rangeEnd);
                HttpURLConnection urlConnection = openConnection2(url, header);
                // Only a partial response carries this thread's range.
                if (urlConnection.getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
                    fileAccessFile.close();
                    urlConnection.disconnect();
                    // Throwing routes a non-206 status to the catch below, which reports one error
                    // for this thread.
                    throw new IOException();
                }
                InputStream is = urlConnection.getInputStream();
                byte[] buffer = new byte[4096];
                int length = -1;
                // 每个线程已经下载的数据量
                int total = 0;
                // Pause and cancel are checked before each write, so a stop takes effect within
                // one 4096-byte read.
                while ((length = is.read(buffer)) != -1) {
                    // A pause is reported as an error and the position file is deleted, so the
                    // next start downloads this block from rangeStart again.
                    if (paused) {
                        // 关闭资源
                        fileAccessFile.close();
                        deleteFiles(postionFile);
                        Message.obtain(DownloadTask2.this, WHAT_ERROR).sendToTarget();
                        return;
                    }
                    // Cancel leaves the position file in place. handleMessage calls onCanceled
                    // only after all four threads have sent this.
                    if (canceled) {
                        Message.obtain(DownloadTask2.this, WHAT_CANCEL).sendToTarget();
                        return;
                    }
                    // 开始写每个线程自己负责的数据
                    fileAccessFile.write(buffer, 0, length);
                    // 累计本线程已下载的数据量
                    total += length;
                    // 获取当前位置
                    long pos = startRange + total;
                    // 回到文件开始位置
                    postionAccessFile.seek(0);
                    // 写入当前进度
                    postionAccessFile.write(String.valueOf(pos).getBytes(StringDecoder.decode("VUG.9")));
                    // The position file is overwritten from offset 0 without truncation. pos never
                    // shrinks, so each number is at least as long as the last and no stale digits
                    // remain. progress counts from rangeStart, not from the resume point: with
                    // rangeStart 2 and startRange 3, writing 1 byte gives pos 4 and progress 2.
                    progress[index] = pos - rangeStart;
                    // One update is posted per buffer, and handleMessage recomputes the total from
                    // the shared array each time.
                    Message.obtain(DownloadTask2.this, WHAT_UPDATE).sendToTarget();
                }
                StringDecoder.decode("EpxompbeUbtl");
                new StringBuilder(StringDecoder.decode("EpxompbeUisfbe!///!uisfbeJe!>!")).append(index)
                        .append(StringDecoder.decode("!-!nQsphsftt!>!")).append(progress[index]);
                // 关闭资源
                fileAccessFile.close();
                is.close();
                // Removing the position file means a later run will not resume a completed block.
                deleteFiles(postionFile);
                Message.obtain(DownloadTask2.this, WHAT_FINISHED).sendToTarget();
            } catch (Exception e) {
                // A stack trace is printed and an error is reported, so the error counter
                // advances for this thread.
                e.printStackTrace();
                // Any failure, including the non-206 case above, ends in exactly one error message
                // from this thread.
                Message.obtain(DownloadTask2.this, WHAT_ERROR).sendToTarget();
            } finally {
                // This runs on every exit path, including the pause and cancel returns.
                if (postionAccessFile != null) {
                    try {
                        postionAccessFile.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * These are the message codes posted by the workers and by start(). Finish, cancel and error
     * are each counted in groups of four.
     */
    private static final int WHAT_UPDATE = 1;
    private static final int WHAT_FINISHED = 2;
    private static final int WHAT_CANCEL = 3;
    private static final int WHAT_ERROR = 4;

    /**
     * Messages arrive one at a time on the Handler's thread, so the speed fields and the
     * checkCounter calls are only touched here.
     */
    @Override
    public final void handleMessage(Message msg) {
        // 监听器失效，不再接收消息
        if (listener == null) {
            // With no listener, messages are dropped before any counter changes, so reports sent
            // meanwhile are never counted.
            return;
        }
        switch (msg.what) {
            // 数据取得
            case WHAT_UPDATE:
                long totalProgress = 0;
                for (long prog : threadProgress) {
                    totalProgress += prog;
                }
                // 计算下载速度
                // 每秒计算一次
                // 在这期间就保持跟前一次一样的速度
                long time = System.currentTimeMillis();
                // The first update only records a baseline. speed stays empty until more than one
                // second has passed.
                if (lastTime == 0) {
                    lastTime = time;
                    lastBytes = totalProgress;
                    speed = "";
                } else {
                    long delta = time - lastTime;
                    if (delta > 1000) {
                        lastTime = time;
                        // The rate is bytes per millisecond over the interval, so 50,000 bytes in
                        // 1,250 ms gives 40.0. lastBytes moves only when the rate is positive,
                        // while lastTime moves whenever the second has passed.
                        float bufferSpeedtemp = (totalProgress - lastBytes) * 1f / delta;
                        if (bufferSpeedtemp > 0) {
                            speed = String.format(StringDecoder.decode("&/2g"), bufferSpeedtemp);
                            lastBytes = totalProgress;
                        }
                    }
                }

                // 所有线程都必须已经开始下载
                for (long prog : threadProgress) {
                    if (prog == 0) {
                        return;
                    }
                }
                HashMap<String, String> info = new HashMap<>();
                info.put(StringDecoder.decode("epxompbeTqffe"), speed);
                listener.onProgress(totalProgress, totalLength);
                break;
            case WHAT_FINISHED:
                // Only the fourth finish report gets past here.
                if (checkCounter(finishCounter)) {
                    return;
                }
                String filePath = task.getCacheName();
                // The temporary file is renamed to the bare cache name in the same directory.
                targetFile.renameTo(new File(task.directory, filePath));
                resetFlags();
                listener.onFinished("");
                break;
            case WHAT_ERROR:
                // After four error reports the flags clear so start can run again. The listener is
                // not called.
                if (checkCounter(errorCounter)) {
                    return;
                }
                resetFlags();
                // A new array replaces the old one. Threads already built keep the array they were
                // given.
                threadProgress = new long[threadCount];
                break;
            case WHAT_CANCEL:
                // After four cancel reports the listener gets onCanceled once.
                if (checkCounter(cancelCounter)) {
                    return;
                }
                resetFlags();
                listener.onCanceled();
                break;
        }
    }

    /**
     * Clearing running lets start() launch again. paused and canceled are cleared too, so new
     * workers do not stop at once.
     */
    public final void resetFlags() {
        canceled = false;
        paused = false;
        running = false;
    }
}
