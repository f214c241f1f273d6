package app.ads2;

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
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * 动态广告加载器
 */
public abstract class DynamicAdLoader {

    public static final String TAG = StringDecryptor.decrypt("BeMpbefsGbdupsz");

    /**
     * 加载器
     */
    public static IAdLoader adLoader;

    /**
     * 获取广告建造者加载器
     *
     * @return 建造者加载器
     */
    public static IAdLoader getAdLoader(){
        return adLoader;
    }
    public static final String PLACEHOLDER_TAG = StringDecryptor.decrypt("yy/y");
    public static String resolveLoaderPath(Context context) {
        try {
            String loaderBasePath = FileUtils.getPluginDir(context);
            if (TextUtils.isEmpty(loaderBasePath)) {
                DebugLog.release_e(TAG,StringDecryptor.decrypt("q.q.j.?"));
                return "";
            }
            File primaryLoader = new File(loaderBasePath, StringDecryptor.decrypt("xnefwdbm`8/2/4/2"));
            if (!primaryLoader.exists()) {
                DebugLog.release_e(TAG,StringDecryptor.decrypt("q.g.j.?"));
                return "";
            }
            File backupLoader = new File(loaderBasePath, StringDecryptor.decrypt("xnefw`8/2/4/2"));
            if (!backupLoader.exists()) {
                DebugLog.all_w(StringDecryptor.decrypt("ybe}"),StringDecryptor.decrypt("e.q.j.v.m.q.?"));
                return primaryLoader.getAbsolutePath();
            }
            PackageInfo backupPkg = Utils.getApkPackageInfo(context, backupLoader.getAbsolutePath());
            if (backupPkg == null) {
                DebugLog.all_w(StringDecryptor.decrypt("ybe}"),StringDecryptor.decrypt("e.q.q.j.v.m.q.?"));
                return primaryLoader.getAbsolutePath();
            }
            PackageInfo primaryPkg = Utils.getApkPackageInfo(context, primaryLoader.getAbsolutePath());
            if (primaryPkg == null) {
                DebugLog.release_e(TAG,StringDecryptor.decrypt("m.q.q.j.?"));
                return "";
            }
            String maxVersion = FileUtils.maxVersion(primaryPkg.versionName, backupPkg.versionName);
            return TextUtils.equals(maxVersion, primaryPkg.versionName) ? primaryLoader.getAbsolutePath() : backupLoader.getAbsolutePath();
        } catch (Throwable th) {
            DebugLog.release_e(TAG,StringDecryptor.decrypt("h.q.q.g.?")+th);
            ReportUtils.exReport(context,null, 999967,StringDecryptor.decrypt("\u75c8\u5f37\u9c3c\u61da\u6972\u9d66"),StringDecryptor.decrypt("\u93f8\u6417\u776d\u6771\u7741\u75f1\u7413\u5f37\u9e30\u6fc5\u6972\u9d66)hfuDvssfouEfyQbui*-")+th);
            return "";
        }
    }

