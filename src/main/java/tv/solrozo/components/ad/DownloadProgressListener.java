/*
 * Listener for SDK app downloads that posts a short toast through the application instance when a
 * download first reports progress, pauses, fails or finishes; install and idle events do nothing.
 * Its only state is the downloadStarted flag, which stops repeated progress updates from posting a
 * toast each time.
 */
package tv.solrozo.components.ad;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

import app.util2.ToastHelper;

import tv.solrozo.base.BaseApplication;

public final class DownloadProgressListener implements TTAppDownloadListener {

	/**
	 * Set by the first progress callback and never cleared here, so later progress updates
	 * reported to this instance post no further start toast.
	 */
	public boolean downloadStarted;

	@Override
	public void onDownloadActive(
		final long currentBytes,
		final long totalBytes,
		final String fileName,
		final String appName) {

		// Only announce the first progress update
		if(!this.downloadStarted)
		{
			ToastHelper.INSTANCE.postToast(
				BaseApplication.Companion.getInstance(),
				"下载中...");

			this.downloadStarted = true;
		}
	}

	@Override
	public void onDownloadPaused(
		final long currentBytes,
		final long totalBytes,
		final String fileName,
		final String appName) {

		ToastHelper.INSTANCE.postToast(
			BaseApplication.Companion.getInstance(),
			"下载暂停...");
	}

	@Override
	public void onDownloadFailed(
		final long currentBytes,
		final long totalBytes,
		final String fileName,
		final String appName) {

		ToastHelper.INSTANCE.postToast(
			BaseApplication.Companion.getInstance(),
			"下载失败...");
	}

	@Override
	public void onDownloadFinished(
		final long totalBytes,
		final String fileName,
		final String appName) {

		ToastHelper.INSTANCE.postToast(
			BaseApplication.Companion.getInstance(),
			"下载完成...");
	}

	@Override
	public void onInstalled(final String fileName, final String appName) {
	}

	@Override
	public void onIdle() {
	}
}
