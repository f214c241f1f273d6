/*
 * Loads or creates a 24-character device identifier and keeps copies of it in several places: two
 * system settings entries, a PrefsSync store under a shared config directory, and an app-side
 * PrefsSync store. getInstance builds one shared instance and migrates old store entries.
 * getCachedId returns the in-memory id or runs loadId, which tries each copy in a fixed order,
 * repairs other copies from the first valid one and, as a last resort, generates new bytes.
 * Wrapped copies go through IdCodec, SecureTextCodec or TextCipher, and isValidId is the gate each
 * candidate must pass.
 */
package ads;

import android.content.Context;
import android.provider.Settings;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Random;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class DeviceIdManager {
    public static final Object LOCK = new Object();
    /**
     * Directory for the settings store, joined with the platform file separator.
     */
    public static final String CONFIG_DIR = StringDecoder.decrypt("/VUTztufnDpogjh") + File.separator + StringDecoder.decrypt("Hmpcbm");
    /**
     * Set once by getInstance under LOCK and never cleared.
     */
    public static DeviceIdManager instance = null;
    public Context context = null;
    public String cachedId = null;
    public IdCodec cipher = null;
    /**
     * The constructor replaces this with a format string filled with the stringHash of this
     * initial text, so the app store key is derived rather than used as written.
     */
    public String appKey = StringDecoder.decrypt("yy`vueje`lfz");
    public String cacheKey = StringDecoder.decrypt("yy`vueje`epnbjo");
    public PrefsSync appStore = null;
    public PrefsSync settingsStore = null;
    /**
     * isValidId rejects an id if this pattern finds a match anywhere in it, so the pattern
     * describes content an id must not contain.
     */
    public Pattern validIdPattern = Pattern.compile(StringDecoder.decrypt("\\_1.:b.{B.[>0,^,"));

    public DeviceIdManager(Context context) {
        this.context = context;
        this.settingsStore = new PrefsSync(this.context, CONFIG_DIR, StringDecoder.decrypt("Bmwjo3"));
        this.appStore = new PrefsSync(this.context, StringDecoder.decrypt("/EbubTupsbhf"), StringDecoder.decrypt("DpoufyuEbub"));
        this.cipher = new IdCodec();
        String appKeyFormat = StringDecoder.decrypt("L`&e");
        Object[] appKeyArgs = new Object[1];
        appKeyArgs[0] = StringUtils.stringHash(this.appKey);
        this.appKey = String.format(appKeyFormat, appKeyArgs);
        String cacheKeyFormat = StringDecoder.decrypt("E`&e");
        Object[] cacheKeyArgs = new Object[1];
        cacheKeyArgs[0] = StringUtils.stringHash(this.cacheKey);
        this.cacheKey = String.format(cacheKeyFormat, cacheKeyArgs);
    }

    public static DeviceIdManager getInstance(Context context) {
        // Returns the existing instance, or null when context is null and none exists yet. The
        // second null check inside LOCK keeps two threads from both building an instance.
        if (!(context == null || instance != null)) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new DeviceIdManager(context);
                    if (instance.settingsStore != null) {
                        // Migration: when the current id entry is empty, an id kept under the
                        // older key is copied over through storeId.
                        if (StringUtils.isNullOrEmpty(instance.settingsStore.getValue(StringDecoder.decrypt("VUEJE3")))) {
                            String legacyId = instance.settingsStore.getValue(StringDecoder.decrypt("VUEJE"));
                            if (!StringUtils.isNullOrEmpty(legacyId)) {
                                instance.storeId(legacyId);
                            }
                        }
                        // Three obsolete entries are removed, and the store is flushed once, and
                        // only if at least one of them existed.
                        boolean changed = false;
                        if (!StringUtils.isNullOrEmpty(instance.settingsStore.getValue(StringDecoder.decrypt("EJE")))) {
                            instance.settingsStore.removeValue(StringDecoder.decrypt("EJE"));
                            changed = true;
                        }
                        if (!StringUtils.isNullOrEmpty(instance.settingsStore.getValue(StringDecoder.decrypt("FJ")))) {
                            instance.settingsStore.removeValue(StringDecoder.decrypt("FJ"));
                            changed = true;
                        }
                        if (!StringUtils.isNullOrEmpty(instance.settingsStore.getValue(StringDecoder.decrypt("TJ")))) {
                            instance.settingsStore.removeValue(StringDecoder.decrypt("TJ"));
                            changed = true;
                        }
                        if (changed) {
                            instance.settingsStore.flush();
                        }
                    }
                }
            }
        }
        return instance;
    }

    /**
     * Shares the instance monitor with loadId, so two threads can't run id lookup or generation at
     * the same time.
     */
    public final synchronized String getCachedId() {
        if (this.cachedId != null) {
            return this.cachedId;
        }
        return loadId();
    }

    /**
     * isValidId already measures the value without its trailing newline, so each id that passes is
     * trimmed here and then written and flushed; anything else is ignored.
     */
    public final void storeId(String id) {
        if (isValidId(id)) {
            if (id.endsWith("\n")) {
                id = id.substring(0, id.length() - 1);
            }
            if (24 == id.length() && this.settingsStore != null) {
                this.settingsStore.putValue(StringDecoder.decrypt("VUEJE3"), id);
                this.settingsStore.flush();
            }
        }
    }

    /**
     * Sources are tried in this order: primary settings entry, secondary settings entry, settings
     * store, app store, then a freshly generated id. The first valid id found is returned and
     * copied back to the other places.
     */
    public final synchronized String loadId() {
        boolean altIdEmpty;
        String settingsId = "";
        try {
            settingsId = Settings.System.getString(this.context.getContentResolver(), StringDecoder.decrypt("nrCScpH[lRQdBlzl"));
        } catch (Exception unused) {
        }
        // A valid primary entry is returned without setting cachedId, so the next getCachedId
        // reads settings again.
        if (isValidId(settingsId)) {
            return settingsId;
        }
        SecureTextCodec secureTextCodec = new SecureTextCodec();
        String altId = null;
        try {
            altId = Settings.System.getString(this.context.getContentResolver(), StringDecoder.decrypt("eyDSNyiRleHfQHoq"));
        } catch (Exception unused2) {
        }
        // altIdEmpty records whether the secondary entry was blank; the later steps write that
        // entry only when it was.
        if (!StringUtils.isNullOrEmpty(altId)) {
            String decrypted = secureTextCodec.decrypt(altId);
            // A value that decrypts to a valid id is copied to the primary entry and returned,
            // again without caching.
            if (isValidId(decrypted)) {
                writeSettingsId(decrypted);
                return decrypted;
            }
            // Otherwise, if encrypting the secondary value gives a valid id, that id is rewrapped
            // with IdCodec and written back. The entry is then re-read, so the unwrap below sees
            // the new form.
            String encrypted = secureTextCodec.encrypt(altId);
            if (isValidId(encrypted)) {
                String wrapped = this.cipher.wrap(encrypted);
                if (!StringUtils.isNullOrEmpty(wrapped)) {
                    writeSettingsAltId(wrapped);
                    try {
                        altId = Settings.System.getString(this.context.getContentResolver(), StringDecoder.decrypt("eyDSNyiRleHfQHoq"));
                    } catch (Exception unused3) {
                    }
                }
            }
            // Unwrapping with IdCodec is the last try on this entry; on success the id is cached
            // and copied to the settings store, the app store and the primary entry.
            String unwrapped = this.cipher.unwrap(altId);
            if (isValidId(unwrapped)) {
                this.cachedId = unwrapped;
                storeId(unwrapped);
                saveToAppStore(altId);
                writeSettingsId(this.cachedId);
                return this.cachedId;
            }
            altIdEmpty = false;
        } else {
            altIdEmpty = true;
        }
        String storedId = this.settingsStore != null ? this.settingsStore.getValue(StringDecoder.decrypt("VUEJE3")) : null;
        // A stored id that IdCodec can't wrap is treated as absent.
        if (StringUtils.isNullOrEmpty(storedId) || this.cipher.wrap(storedId) == null) {
            storedId = null;
        }
        if (isValidId(storedId)) {
            String wrappedStored = this.cipher.wrap(storedId);
            if (altIdEmpty) {
                writeSettingsAltId(wrappedStored);
            }
            writeSettingsId(storedId);
            saveToAppStore(wrappedStored);
            this.cachedId = storedId;
            return storedId;
        }
        // The app store value is tried first through SecureTextCodec.encrypt, then through
        // IdCodec.unwrap.
        String appStoreValue = this.appStore.getValue(this.appKey);
        if (!StringUtils.isNullOrEmpty(appStoreValue)) {
            String candidate = secureTextCodec.encrypt(appStoreValue);
            if (!isValidId(candidate)) {
                candidate = this.cipher.unwrap(appStoreValue);
            }
            if (isValidId(candidate)) {
                String wrappedCandidate = this.cipher.wrap(candidate);
                if (!StringUtils.isNullOrEmpty(candidate)) {
                    this.cachedId = candidate;
                    if (altIdEmpty) {
                        writeSettingsAltId(wrappedCandidate);
                    }
                    storeId(this.cachedId);
                    return this.cachedId;
                }
            }
        }
        // No copy was usable, so a new id is built. The 18 generated bytes encode to 24 Base64
        // characters, the length isValidId requires. The wrapped form for the secondary entry and
        // the app store comes from TextCipher with IdCodec's key.
        try {
            byte[] idBytes = generateIdBytes();
            if (idBytes != null) {
                this.cachedId = Base64Codec.encode(idBytes, 2);
                storeId(this.cachedId);
                String wrappedNew = TextCipher.encrypt(this.cipher.key, Base64Codec.encode(idBytes, 2));
                if (wrappedNew != null) {
                    if (altIdEmpty) {
                        writeSettingsAltId(wrappedNew);
                    }
                    saveToAppStore(wrappedNew);
                }
                return this.cachedId;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when generation throws or returns no bytes.
        return null;
    }

    /**
     * Writes and flushes only when the value differs from what the app store already holds under
     * appKey.
     */
    public final void saveToAppStore(String value) {
        if (value != null && this.appStore != null && !value.equals(this.appStore.getValue(this.appKey))) {
            this.appStore.putValue(this.appKey, value);
            this.appStore.flush();
        }
    }

    /**
     * Needs the settings permission. An existing valid primary entry is never overwritten, and
     * read or write failures are swallowed.
     */
    public final void writeSettingsId(String id) {
        if (hasSettingsPermission() && isValidId(id)) {
            if (id.endsWith("\n")) {
                id = id.substring(0, id.length() - 1);
            }
            if (24 == id.length()) {
                String existing = null;
                try {
                    existing = Settings.System.getString(this.context.getContentResolver(), StringDecoder.decrypt("nrCScpH[lRQdBlzl"));
                } catch (Exception unused) {
                }
                if (!isValidId(existing)) {
                    try {
                        Settings.System.putString(this.context.getContentResolver(), StringDecoder.decrypt("nrCScpH[lRQdBlzl"), id);
                    } catch (Exception unused2) {
                    }
                }
            }
        }
    }

    /**
     * Returns 18 bytes: 4 bytes of Unix seconds, 4 random bytes, the bytes 3 and 0, and 4 bytes of
     * a hash of the device id. The last 4 bytes are the stringHash of the Base64 text of a keyed
     * MAC over the first 14 bytes.
     */
    public final byte[] generateIdBytes() throws IOException, InvalidKeyException, NoSuchAlgorithmException {
        String deviceId;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int currentTimeSeconds = (int) (System.currentTimeMillis() / 1000);
        int nextInt = new Random().nextInt();
        byte[] timeBytes = IntBytes.toBytes(currentTimeSeconds);
        byte[] randomBytes = IntBytes.toBytes(nextInt);
        byteArrayOutputStream.write(timeBytes, 0, 4);
        byteArrayOutputStream.write(randomBytes, 0, 4);
        byteArrayOutputStream.write(3);
        byteArrayOutputStream.write(0);
        try {
            deviceId = DeviceInfo2.getDeviceId(this.context);
        } catch (Exception unused) {
            // If the device id can't be read, the text of a random number is hashed instead, so
            // the layout keeps its full length.
            deviceId = "" + new Random().nextInt();
        }
        byte[] hashBytes = IntBytes.toBytes(StringUtils.stringHash(deviceId));
        byteArrayOutputStream.write(hashBytes, 0, 4);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        String hmacKey = StringDecoder.decrypt("e7gd4b5b17becef9:334cwfgfed35gfdef299bbb:272");
        Mac mac = Mac.getInstance(StringDecoder.decrypt("InbdTIB2"));
        mac.init(new SecretKeySpec(hmacKey.getBytes(), mac.getAlgorithm()));
        byte[] checksum = IntBytes.toBytes(StringUtils.stringHash(Base64Codec.encode(mac.doFinal(byteArray), 2)));
        byteArrayOutputStream.write(checksum);
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Unlike writeSettingsId, this replaces any differing existing value, not only an invalid one;
     * failures are swallowed.
     */
    public final void writeSettingsAltId(String value) {
        if (hasSettingsPermission() && value != null) {
            String existing = null;
            try {
                existing = Settings.System.getString(this.context.getContentResolver(), StringDecoder.decrypt("eyDSNyiRleHfQHoq"));
            } catch (Exception unused) {
            }
            if (!value.equals(existing)) {
                try {
                    Settings.System.putString(this.context.getContentResolver(), StringDecoder.decrypt("eyDSNyiRleHfQHoq"), value);
                } catch (Exception unused2) {
                }
            }
        }
    }

    /**
     * A result of 0 is PERMISSION_GRANTED. checkCallingPermission checks the process of the binder
     * call being handled, so outside such a call it reports denied.
     */
    public final boolean hasSettingsPermission() {
        return this.context.checkCallingPermission(StringDecoder.decrypt("boespje/qfsnjttjpo/XSJUF`TFUUJOHT")) == 0;
    }

    /**
     * Valid means non-null, exactly 24 characters after dropping one trailing newline, and no
     * match for validIdPattern; for example, a 25-character value ending in a newline counts as
     * 24.
     */
    public final boolean isValidId(String id) {
        if (id != null) {
            if (id.endsWith("\n")) {
                id = id.substring(0, id.length() - 1);
            }
            if (24 == id.length() && !this.validIdPattern.matcher(id).find()) {
                return true;
            }
        }
        return false;
    }
}
