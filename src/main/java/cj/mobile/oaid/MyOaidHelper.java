/*
 * Chooses a device-ID client by checking Build brand and manufacturer and some system properties
 * in a fixed order, returning the first match. Vendor checks come first, then MSA availability,
 * Prize, Freeme, and finally DefaultDeviceIdClient. If any detection step throws, the default is
 * also returned. getOAid logs the manufacturer, then binds the chosen client with the caller's
 * listener, which receives the result.
 */
package cj.mobile.oaid;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import ad.mobile.CacheEntry;
import ad.mobile.DeviceIdService;
import ad.mobile.MessageListener;
import ad.mobile.NubiaOaidReader;
import ad.mobile.ZuiDeviceIdClient;
import cj.mobile.adsdk.lib.utils.Logger;
import ad.mobile.AsusOaidClient;
import ad.mobile.DefaultDeviceIdClient;
import ad.mobile.FreemeOaidClient;
import ad.mobile.HonorOaidClient;
import ad.mobile.HuaweiOaidClient;
import ad.mobile.MeizuOaidClient;
import ad.mobile.MsaDeviceIdClient;
import ad.mobile.OppoOaidClient;
import ad.mobile.PrizeOaidClient;
import ad.mobile.SamsungOaidClient;
import ad.mobile.SystemPropUtils;
import ad.mobile.XiaomiOaidClient;

public class MyOaidHelper {
    public static DeviceIdService createOaidGetter(Context context) {
        try {
            String brand = Build.BRAND;
            // A Honor device that is not on Harmony OS gets its own client only if its service is
            // installed. Otherwise it falls through to the next check, which also matches HONOR.
            if (brand.equalsIgnoreCase("HONOR") && !SystemPropUtils.isHarmonyOs()) {
                HonorOaidClient honorClient = new HonorOaidClient(context);
                if (honorClient.isServiceInstalled()) {
                    return honorClient;
                }
            }
            String manufacturer = Build.MANUFACTURER;
            // The Harmony OS test matches any brand, so a Harmony device from a vendor listed
            // later still gets HuaweiOaidClient.
            if ((manufacturer.equalsIgnoreCase("HUAWEI") || brand.equalsIgnoreCase("HUAWEI") || brand.equalsIgnoreCase("HONOR") || SystemPropUtils.isHarmonyOs())) {
                return new HuaweiOaidClient(context);
            }
            // The "" default means an absent property counts as empty, so it does not match.
            if ((manufacturer.equalsIgnoreCase("VIVO") || brand.equalsIgnoreCase("VIVO") || !TextUtils.isEmpty(SystemPropUtils.getSystemProperty("ro.vivo.os.version", "")))) {
                return new CacheEntry(context);
            }
            // Oppo, Realme and OnePlus devices, or any device with the Oppo ROM version property,
            // share one client.
            if ((manufacturer.equalsIgnoreCase("OPPO") || brand.equalsIgnoreCase("OPPO") || brand.equalsIgnoreCase("REALME") || !TextUtils.isEmpty(SystemPropUtils.getSystemProperty("ro.build.version.opporom", "")) || manufacturer.equalsIgnoreCase("ONEPLUS") || brand.equalsIgnoreCase("ONEPLUS"))) {
                return new OppoOaidClient(context);
            }
            // Xiaomi, Redmi and Black Shark devices, or any device reporting a MIUI version name,
            // share one client.
            if ((manufacturer.equalsIgnoreCase("XIAOMI") || brand.equalsIgnoreCase("XIAOMI") || brand.equalsIgnoreCase("REDMI") || !TextUtils.isEmpty(SystemPropUtils.getSystemProperty("ro.miui.ui.version.name", "")) || manufacturer.equalsIgnoreCase("BLACKSHARK") || brand.equalsIgnoreCase("BLACKSHARK"))) {
                return new XiaomiOaidClient(context);
            }
            if ((manufacturer.equalsIgnoreCase("SAMSUNG") || brand.equalsIgnoreCase("SAMSUNG"))) {
                return new SamsungOaidClient(context);
            }
            // Flyme is matched by a substring of Build.DISPLAY, uppercased first so case does not
            // matter.
            if ((manufacturer.equalsIgnoreCase("MEIZU") || brand.equalsIgnoreCase("MEIZU") || Build.DISPLAY.toUpperCase().contains("FLYME"))) {
                return new MeizuOaidClient(context);
            }
            if ((manufacturer.equalsIgnoreCase("NUBIA") || brand.equalsIgnoreCase("NUBIA"))) {
                return new NubiaOaidReader(context);
            }
            if ((manufacturer.equalsIgnoreCase("ASUS") || brand.equalsIgnoreCase("ASUS"))) {
                return new AsusOaidClient(context);
            }
            if ((manufacturer.equalsIgnoreCase("LENOVO") || brand.equalsIgnoreCase("LENOVO") || brand.equalsIgnoreCase("ZUK") || manufacturer.equalsIgnoreCase("MOTOLORA") || brand.equalsIgnoreCase("MOTOLORA"))) {
                return new ZuiDeviceIdClient(context);
            }
            // MSA is reached only by devices that none of the vendor checks above matched.
            if (SystemPropUtils.isMsaInstalled(context))
                return new MsaDeviceIdClient(context);
            // Prize is matched on the ODM manufacturer property, not on Build fields.
            if (SystemPropUtils.getSystemProperty("ro.odm.manufacturer", "").equalsIgnoreCase("PRIZE")) {
                return new PrizeOaidClient(context);
            }
            if (!TextUtils.isEmpty(SystemPropUtils.getSystemProperty("ro.build.freeme.label", ""))) {
                return new FreemeOaidClient(context);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return new DefaultDeviceIdClient();
    }

    private static String getManufacturer() {
        return Build.MANUFACTURER.toUpperCase();
    }

    public static void getOAid(Context context, MessageListener messageListener) {
        try {
            // The manufacturer is only logged; the client choice is made in createOaidGetter.
            String upperCase = getManufacturer().toUpperCase();
            Logger.d("OaidHelperTag", "[MyOaidHelper] manufacturer = " + upperCase);
            // If creation or binding throws, the trace is printed and nothing here calls
            // messageListener.
            createOaidGetter(context).bindForDeviceId(messageListener);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

}
