/*
 * Starts an app download when a web view reports one for an ad, and reports each download stage
 * for that ad. onDownloadStart builds a Downloader.Callback whose stage methods each send an
 * ErrorReporter report carrying the ad data and its request id. It then hands the URL, context and
 * callback to a new DownloadThread. When the URL is null or empty, or the context is null, no
 * thread starts and nothing is reported.
 */
package ads.ui;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.DownloadListener;

import app.util.AdConstants;

import com.seldenix.ssp.ad.bean.SAAllianceAdData;

import loader.DownloadThread;
import loader.Downloader;
import report.ErrorReporter;

public class AdDownloadListener implements DownloadListener {
    public Context context;
    public SAAllianceAdData adData;

    public AdDownloadListener(Context context, SAAllianceAdData adData) {
        this.context = context;
        this.adData = adData;
    }

    @Override
    public void onDownloadStart(String downloadUrl, String userAgent, String contentDisposition,
                                String mimetype, long contentLength) {

        // Under category 5, started and resumed both report 0, completed reports 1 and installed
        // reports 2; the package name given to onInstalled is not part of the report.
        Downloader.Callback callback = new Downloader.Callback() {

            @Override
            public void onDownloadFailed(Exception e) {
                e.getMessage();
                int level = AdConstants.logLevel;
            }

            @Override
            public void onStarted() {
                new ErrorReporter().report(5, 0, adData, adData.getCrequestid(), "", 0);
            }

            @Override
            public void onResumed() {
                new ErrorReporter().report(5, 0, adData, adData.getCrequestid(), "", 0);
            }

            @Override
            public void onCompleted() {
                new ErrorReporter().report(5, 1, adData, adData.getCrequestid(), "", 0);
            }

            @Override
            public void onInstalled(String packageName) {
                new ErrorReporter().report(5, 2, adData, adData.getCrequestid(), "", 0);
            }
        };
        Context ctx = context;
        int level = Downloader.logLevel;
        if (downloadUrl != null && !TextUtils.isEmpty(downloadUrl) && ctx != null) {
            // The download runs on its own thread, so the callback methods may run off the thread
            // that called onDownloadStart.
            new DownloadThread(downloadUrl, ctx, callback, null).start();
        }
    }
}
