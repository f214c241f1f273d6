/*
 * Static helpers used across the library, with no shared state of their own beyond a few flags
 * written to Common. One group reports, prints or logs the versions of optional ad libraries: each
 * helper first probes for a class and falls back to "no_ad" when that library is not on the
 * classpath. The rest are independent utilities: relative time text, package and SIM checks, dp/px
 * conversion, a CPU-info emulator test, write-once file saving, ListView height sizing, video
 * thumbnail extraction on a worker thread, and MD5 hex digests.
 */
package cj.mobile.utils;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;

import cj.mobile.ad.codeUtil.BDCode;
import cj.mobile.ad.codeUtil.FWCode;
import cj.mobile.ad.codeUtil.HuiXCode;
import cj.mobile.ad.codeUtil.JDCode;
import cj.mobile.ad.codeUtil.JYCode;
import cj.mobile.ad.codeUtil.KSCode;
import cj.mobile.ad.codeUtil.OctopusCode;
import cj.mobile.ad.codeUtil.QuMengCode;
import cj.mobile.ad.codeUtil.SigMobCode;
import cj.mobile.ad.codeUtil.TTCode;
import cj.mobile.ad.codeUtil.TaKuCode;
import cj.mobile.ad.codeUtil.TencentCode;
import cj.mobile.ad.codeUtil.WangMCode;
import cj.mobile.adsdk.lib.PtgAdSdk;
import cj.mobile.adsdk.lib.PtgSDKConfig;
import cj.mobile.content.shortvideo.ShortVideoBean;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class Utils {


    /**
     * Formats a "yyyy-MM-dd HH:mm:ss" timestamp relative to now, choosing the first band the
     * elapsed milliseconds fall under. For example, 90 minutes ago gives 5,400,000 ms, which falls
     * in the under-24-hours band: 5400000/1000/60/60 = 1, so the result is "1小时前". Unparseable
     * input falls back to the current time, and future times give a negative difference; both
     * produce "刚刚". Anything three days or older is shown as a plain date.
     */
    public static String changeDate(String time) {
        Date date1, date =new Date();
        long a = date.getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            date1 = simpleDateFormat.parse(time);
        } catch (Exception e) {
            e.printStackTrace();
            date1 = new Date();
        }
        long b = date1.getTime();
        if (a - b < 60000) {
            return "刚刚";
        } else if (a - b < 60 * 60000) {
            return ((a - b) / 1000 / 60) + "分钟前";
        } else if (a - b < 24 * 60 * 60000) {
            return ((a - b) / 1000 / 60 / 60) + "小时前";
        } else if (a - b < 3 * 24 * 60 * 60000) {
            return ((a - b) / 1000 / 60 / 60 / 24) + "天前";
        } else {
            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd");
            return simpleDateFormat1.format(date1);
        }
    }

    //key为包名
    //这个方法可以通过包来判断应用是否已安装
    public static boolean checkAppInstalled(Context context, String key) {
        if (key == null || key.isEmpty()) {
            return false;
        }
        PackageInfo packageInfo = null;
        try {
            // A missing package throws NameNotFoundException, which leaves packageInfo null and so
            // yields false.
            packageInfo = context.getPackageManager().getPackageInfo(key, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }

    //dp转换px
    public static int dpToPx(Context mContext, float dp) {
        float density = mContext.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel, so 16 dp at density 2.75 gives 44.0 and returns 44.
        return Math.round(dp * density);
    }


    //csj广告版本号
    public static String getCsjCode() {
        try {
            // Reading this static field forces the library class to load, so an absent library
            // raises NoClassDefFoundError, which the catch turns into "no_ad".
            String branch = com.bytedance.sdk.openadsdk.TTAdSdk.BRANCH;
            return new TTCode().getVersionCode();
        } catch (Exception | NoClassDefFoundError e) {
            return "no_ad";
        }
    }

    //bd百度广告版本号
    public static String getBDCode() {
        try {
            return new BDCode().getVersionCode();
        } catch (Exception e) {
            return "no_ad";
        }
    }

    //gdt广点通广告版本号
    public static String getGDTCode() {
        try {
            return new TencentCode().getVersionCode();
        } catch (Exception e) {
            return "no_ad";
        }
    }

    //ks快手广告版本号
    public static String getKsCode() {
        try {
            // Static-field probe, as in getCsjCode, so that an absent library ends in the
            // NoClassDefFoundError catch.
            AtomicBoolean hasInit = com.kwad.sdk.api.KsAdSDK.sHasInit;
            return new KSCode().getVersionCode();
        } catch (Exception | NoClassDefFoundError e) {
            return "no_ad";
        }
    }

    //sig广告版本号
    public static String getSigCode() {
        try {
            return new SigMobCode().getVersionCode();
        } catch (Exception e) {
            return "no_ad";
        }
    }

    //qm趣盟广告版本号
    public static String getQMCode() {
        try {
            return new QuMengCode().getVersionCode();
        } catch (Exception e) {
            return "no_ad";
        }
    }

    //jy广告版本号
    public static String getJYCode() {
        try {
            return new JYCode().getVersionCode();
        } catch (Exception e) {
            return "no_ad";
        }
    }

    public static String getTKCode() { //tk塔酷广告版本号
        try {
            // Static-field probe for this library. The value read is not used.
            int personalized = com.anythink.core.api.ATSDK.PERSONALIZED;
            return new TaKuCode().getVersionCode();
        } catch (Exception | NoClassDefFoundError e) {
            return "no_ad";
        }
    }

    //zy章鱼广告版本号
    public static String getZyCode() {
        try {
            // Class.forName throws ClassNotFoundException, an Exception, when the library is
            // absent, so the plain Exception catch is enough here.
            Class.forName("cj.mobile.zy.ad.LYAd");
            return new OctopusCode().getVersionCode();
        } catch (Exception e) {
            return "no_ad";
        }
    }

    //wm广告版本号
    public static String getWMCode() {
        try {
            Class.forName("cj.mobile.wm.appsdkdex.WMAdSdk");
            return new WangMCode().getVersion();
        } catch (Exception e) {
            return "no_ad";
        }
    }
    //hx广告版本号
    public static String getHuiXCode() {
        try {
            Class.forName("com.hxad.sdk.HXSDK");
            return new HuiXCode().getVersionCode();
        } catch (Exception e) {
            return "no_ad";
        }
    }
    //fw广告版本号
    public static String getFWCode() {
        try {
            // Touching the static config loads the SDK class. Its absence surfaces as
            // NoClassDefFoundError.
            PtgSDKConfig config = PtgAdSdk.config;
            return new FWCode().getVersionCode();
        } catch (Exception | NoClassDefFoundError e) {
            return "no_ad";
        }
    }
    //jd广告版本号
    public static String getJDCode() {
        try {
            return new JDCode().getVersionCode();
        } catch (Exception e) {
            return "no_ad";
        }
    }

    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest dp. For example,
        // 301 px at density 2.0 is 150.5 + 0.5 = 151.
        return (int) (pxValue / scale + 0.5f);
    }

    public static void hasSimCard(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Only ever sets Common.isHasSim to 0 when no ready SIM is found. A ready SIM leaves
            // whatever value Common already holds.
            if (telephonyManager == null || telephonyManager.getSimState() != TelephonyManager.SIM_STATE_READY) {
                Common.isHasSim = 0;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Reports an emulator when the CPU text is empty or mentions an x86 vendor. If reading fails,
     * readCpuInfo returns its non-empty default, which contains neither word, so the answer is
     * false.
     */
    public static boolean isEmulator() {
        String cpuInfo = readCpuInfo();
        return cpuInfo.isEmpty() || cpuInfo.contains("intel")
                || cpuInfo.contains("amd");
    }

    public static String readCpuInfo() {
        String result = "asdasd";
        try {
            // Runs cat as a child process instead of opening the file directly. The output is read
            // until the stream ends.
            String[] args = {"/system/bin/cat", "/proc/cpuinfo"};
            ProcessBuilder cmd = new ProcessBuilder(args);

            Process process = cmd.start();
            StringBuffer sb = new StringBuffer();
            String readLine = "";
            BufferedReader responseReader = new BufferedReader(
                    new InputStreamReader(process.getInputStream(), "utf-8"));
            while ((readLine = responseReader.readLine()) != null) {
                // Lines are joined with no separator, and the text is lower-cased afterwards, so
                // the substring checks in isEmulator are case-insensitive.
                sb.append(readLine);
            }
            responseReader.close();
            result = sb.toString().toLowerCase();
        } catch (IOException ex) {
        }
        return result;
    }

    public static void saveFile(File file, String content) {
        try {
            // Write-once: an existing file is never overwritten, even if the content differs.
            if (file.exists()) {
                return;
            }
            file.createNewFile();
            FileOutputStream fileOutputStream = null;
            fileOutputStream = new FileOutputStream(file);
            // getBytes uses the platform default charset.
            fileOutputStream.write(content.getBytes());
            fileOutputStream.flush();
            fileOutputStream.close();

        } catch (FileNotFoundException e) {
            LogUtils.logV("saveFile", e.getLocalizedMessage());
        } catch (IOException e) {
            LogUtils.logV("saveFile", e.getLocalizedMessage());
        }
    }

    public static boolean isHaveDeviceId() {
        // Only checks that the ".cjdd" entry exists in external public storage. Its contents are
        // not read.
        File file = Environment.getExternalStoragePublicDirectory(".cjdd");
        return file.exists();
    }

    /**
     * Logs each ad library's version using the same class probes as the getters above. Each
     * library has its own try block, so a missing one does not stop the others from being printed.
     */
    public static void printAdCode(Context context) {
        try {
            String branch = com.bytedance.sdk.openadsdk.TTAdSdk.BRANCH;
            new TTCode().printVersionCode();
        } catch (Exception | NoClassDefFoundError e) {

        }
        try {
            new TencentCode().printVersionCode();
        } catch (Exception e) {

        }
        try {
            AtomicBoolean hasInit = com.kwad.sdk.api.KsAdSDK.sHasInit;
            new KSCode().printVersionCode();
        } catch (Exception | NoClassDefFoundError e) {

        }
        try {
            new SigMobCode().printVersionCode();
        } catch (Exception e) {

        }
        try {
            new BDCode().printVersionCode();
        } catch (Exception e) {

        }
        try {
            new QuMengCode().printVersionCode();
        } catch (Exception e) {

        }
        try {
            int personalized = com.anythink.core.api.ATSDK.PERSONALIZED;
            new TaKuCode().printVersionCode();
        } catch (Exception | NoClassDefFoundError e) {

        }
        try {
            Class.forName("cj.mobile.zy.ad.LYAd");
            new OctopusCode().printVersionCode();
        } catch (Exception e) {

        }
        try {
            new JYCode().printVersionCode();
        } catch (Exception e) {

        }
        try {
            Class.forName("cj.mobile.wm.appsdkdex.WMAdSdk");
            new WangMCode().printVersionCode();
        } catch (Exception e) {

        }
        try {
            Class.forName("com.hxad.sdk.HXSDK");
            new HuiXCode().printVersionCode();
        } catch (Exception e) {

        }
        try {
            PtgSDKConfig config = PtgAdSdk.config;
            new FWCode().printVersionCode();
        } catch (Exception | NoClassDefFoundError e) {

        }
        try {
            new JDCode().printVersionCode();
        } catch (Exception e) {

        }
    }

    public static void offPersonal(boolean isSetPermission) {
        // Only records the flag in Common for other code to read.
        Common.offPersonal = isSetPermission;
    }


    public static void privacyCompliance(final Application application, boolean isPrivacyCompliance) {
        // Stores the flag in Common. The application argument is not used here.
        Common.privacyCompliance = isPrivacyCompliance;
    }

    public static void setCanUseAppList(boolean ban) {
    }



    /**
     * Sets the ListView's height to fit all rows, for example when it sits inside a scrolling
     * parent. Rows are measured with spec 0 (unspecified), and the height of one divider is added
     * between each pair of rows. With 3 rows of 100 px and a 2 px divider, the height becomes 300
     * + 2*2 = 304.
     */
    public static void getListViewHeight(ListView listView) {
        // 获取listView的适配器
        Adapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        // 测绘listView的高度
        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // Inflates a fresh view per row (no recycled convertView), so cost grows with the
            // adapter's count.
            View listItem = listAdapter.getView(i, null, listView);
            // 测量i个item的宽高
            listItem.measure(0, 0);
            // 获取总高度
            totalHeight += listItem.getMeasuredHeight();
        }
        // 获取到ListView的布局参数
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // 分隔线的分隔高度
        int dividerHeight = listView.getDividerHeight() * (listAdapter.getCount() - 1);
        params.height = totalHeight + dividerHeight;
        // 将布局参数设置给ListView
        listView.setLayoutParams(params);
    }

    /**
     * Extracts a thumbnail off the calling thread and stores it on the bean when it is ready.
     * Callers must not expect the bitmap to be set when this method returns.
     */
    public static void retriveVideoFrameFromVideo(final ShortVideoBean shortVideoBean,final String videoPath) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                MediaMetadataRetriever mediaMetadataRetriever = null;
                try {
                    mediaMetadataRetriever = new MediaMetadataRetriever();
                    // The empty header map is passed to the overload that also accepts network
                    // paths.
                    mediaMetadataRetriever.setDataSource(videoPath, new HashMap<String, String>());
                    // 取得视频的帧
                    Bitmap bitmap = mediaMetadataRetriever.getFrameAtTime(1000, MediaMetadataRetriever.OPTION_CLOSEST);
                    // Called on the worker thread. Any failure is swallowed and leaves the bean's
                    // bitmap untouched.
                    shortVideoBean.setBitmap(bitmap);
                } catch (Exception e) {
                } finally {
                    if (mediaMetadataRetriever != null) {
                        // Released in finally so the native retriever is freed whether or not
                        // extraction succeeded.
                        mediaMetadataRetriever.release();
                    }
                }
            }
        }).start();

    }

    public static String getMD5(String input) {
        // Null or empty input returns "" without hashing.
        if (input == null || input.equals("")) {
            return "";
        }
        String rel = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII input can hash differently
            // across devices.
            byte[] b = md.digest(input.getBytes());
            StringBuffer buf = new StringBuffer();
            for (int offset = 0; offset < b.length; offset++) {
                int i = b[offset];
                // Converts the signed byte to 0–255. For example, -1 becomes 255 and gives "ff".
                if (i < 0)
                    i += 256;
                // Zero-pads single-digit values, so 10 gives "0a", keeping the result at 32 hex
                // characters.
                if (i < 16)
                    buf.append("0");
                buf.append(Integer.toHexString(i));
            }
            rel = buf.toString();
        } catch (Exception e) {
            // MessageDigest reports a missing algorithm as a checked exception. It is rethrown
            // unchecked, so callers never receive a partial string.
            throw new RuntimeException(e);
        }
        return rel;
    }


}
