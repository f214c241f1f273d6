/*
 * Holds shared ad settings in one lazily created object whose public fields callers read and write
 * directly.
 */
package app.ads;

import com.octopus.ad.R;
import com.octopus.ad.model.DeviceInfo;

public class AdConfig {
    public static AdConfig instance;

    public DeviceInfo.Isp isp = DeviceInfo.Isp.ISP_OTHER;
    public DeviceInfo.DeviceType deviceType;
    public String slotId;
    public boolean enabled = true;

    /**
     * Runs under the class lock, so only the first call builds the object and sends the init
     * report.
     */
    public static AdConfig getInstance() {
        synchronized (AdConfig.class) {
            if (instance == null) {
                instance = new AdConfig();
                UploadRequest.report(UploadRequest.TAG, UploadRequest.getString(R.string.init));
            }
            return instance;
        }
    }

    public int networkType = -1;
}