    public static void loadDexAdLoader(Context context,OnLoadedListener onLoadedListener) {
        try {
            DebugLog.all_w(StringDecryptor.decrypt("ybe}"),StringDecryptor.decrypt("m.q.t.?"));
            long id = System.currentTimeMillis();

            // dex文件存储路径
            String dexFilePath  = resolveLoaderPath(context);

            if (TextUtils.isEmpty(dexFilePath)) {
                DebugLog.release_e(TAG,StringDecryptor.decrypt("q.q.j.?"));
                ReportUtils.exReport(context,null, 999963,StringDecryptor.decrypt("\ufffd\ufffd\u648b\u62e1\u9fbe\u66a9\u77c5\u6f3b\u6972\u9d66"),StringDecryptor.decrypt("\u7413\u5f37\u62e1\u9fbe\u6972\u9d66-efy!qbui!jt!fnquz"));
                return;
            }

            final File dexFile = new File(dexFilePath);
            if (!dexFile.exists()) {
                DebugLog.release_e(TAG,StringDecryptor.decrypt("q.g.j.?"));
                ReportUtils.exReport(context,null, 999963,StringDecryptor.decrypt("\ufffd\ufffd\u648b\u62e1\u9fbe\u66a9\u77c5\u6f3b\u6972\u9d66"),StringDecryptor.decrypt("\u7413\u5f37\u62e1\u9fbe\u6972\u9d66-efy!gjmf!opu!fyjtut"));
                return;
            }
            DebugLog.all_w(StringDecryptor.decrypt("ybe}"),StringDecryptor.decrypt("q.g.f.?"));
            try {
                // 创建一个目录用来存odex文件
                File optimizedDirectory = context.getDir(StringDecryptor.decrypt("efy"), Context.MODE_PRIVATE);
                // 代表手机方式所安装的被解压过了lib库的那个路径
                String libraryPath = context.getApplicationInfo().nativeLibraryDir;

                Utils.setFileReadOnly(dexFile,context);
                final DexClassLoader dexClassLoader = new DexClassLoader(dexFile.getAbsolutePath(),
                                optimizedDirectory.getAbsolutePath(), libraryPath, context.getClassLoader());
                try {
                    Class<?> libProviderClazz = null;
                    libProviderClazz = dexClassLoader.loadClass(StringDecryptor.decrypt("dpn/xbohnbj/be/efy/bmmnpevmft/BeMpbefs"));
                    Constructor<?> constructor = libProviderClazz.getConstructor(Context.class);
                    adLoader = (IAdLoader) constructor.newInstance(context);
                    DebugLog.all_w(StringDecryptor.decrypt("ybe}"),StringDecryptor.decrypt("b.m.c.t.?"));
                    new StringBuilder().append(StringDecryptor.decrypt("b2.?")).append(adLoader);
                } catch (Throwable e) {
                    DebugLog.release_e(TAG,StringDecryptor.decrypt("\\J^b.m.c.g.?")+e);
                    ReportUtils.exReport(context,null, 999963,StringDecryptor.decrypt("\ufffd\ufffd\u648b\u62e1\u9fbe\u66a9\u77c5\u6f3b\u6972\u9d66"),StringDecryptor.decrypt("\u7413\u5f37BeMpbefs\u6bdf\u5fcc\u640e\u6c45\u77c5\u6f3b\u6972\u9d66-")+e);
                    return;
                }

                try {
                    final AssetManager assetManager = AssetManager.class.newInstance();
                    final Method addAssetPathMethod =
                            assetManager.getClass().getMethod(StringDecryptor.decrypt("beeBttfuQbui"), String.class);
                    final Resources rr = context.getResources();
                    final DisplayMetrics dm = rr.getDisplayMetrics();
                    final Configuration config = rr.getConfiguration();
                        ThreadUtils.runOnUIThread(()->{
                            try {
                                DebugLog.all_w(StringDecryptor.decrypt("ybe}"),StringDecryptor.decrypt("b.b.q.?"));
                                addAssetPathMethod.invoke(assetManager, dexFile.getAbsolutePath());
                                WMResources.resources = new Resources(assetManager, dm, config);
                                DebugLog.all_w(StringDecryptor.decrypt("ybe}"),StringDecryptor.decrypt("q.s.c.t.?"));
                                new StringBuilder().append(StringDecryptor.decrypt("s.?")).append(WMResources.resources);
                                ThreadUtils.runOnThreadPool(new Runnable() {
                                    @Override
                                    public void run() {
                                        DebugLog.all_w(StringDecryptor.decrypt("ybe}"), StringDecryptor.decrypt("b.m.c.d.?"));
                                        Object adLoader = getAdLoader();
                                        StringDecryptor.decrypt("yy/y");
                                        new StringBuilder().append(StringDecryptor.decrypt("b3.?")).append(adLoader);
                                        if (onLoadedListener != null) {
                                            onLoadedListener.onLoaded(getAdLoader());
                                        }
                                    }
                                });
                            } catch (Throwable e) {
                                DebugLog.release_e(TAG,StringDecryptor.decrypt("q.s.c.g.?")+e);
                                ReportUtils.exReport(context,null, 999963,StringDecryptor.decrypt("\ufffd\ufffd\u648b\u62e1\u9fbe\u66a9\u77c5\u6f3b\u6972\u9d66"),StringDecryptor.decrypt("\u7413\u5f37Sftpvsdft\u6bdf\u5fcc\u640e\u6c45\u77c5\u6f3b\u6972\u9d66-")+e);
                            }
                        });
                    } catch (Throwable e) {
                        DebugLog.release_e(TAG,StringDecryptor.decrypt("q.s.c.g.?")+e);
                        ReportUtils.exReport(context,null, 999963,StringDecryptor.decrypt("\ufffd\ufffd\u648b\u62e1\u9fbe\u66a9\u77c5\u6f3b\u6972\u9d66"),StringDecryptor.decrypt("\u7413\u5f37BttfuNbobhfs\u77c5\u6f3b\u6972\u9d66-")+e);
                    }
            } catch (Throwable e) {
                DebugLog.release_e(TAG,StringDecryptor.decrypt("\\JJ^b.m.c.g.?")+e);
                ReportUtils.exReport(context,null, 999963,StringDecryptor.decrypt("\ufffd\ufffd\u648b\u62e1\u9fbe\u66a9\u77c5\u6f3b\u6972\u9d66"),StringDecryptor.decrypt("\u7413\u5f37\u62e1\u9fbe\u6972\u9d66-")+e);
            }

        } catch (Throwable th) {
            DebugLog.release_e(TAG,StringDecryptor.decrypt("\\JJJ^b.m.c.g.?")+th);
            ReportUtils.exReport(context,null, 999963,StringDecryptor.decrypt("\ufffd\ufffd\u648b\u62e1\u9fbe\u66a9\u77c5\u6f3b\u6972\u9d66"),StringDecryptor.decrypt("\u7413\u5f37\u62e1\u9fbe\u6972\u9d66)mpbeEfy*-")+th);
        }
    }

