package ads;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.talnobex.appsdkdex.SdkStatus;
import com.talnobex.appsdkdex.WMAdSdk;
import com.talnobex.common.IAdLoader;
import com.talnobex.common.utils.DebugLog;
import com.talnobex.common.utils.ReportUtils;
import com.talnobex.common.utils.ThreadUtils;
import com.talnobex.common.utils.Utils;
import com.talnobex.common.utils.WMResources;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.lang.reflect.Method;

public abstract class AdLoaderManager {

    public final static String TAG = StringDecoder.decode("BeMpbefsGbdupsz");
    public final static String SOURCE = StringDecoder.decode("yy/y");

    public static IAdLoader adLoader;

    public interface LoadCallback {
        void onLoaded(IAdLoader adLoader);
    }

    public static IAdLoader getAdLoader() {
        return adLoader;
    }

    public static void loadAdLoader(final Context context, final String key, final LoadCallback callback) {
        if (ThreadUtils.isUIThread(StringDecoder.decode("cvjmeBeMpbefs"))) {
            ThreadUtils.runOnThreadPool(new Runnable() {
                @Override
                public void run() {
                    loadAdLoaderSafe(context, key, callback);
                }
            });
        } else {
            loadAdLoaderSafe(context, key, callback);
        }
    }

    public static void loadAdLoaderSafe(final Context context, final String key, LoadCallback callback) {
        try {
            DebugLog.all_w(StringDecoder.decode("ybe}"), StringDecoder.decode("b.m.c.?") + context);
            if (adLoader == null) {
                if (WMAdSdk.getSdkStatus() != SdkStatus.INITIALIZED) {
                    throw (new Throwable(StringDecoder.decode("\u9c38\u6769TEL\u625e\u6a0c\u6357\u7251\u62e0\u644f\u61ce\u9c44\u8569\ufffd\ufffd\u648b\u9c38\u7c83")));
                }
                synchronized (IAdLoader.class) {
                    if (adLoader == null) {
                        loadFromDex(context, callback);
                    }
                }
            } else {
                DebugLog.all_w(StringDecoder.decode("ybe}"), StringDecoder.decode("b.m.c.e.?"));
                if (callback != null) {
                    callback.onLoaded(adLoader);
                }
            }
        } catch (Throwable t) {
            DebugLog.release_e(TAG, StringDecoder.decode("beMpbefs!cvjme!gbjm-") + t);
            ReportUtils.exReport(context, null, key, 999963,
                    StringDecoder.decode("\ufffd\ufffd\u648b\u62e1\u9fbe\u66a9\u77c5\u6f3b\u6972\u9d66"),
                    StringDecoder.decode("\ufffd\ufffd\u648b\u62e1\u9fbe\u66a9\u77c5\u6f3b\u6972\u9d66)hfuBeMpbefs*-") + t);
        }
    }

