package ads;

import com.talnobex.insightvision.openadsdk.api.INativeAd;
import com.talnobex.insightvision.openadsdk.common.UnifyAdInfo;
import com.talnobex.insightvision.openadsdk.net.request.RequestInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class AdTracker {
    public static volatile AdTracker instance;

    public static AdTracker getInstance() {
        if (instance == null) {
            synchronized (AdTracker.class) {
                if (instance == null) {
                    instance = new AdTracker();
                }
            }
        }
        return instance;
    }

    public static String encodeDouble(double val) {
        try {
            final String str = String.valueOf(val);
            final String encrypted = Crypto.encrypt(str, StringDecoder.decode("zlbevtdOP8Y9E6Oz"));
            return URLEncoder.encode(encrypted, StringDecoder.decode("vug.9"));
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    public static void reportCsm(UnifyAdInfo unifyAdInfo) {
        AdLog.d(StringDecoder.decode("FyqptfNbobhfs"), StringDecoder.decode("sfqpsuI6QbhfFwfou!///"));
        List<String> urls = unifyAdInfo.getCsmMonitorList();
        List<String> monitors = new ArrayList<String>();
        if (null != urls && urls.size() > 0) {
            for (String url : urls) {
                monitors.add(url.replaceAll(StringDecoder.decode("``NUZQF``"), StringDecoder.decode("xfc`tvddftt")));
            }
        }
        sendMonitors(monitors);
    }

    public static void reportCsmDownload(UnifyAdInfo unifyAdInfo) {
        AdLog.d(StringDecoder.decode("FyqptfNbobhfs"), StringDecoder.decode("sfqpsuEpxompbeQbhfFwfou!///"));
        List<String> urls = unifyAdInfo.getCsmMonitorList();
        List<String> monitors = new ArrayList<String>();
        if (null != urls && urls.size() > 0) {
            for (String url : urls) {
                monitors.add(url.replaceAll(StringDecoder.decode("``NUZQF``"), StringDecoder.decode("epxompbe`tvddftt")));
            }
        }
        sendMonitors(monitors);
    }

    public static void reportDp(INativeAd nativeAd) {
        if (nativeAd != null && nativeAd instanceof UnifyAdInfo) {
            AdLog.d(StringDecoder.decode("FyqptfNbobhfs"), StringDecoder.decode("sfqpsuEqTvddfttFwfou!///!"));
            sendMonitors(((UnifyAdInfo) nativeAd).getDpMonitorList());
        }
    }

    public static void reportClick(INativeAd nativeAd) {
        if (nativeAd != null && nativeAd instanceof UnifyAdInfo) {
            AdLog.d(StringDecoder.decode("FyqptfNbobhfs"), StringDecoder.decode("sfqpsuDmjdlFwfou!///!"));
            sendMonitors(((UnifyAdInfo) nativeAd).getClickMonitorList());
        }

    }

    public static void sendMonitors(List<String> monitors) {
        if (null != monitors && !monitors.isEmpty()) {
            for (String url : monitors) {
                MonitorRequest request = new MonitorRequest();
                RequestInfo requestInfo = new RequestInfo();
                request.url = url.replaceAll(StringDecoder.decode("]%]|BVDUJPO`QSJDF]~"), encodeDouble(0.0d));
                HttpRequest httpRequest = request.build(requestInfo);
                NetworkManager2.getInstance().client.execute(httpRequest, null);
            }
        }
    }
}
