package app.ads2;

import com.talnobex.insightvision.openadsdk.api.INativeAd;
import com.talnobex.insightvision.openadsdk.common.UnifyAdInfo;
import com.talnobex.insightvision.openadsdk.net.request.RequestInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AdReporter {
    public static volatile AdReporter instance;

    public static AdReporter getInstance() {
        if (instance == null) {
            synchronized (AdReporter.class) {
                if (instance == null) {
                    instance = new AdReporter();
                }
            }
        }
        return instance;
    }

    public static String encodeDouble(double value) {
        try {
            return URLEncoder.encode(CryptoUtil.encrypt(String.valueOf(value), StringDecryptor.decrypt("zlbevtdOP8Y9E6Oz")), StringDecryptor.decrypt("vug.9"));
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    public static void reportClickMonitors(INativeAd iNativeAd) {
        if (iNativeAd == null || !(iNativeAd instanceof UnifyAdInfo)) {
            return;
        }
        Logger.logDebug(StringDecryptor.decrypt("FyqptfNbobhfs"), StringDecryptor.decrypt("sfqpsuDmjdlFwfou!///!"));
        UnifyAdInfo unifyAdInfo = (UnifyAdInfo) iNativeAd;
        sendMonitors(unifyAdInfo.getClickMonitorList());
    }

    public static void reportCsmMonitors(UnifyAdInfo unifyAdInfo) {
        Logger.logDebug(StringDecryptor.decrypt("FyqptfNbobhfs"), StringDecryptor.decrypt("sfqpsuI6QbhfFwfou!///"));
        List<String> csmMonitorList = unifyAdInfo.getCsmMonitorList();
        ArrayList arrayList = new ArrayList();
        if (csmMonitorList != null && csmMonitorList.size() > 0) {
            Iterator<String> it = csmMonitorList.iterator();
            while (it.hasNext()) {
                arrayList.add(it.next().replaceAll(StringDecryptor.decrypt("``NUZQF``"), StringDecryptor.decrypt("xfc`tvddftt")));
            }
        }
        sendMonitors(arrayList);
    }

    public static void reportDownloadPageMonitors(UnifyAdInfo unifyAdInfo) {
        Logger.logDebug(StringDecryptor.decrypt("FyqptfNbobhfs"), StringDecryptor.decrypt("sfqpsuEpxompbeQbhfFwfou!///"));
        List<String> csmMonitorList = unifyAdInfo.getCsmMonitorList();
        ArrayList arrayList = new ArrayList();
        if (csmMonitorList != null && csmMonitorList.size() > 0) {
            Iterator<String> it = csmMonitorList.iterator();
            while (it.hasNext()) {
                arrayList.add(it.next().replaceAll(StringDecryptor.decrypt("``NUZQF``"), StringDecryptor.decrypt("epxompbe`tvddftt")));
            }
        }
        sendMonitors(arrayList);
    }

    public static void reportDpMonitors(INativeAd iNativeAd) {
        if (iNativeAd == null || !(iNativeAd instanceof UnifyAdInfo)) {
            return;
        }
        Logger.logDebug(StringDecryptor.decrypt("FyqptfNbobhfs"), StringDecryptor.decrypt("sfqpsuEqTvddfttFwfou!///!"));
        UnifyAdInfo unifyAdInfo = (UnifyAdInfo) iNativeAd;
        sendMonitors(unifyAdInfo.getDpMonitorList());
    }

    public static void sendMonitors(List list) {
        NetworkConfig build;
        if (list == null || list.isEmpty()) {
            return;
        }
        for (String str : (List<String>) list) {
            AdEventRequest2 adEventRequest = new AdEventRequest2();
            RequestInfo requestInfo = new RequestInfo();
            adEventRequest.url = str.replaceAll(StringDecryptor.decrypt("]%]|BVDUJPO`QSJDF]~"), encodeDouble(0.0d));
            build = adEventRequest.build(requestInfo);
            AppEnvironment.getInstance().listener.onResult(build, null);
        }
    }
}