    public static void loadFromDex(final Context context, final LoadCallback callback) {
        try {
            DebugLog.all_w(StringDecoder.decode("ybe}"), StringDecoder.decode("m.q.t.?"));
            System.currentTimeMillis();
            String dexPath = resolveApkPath(context);
            if (TextUtils.isEmpty(dexPath)) {
                DebugLog.release_e(TAG, StringDecoder.decode("q.q.j.?"));
                ReportUtils.exReport(context, null, 999963,
                        StringDecoder.decode("\ufffd\ufffd\u648b\u62e1\u9fbe\u66a9\u77c5\u6f3b\u6972\u9d66"),
                        StringDecoder.decode("\u7413\u5f37\u62e1\u9fbe\u6972\u9d66-efy!qbui!jt!fnquz"));
                return;
            }
            final File dexFile = new File(dexPath);
            if (!dexFile.exists()) {
                DebugLog.release_e(TAG, StringDecoder.decode("q.g.j.?"));
                ReportUtils.exReport(context, null, 999963,
                        StringDecoder.decode("\ufffd\ufffd\u648b\u62e1\u9fbe\u66a9\u77c5\u6f3b\u6972\u9d66"),
                        StringDecoder.decode("\u7413\u5f37\u62e1\u9fbe\u6972\u9d66-efy!gjmf!opu!fyjtut"));
                return;
            }
            DebugLog.all_w(StringDecoder.decode("ybe}"), StringDecoder.decode("q.g.f.?"));

            File optFile;
            ClassLoader classLoader;
            try {
                Utils.setFileReadOnly(dexFile, context);
                optFile = context.getDir(StringDecoder.decode("efy"), Context.MODE_PRIVATE);

                String nativeLibraryDir2 = context.getApplicationInfo().nativeLibraryDir;
                classLoader = new DexClassLoader(dexFile.getAbsolutePath(), optFile.getAbsolutePath(), nativeLibraryDir2, context.getClassLoader());

                try {
                    Class<?> aClass = classLoader.loadClass(StringDecoder.decode("dpn/xbohnbj/be/efy/bmmnpevmft/BeMpbefs"));
                    adLoader = (IAdLoader) aClass.getConstructor(Context.class).newInstance(context);
                    DebugLog.all_w(StringDecoder.decode("ybe}"), StringDecoder.decode("b.m.c.t.?"));
                    new StringBuilder().append(StringDecoder.decode("b2.?")).append(adLoader);
                } catch (Throwable t) {
                    DebugLog.release_e(TAG, StringDecoder.decode("\\J^b.m.c.g.?") + t);
                    ReportUtils.exReport(context, null, 999963,
                            StringDecoder.decode("\ufffd\ufffd\u648b\u62e1\u9fbe\u66a9\u77c5\u6f3b\u6972\u9d66"),
                            StringDecoder.decode("\u7413\u5f37BeMpbefs\u6bdf\u5fcc\u640e\u6c45\u77c5\u6f3b\u6972\u9d66-") + t);
                    return;
                }

                try {
                    AssetManager assetManager = AssetManager.class.newInstance();
                    final Method addAssetPath = assetManager.getClass().getMethod(StringDecoder.decode("beeBttfuQbui"), String.class);
                    DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                    Configuration configuration = context.getResources().getConfiguration();
                    final Method finalAddAssetPath = addAssetPath;
                    final AssetManager finalAssetManager = assetManager;
                    final File finalFile = dexFile;
                    ThreadUtils.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                DebugLog.all_w(StringDecoder.decode("ybe}"), StringDecoder.decode("b.b.q.?"));
                                finalAddAssetPath.invoke(finalAssetManager, finalFile.getAbsolutePath());
                                WMResources.resources = new Resources(finalAssetManager, displayMetrics, configuration);
                                DebugLog.all_w(StringDecoder.decode("ybe}"), StringDecoder.decode("q.s.c.t.?"));
                                new StringBuilder().append(StringDecoder.decode("s.?")).append(WMResources.resources);
                                ThreadUtils.runOnThreadPool(new Runnable() {
                                    @Override
                                    public void run() {
                                        DebugLog.all_w(StringDecoder.decode("ybe}"), StringDecoder.decode("b.m.c.d.?"));
                                        StringDecoder.decode("yy/y");
                                        new StringBuilder().append(StringDecoder.decode("b3.?")).append(getAdLoader());

                                        if (callback != null) {
                                            callback.onLoaded(getAdLoader());
                                        }
                                    }
                                });
                            } catch (Throwable t) {
                                DebugLog.release_e(TAG, StringDecoder.decode("q.s.c.g.?") + t);
                                ReportUtils.exReport(context, null, 999963,
                                        StringDecoder.decode("\ufffd\ufffd\u648b\u62e1\u9fbe\u66a9\u77c5\u6f3b\u6972\u9d66"),
                                        StringDecoder.decode("\u7413\u5f37Sftpvsdft\u6bdf\u5fcc\u640e\u6c45\u77c5\u6f3b\u6972\u9d66-") + t);
                            }
                        }
                    });

                } catch (Throwable t) {
                    DebugLog.release_e(TAG, StringDecoder.decode("q.s.c.g.?") + t);
                    ReportUtils.exReport(context, null, 999963,
                            StringDecoder.decode("\ufffd\ufffd\u648b\u62e1\u9fbe\u66a9\u77c5\u6f3b\u6972\u9d66"),
                            StringDecoder.decode("\u7413\u5f37BttfuNbobhfs\u77c5\u6f3b\u6972\u9d66-") + t);
                }
            } catch (Throwable t) {
                DebugLog.release_e(TAG, StringDecoder.decode("\\JJ^b.m.c.g.?") + t);
                ReportUtils.exReport(context, null, 999963,
                        StringDecoder.decode("\ufffd\ufffd\u648b\u62e1\u9fbe\u66a9\u77c5\u6f3b\u6972\u9d66"),
                        StringDecoder.decode("\u7413\u5f37\u62e1\u9fbe\u6972\u9d66-") + t);
                return;
            }
        } catch (Throwable t) {
            DebugLog.release_e(TAG, StringDecoder.decode("\\JJJ^b.m.c.g.?") + t);
            ReportUtils.exReport(context, null, 999963,
                    StringDecoder.decode("\ufffd\ufffd\u648b\u62e1\u9fbe\u66a9\u77c5\u6f3b\u6972\u9d66"),
                    StringDecoder.decode("\u7413\u5f37\u62e1\u9fbe\u6972\u9d66)mpbeEfy*-") + t);
        }
    }

    // Chooses between the two stored packages by comparing their version names.
    public static String resolveApkPath(final Context context) {
        try {
            String sdkDir = SdkFiles.getSdkDir(context);
            if (TextUtils.isEmpty(sdkDir)) {
                DebugLog.release_e(TAG, StringDecoder.decode("q.q.j.?"));
                return "";
            }
            File latestApkFile = new File(sdkDir, StringDecoder.decode("xnefwdbm`8/2/4/2"));
            if (!latestApkFile.exists()) {
                DebugLog.release_e(TAG, StringDecoder.decode("q.g.j.?"));
                return "";
            }
            File previousApkFile = new File(sdkDir, StringDecoder.decode("xnefw`8/2/4/2"));

            if (!previousApkFile.exists()) {
                DebugLog.all_w(StringDecoder.decode("ybe}"), StringDecoder.decode("e.q.j.v.m.q.?"));
                return latestApkFile.getAbsolutePath();
            }

            PackageInfo previousApkVersionInfo = Utils.getApkPackageInfo(context, previousApkFile.getAbsolutePath());
            if (null == previousApkVersionInfo) {
                DebugLog.all_w(StringDecoder.decode("ybe}"), StringDecoder.decode("e.q.q.j.v.m.q.?"));
                return latestApkFile.getAbsolutePath();
            }

            PackageInfo latestApkVersionInfo = Utils.getApkPackageInfo(context, latestApkFile.getAbsolutePath());
            if (null == latestApkVersionInfo) {
                DebugLog.release_e(TAG, StringDecoder.decode("m.q.q.j.?"));
                return "";
            }

            return TextUtils.equals(SdkFiles.newerVersion(latestApkVersionInfo.versionName,
                    previousApkVersionInfo.versionName), latestApkVersionInfo.versionName)
                    ? latestApkFile.getAbsolutePath() : previousApkFile.getAbsolutePath();
        } catch (Throwable t) {
            DebugLog.release_e(TAG, StringDecoder.decode("h.q.q.g.?") + t);
            ReportUtils.exReport(context, null, 999967,
                    StringDecoder.decode("\u75c8\u5f37\u9c3c\u61da\u6972\u9d66"),
                    StringDecoder.decode("\u93f8\u6417\u776d\u6771\u7741\u75f1\u7413\u5f37\u9e30\u6fc5\u6972\u9d66)hfuDvssfouEfyQbui*-") + t);
            return "";
        }
    }

    public static void unloadAdLoader() {
        adLoader = null;
        DebugLog.all_w(StringDecoder.decode("ybe}"), StringDecoder.decode("d.b.m.j.?"));
    }
}
