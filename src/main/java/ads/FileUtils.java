/*
 * Manages two directories under the app's internal files directory and reads and writes text files
 * in one of them. It also compares version strings made of numeric parts and reports failures
 * through DebugLog and ReportUtils. writeFile and readFile both lock on the FileUtils class, so
 * within one process a read never overlaps a write. Both locate the directory through getConfigDir
 * on every call, creating it if needed.
 */
package ads;

import android.content.Context;

import com.talnobex.appsdkdex.WMDexAdHelper;
import com.talnobex.common.utils.ContextContainer;
import com.talnobex.common.utils.DebugLog;
import com.talnobex.common.utils.ReportUtils;
import com.talnobex.common.utils.ThreadUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;

public abstract class FileUtils {
    public static final String LOG_TAG = StringDecoder.decrypt("GjmfVujmt");
    public static final String FILTER_TAG = StringDecoder.decrypt("cmbdlmjtu");
    /**
     * Being a constant true, it switches off the null check in maxVersion.
     */
    private static final boolean assertionsOff = true;

    public static String getConfigDir(Context context) {
        // Creates the nested subdirectory if absent and returns its absolute path. Returns an
        // empty string if creation fails or any Throwable is thrown, reporting only the throwable
        // case.
        try {
            ThreadUtils.isUIThread(StringDecoder.decrypt("hfuDpogjhGjmfQbui"));
            String configDir = StringDecoder.decrypt("xn") + File.separator + StringDecoder.decrypt("dpogjhvsf");
            File config = new File(context.getFilesDir(), configDir);
            if ((!config.exists()) && (!config.mkdirs())) {
                DebugLog.release_e(LOG_TAG, StringDecoder.decrypt("gbjmfe!up!dsfbuf!nvmujtubhf!tvcejsfdupsjft\""));
                return "";
            } else {
                String s = config.getAbsolutePath();
                return s;
            }
        } catch (Throwable e) {
            reportError(StringDecoder.decrypt("\ua18e\u8faf\u6b99\u60e9\u9e30\u6fc5\u9c3c\u61da\u6972\u9d66)hfuJoufsobmGjmfQbui*;"), e);
        }
        return "";
    }

    public interface ReadCallback {
        void onRead(String content);
    }

    public static String maxVersion(String a, String b) {
        if (!assertionsOff) {
            if ((a == null) || (b == null)) {
                throw new AssertionError();
            }
        }
        // Ties return b. A null input makes parseVersion catch the resulting exception and return
        // 0, so the other argument wins unless it also parses to 0.
        return (parseVersion(a) > parseVersion(b)) ? a : b;
    }

    public static void writeFile(Context context, String filename, String content) {
        ThreadUtils.isUIThread(StringDecoder.decrypt("xsjufDpogjhGjmf"));
        // Shared lock with readFile; the whole write, including the directory lookup, runs under
        // it.
        synchronized (FileUtils.class) {
            long start = System.currentTimeMillis();
            BufferedWriter bw = null;
            try {
                String configDir = getConfigDir(context);
                File config = new File(configDir);
                if (!config.exists()) {
                    // The result of mkdirs is not checked; if the directory is still missing, the
                    // FileWriter constructor throws and the failure is only logged.
                    config.mkdirs();
                }
                String filePath = configDir + File.separator + filename;
                // FileWriter truncates an existing file, so each call replaces the whole content;
                // a null content throws inside the try and is only logged.
                bw = new BufferedWriter(new FileWriter(filePath));
                bw.write(content, 0, content.length());
            } catch (Throwable e) {
                DebugLog.W(LOG_TAG, StringDecoder.decrypt("dpogjh!xsjuf!gbjmfe;!") + e);
            } finally {
                try {
                    if (bw != null) {
                        // Closing flushes the buffered text; a failure here is logged, not
                        // rethrown.
                        bw.close();
                    }
                } catch (Throwable e) {
                    DebugLog.W(LOG_TAG, StringDecoder.decrypt("CvggfsfeXsjufs!dmptf!gbjmfe;!") + e);
                }
            }
        }
    }