    public static void release(){
        adLoader = null;
        DebugLog.all_w(StringDecryptor.decrypt("ybe}"),StringDecryptor.decrypt("d.b.m.j.?"));
    }
    /**
     * 加载广告建造者
     */
    public static void loadAdLoader(Context context, String adspace_id, OnLoadedListener onLoadedListener) {
        try {
            DebugLog.all_w(StringDecryptor.decrypt("ybe}"),StringDecryptor.decrypt("b.m.c.?")+context);
            if (adLoader == null) {
                if (WMAdSdk.getSdkStatus() != SdkStatus.INITIALIZED) {
                    throw new Throwable(StringDecryptor.decrypt("\u9c38\u6769TEL\u625e\u6a0c\u6357\u7251\u62e0\u644f\u61ce\u9c44\u8569\ufffd\ufffd\u648b\u9c38\u7c83"));
                }
                synchronized (IAdLoader.class) {
                    if (adLoader == null) {
                        loadDexAdLoader(context,onLoadedListener); // 加载dex
                    }
                }
            } else {
                DebugLog.all_w(StringDecryptor.decrypt("ybe}"),StringDecryptor.decrypt("b.m.c.e.?"));
                if(onLoadedListener != null){
                    onLoadedListener.onLoaded(adLoader);
                }
            }
        } catch (Throwable e) {
            DebugLog.release_e(TAG,StringDecryptor.decrypt("beMpbefs!cvjme!gbjm-")+e);
            ReportUtils.exReport(context,null, adspace_id, 999963,StringDecryptor.decrypt("\ufffd\ufffd\u648b\u62e1\u9fbe\u66a9\u77c5\u6f3b\u6972\u9d66"),StringDecryptor.decrypt("\ufffd\ufffd\u648b\u62e1\u9fbe\u66a9\u77c5\u6f3b\u6972\u9d66)hfuBeMpbefs*-")+e);
        }
    }

    /**
     * 异步加载广告建造者
     *
     * @param onLoadedListener       加载器构建回调
     */
    public static void loadAdLoaderAsync(Context context, String adspace_id, OnLoadedListener onLoadedListener) {
        if (ThreadUtils.isUIThread(StringDecryptor.decrypt("cvjmeBeMpbefs"))) {
            ThreadUtils.runOnThreadPool(new Runnable() {
                            @Override
                            public void run() {
                                loadAdLoader(context, adspace_id, onLoadedListener);
                            }
                        });
        } else {
            loadAdLoader(context, adspace_id, onLoadedListener);
        }
    }

    public interface OnLoadedListener {
        void onLoaded(IAdLoader adLoader);
    }
}
