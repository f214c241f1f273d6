/*
 * Holds the result of an ad request as public fields: the ad list, request id, status code, error
 * text, raw payload, timings and a control string. Every accessor here is private, so outside code
 * reads and writes the fields directly. toString renders all nine fields for logging.
 */
package ad.mobile;

import java.util.List;

/**
 * 广告请求接口实体类
 */
public final class AdResponse {
	public List<AdInfo> ads;
	public String version;
	public long processTime;
	/**
	 * 请求id
	 */
	public String reqid;
	public int code;
	public String errorMessage;
	public String rawData;
	public long requestTime;
	public String ctl;

	private void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	/**
	 * Takes the code of the first ad only. A null or empty ad list yields 0 rather than throwing,
	 * so 0 also covers the no-ads case.
	 */
	private int getAdCode() {
		if (ads == null || ads.isEmpty())
			return 0;
		return ads.get(0).code;
	}

	private void setAds(List<AdInfo> ads) {
		this.ads = ads;
	}

	private void setRawData(String rawData) {
		this.rawData = rawData;
	}

	private void setCode(int code) {
		this.code = code;
	}

	private String getRawData() {
		return rawData;
	}

	private void setRequestTime(long requestTime) {
		this.requestTime = requestTime;
	}

	private void setCtl(String ctl) {
		this.ctl = ctl;
	}

	private long getRequestTime() {
		return requestTime;
	}

	private int getCode() {
		return code;
	}

	private String getVersion() {
		return version;
	}

	private String getCtl() {
		return ctl;
	}

	private List<AdInfo> getAds() {
		return ads;
	}

	private String getReqid() {
		return reqid;
	}

	private void setReqid(String reqid) {
		this.reqid = reqid;
	}

	private void setProcessTime(long processTime) {
		this.processTime = processTime;
	}

	private void setVersion(String version) {
		this.version = version;
	}

	private String getErrorMessage() {
		return errorMessage;
	}

	private long getProcessTime() {
		return processTime;
	}

	@Override
	public final String toString() {
		// The labels use the prefix AdObject and snake-style keys (ad, process_time,
		// error_message) rather than the field names, so log searches should use these labels.
		return "AdObject{" +
				"ad=" + ads +
				", version='" + version + '\'' +
				", process_time=" + processTime +
				", reqid='" + reqid + '\'' +
				", code=" + code +
				", error_message='" + errorMessage + '\'' +
				", rawData='" + rawData + '\'' +
				", requestTime=" + requestTime +
				", ctl='" + ctl + '\'' +
				'}';
	}
}