    public static void readFile(Context context, String filename, ReadCallback callback) {
        ThreadUtils.isUIThread(StringDecoder.decrypt("sfbeDpogjhGjmf"));
        synchronized (FileUtils.class) {
            long start = System.currentTimeMillis();
            BufferedReader br = null;
            try {
                String filePath = getConfigDir(context) + File.separator + filename;
                br = new BufferedReader(new FileReader(filePath));
                StringBuilder sb = new StringBuilder();
                String line;
                while ((line = br.readLine()) != null) {
                    // readLine strips line terminators and nothing re-adds them, so a multi-line
                    // file arrives as one joined string.
                    sb.append(line);
                }
                if (callback != null) {
                    // The callback runs only after a full successful read and while the class lock
                    // is still held; a missing file never invokes it.
                    callback.onRead(sb.toString());
                }
            } catch (Throwable e) {
                // A missing or unreadable file is ignored.
            } finally {
                try {
                    if (br != null) {
                        br.close();
                    }
                } catch (Throwable e) {
                    DebugLog.W(LOG_TAG, StringDecoder.decrypt("CvggfsfeSfbefs!dmptf!gbjm;!") + e);
                }
            }
        }
    }

    public static void reportError(String title, Throwable e) {
        String msg = "";
        if (e != null) {
            // A null throwable reports the title alone.
            msg = e.toString();
        }
        StringBuilder stringBuilder = new StringBuilder(title);
        stringBuilder.append(msg);
        DebugLog.W(LOG_TAG, stringBuilder.toString());

        ReportUtils.exReport(ContextContainer.getApplicationContext(), WMDexAdHelper.baseTrackUrl, 999967,
                StringDecoder.decrypt("\u75c8\u5f37\u9c3c\u61da\u6972\u9d66"), stringBuilder.toString());
    }

    public static long parseVersion(String versionName) {
        try {
            String[] nums = versionName.split(StringDecoder.decrypt("]/"));
            long inc = 0L;
            for (int i = 0; i < nums.length; i++) {
                // Each part is weighted by a power of 1000 counted from the right, so parts 1, 2,
                // 3 give 1*1000000 + 2*1000 + 3 = 1002003; a part of 1000 or more spills into the
                // next position.
                inc += Long.parseLong(nums[i]) * (long) Math.pow(1000D, (double) (nums.length - i - 1));
            }
            return inc;
        } catch (Throwable e) {
            // Any non-numeric part or a null input lands here, is logged and reported, and the
            // method returns 0.
            String msg = e.toString();

            StringBuilder stringBuilder = new StringBuilder(StringDecoder.decrypt("\u7413\u5f37\u8289\u776d\u9fad\u73a3\u6972\u9d66)wfstjpoObnfUpMpoh*;"));
            stringBuilder.append(msg);
            DebugLog.W(LOG_TAG, stringBuilder.toString());

            ReportUtils.exReport(ContextContainer.getApplicationContext(), WMDexAdHelper.baseTrackUrl, 900010,
                    StringDecoder.decrypt("\u7413\u5f37\u7735\u75f1\u6972\u9d66"), stringBuilder.toString());
        }
        return 0;
    }

    public static String getPluginDir(Context context) {
        // Same pattern as getConfigDir with a different subdirectory and its own report title.
        try {
            ThreadUtils.isUIThread(StringDecoder.decrypt("hfuQmvhjoGjmfQbui"));
            String pluginsDir = StringDecoder.decrypt("xn") + File.separator + StringDecoder.decrypt("qbudi");
            File plugins = new File(context.getFilesDir(), pluginsDir);
            if ((!plugins.exists()) && (!plugins.mkdirs())) {
                DebugLog.release_e(LOG_TAG, StringDecoder.decrypt("gbjmfe!up!dsfbuf!nvmujtubhf!tvcejsfdupsjft\""));
                return "";
            } else {
                String s = plugins.getAbsolutePath();
                return s;
            }
        } catch (Throwable e) {
            reportError(StringDecoder.decrypt("\u7413\u5f37\u6b99\u60e9\u9e30\u6fc5\u9c3c\u61da\u6972\u9d66)hfuJoufsobmGjmfQbui*;"), e);
        }
        return "";
    }
}
