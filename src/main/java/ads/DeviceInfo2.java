/*
 * Returns identifiers for the device and its subscriber from TelephonyManager. When the lookup
 * fails or yields nothing, it falls back to a freshly generated random 16-byte value encoded with
 * Base64Codec. The two lookup methods share the same fallback shape.
 */
package ads;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Random;

public abstract class DeviceInfo2 {
    public static String generateRandomId() {
        // Packs four 32-bit values into bytes 0-3, 4-7, 8-11 and 12-15 of the array: seconds since
        // the epoch, the low 32 bits of nanoTime and two random ints.
        int second = (int) (System.currentTimeMillis() / 1000L);
        int nt = (int) System.nanoTime();
        int rd = (new Random()).nextInt();
        int rd1 = (new Random()).nextInt();
        byte[] bytes1 = IntByteConverter.toBytes(second);
        byte[] bytes2 = IntByteConverter.toBytes(nt);
        byte[] bytes3 = IntByteConverter.toBytes(rd);
        byte[] bytes4 = IntByteConverter.toBytes(rd1);
        byte[] id = new byte[16];
        System.arraycopy(bytes1, 0, id, 0, 4);
        System.arraycopy(bytes2, 0, id, 4, 4);
        System.arraycopy(bytes3, 0, id, 8, 4);
        System.arraycopy(bytes4, 0, id, 12, 4);
        return Base64Codec.encodeToString(id, 2);
    }

    public static String getDeviceId(Context context) {
        String id = null;
        try {
            if (context != null) {
                // A null context or null service leaves id null, and any exception thrown by the
                // lookup is swallowed with the same result.
                TelephonyManager manager = (TelephonyManager) context.getSystemService(StringDecoder.decrypt("qipof"));
                if (manager != null) {
                    id = manager.getDeviceId();
                }
            }
        } catch (Exception ignore) {
        }

        if (StringUtils.isNullOrEmpty(id)) {
            // The fallback is generated anew on each call and not stored, so two calls without a
            // real ID return different values.
            id = generateRandomId();
        }

        return id;
    }

    public static String getSubscriberId(Context context) {
        String id = null;
        try {
            if (context != null) {
                TelephonyManager manager = (TelephonyManager) context.getSystemService(StringDecoder.decrypt("qipof"));
                if (manager != null) {
                    id = manager.getSubscriberId();
                }
            }
        } catch (Exception ignore) {
        }

        if (StringUtils.isNullOrEmpty(id)) {
            // Same fallback as getDeviceId, so a missing subscriber ID also yields a new random
            // value on every call.
            id = generateRandomId();
        }

        return id;
    }
}
