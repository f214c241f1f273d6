/*
 * Tracks sensor listeners per key in three static concurrent maps: the SensorManager used, the
 * SensorInterface registered, and a cancel flag. startListening loads a "SensorListener" config
 * and passes a ready callback. Once that callback is given a key and an interface, it registers
 * the interface with the accelerometer and, when present, the gyroscope, then records both in the
 * maps. stopListening sets the flag, then removes and unregisters whatever was recorded. When
 * nothing was recorded it keeps the flag, so a ready call arriving later is skipped once.
 */
package com.adsdk.core;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.text.TextUtils;

import com.torvalia.adsdk.lib.helper.interfaces.SensorInterface;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 传感器管理注册中心。
 * 存储 SensorManager 与 SensorInterface 引用用于取消监听，
 * 以及待处理的取消标记
 */
public final class SensorRegistry {

    /** 存储 sensorKey -> SensorManager 实例，用于取消监听 */
    private static final ConcurrentHashMap<String, SensorManager> managers = new ConcurrentHashMap<>();

    /** 存储 sensorKey -> SensorInterface 实例 */
    private static final ConcurrentHashMap<String, SensorInterface> interfaces = new ConcurrentHashMap<>();

    /** 存储 sensorKey -> 待处理的取消标记 */
    private static final ConcurrentHashMap<String, AtomicBoolean> pending = new ConcurrentHashMap<>();

    /**
     * 注册 SensorManager。
     * 重复调用相同 sensorKey 会覆盖之前的 SensorManager。
     *
     * @param sensorKey     键
     * @param sensorManager SensorManager 实例
     */
    public static void registerManager(String sensorKey, SensorManager sensorManager) {
        // ConcurrentHashMap rejects null keys and values, so both are checked before the put.
        if (TextUtils.isEmpty(sensorKey) || sensorManager == null) return;
        managers.put(sensorKey, sensorManager);
    }

    /**
     * 启动传感器数据采集：读取 "SensorListener" 配置，
     * 就绪时注册加速度计（以及存在时的陀螺仪）监听。
     */
    public static void startListening(
            final Context context,
            final SensorDataCallback dataCallback,
            final ListenerCallback listenerCallback) {

        if (context == null) return;

        final SensorListener2 listener2 = new SensorListener2() {
            @Override
            public void onSensorReady(String sensorKey, SensorInterface dataInterface) {
                if (TextUtils.isEmpty(sensorKey) || dataInterface == null) return;

                // A stop that came before the sensor was ready left this flag. It is consumed
                // here, so only this one ready call is skipped.
                AtomicBoolean cancelFlag = SensorRegistry.getPendingMap().get(sensorKey);
                if (cancelFlag != null && cancelFlag.get()) {
                    SensorRegistry.getPendingMap().remove(sensorKey);
                    return;
                }
                // An interface already recorded for the key means it is listening; a second ready
                // call is ignored rather than registering twice.
                if (SensorRegistry.getInterfaceMap().containsKey(sensorKey)) return;

                // A manager recorded earlier for the key is preferred; otherwise the system sensor
                // service is fetched through the application context.
                SensorManager sensorManager = SensorRegistry.getManager(sensorKey);
                if (sensorManager == null) {
                    try {
                        sensorManager = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
                        if (sensorManager == null) return;
                    } catch (Exception ignored) {
                        return;
                    }
                }

                Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                // Without an accelerometer nothing is registered or recorded, so a later
                // stopListening for this key finds nothing and leaves its flag.
                if (sensor == null) return;

                try {
                    Sensor gyroSensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
                    boolean hasGyro = gyroSensor != null;
                    // Tells the interface whether gyroscope events will arrive before any listener
                    // is registered.
                    dataInterface.setHasGyroscope(hasGyro);

                    if (hasGyro) {
                        sensorManager.registerListener(dataInterface, gyroSensor, SensorManager.SENSOR_DELAY_GAME);
                    }

                    sensorManager.registerListener(dataInterface, sensor, SensorManager.SENSOR_DELAY_GAME);

                    // Recorded only after the registerListener calls return without throwing, and
                    // this record is what stopListening uses to unregister.
                    SensorRegistry.registerInterface(sensorKey, dataInterface);
                    SensorRegistry.registerManager(sensorKey, sensorManager);
                } catch (Exception ignored) {}
            }
        };

        // SensorConfigCallback receives both outside callbacks together with the ready callback
        // above.
        ConfigLoader.get(ClassNames.resolve("SensorListener"), new SensorConfigCallback(listenerCallback, dataCallback, listener2));
    }

    public interface SensorDataCallback {
        void onSensorData(float xAccel, float yAccel, float zAccel, double gravity, float time);
    }

    public static void registerInterface(String key, SensorInterface item) {
        if (TextUtils.isEmpty(key) || item == null) return;
        interfaces.put(key, item);
    }

    private static void putManager(String sensorKey, SensorManager sensorManager) {
        if (TextUtils.isEmpty(sensorKey) || sensorManager == null) return;
        managers.put(sensorKey, sensorManager);
    }

    private static void putInterface(String key, SensorInterface item) {
        if (TextUtils.isEmpty(key) || item == null) return;
        interfaces.put(key, item);
    }

    private static SensorInterface getInterface(String key) {
        if (TextUtils.isEmpty(key)) return null;
        return interfaces.get(key);
    }

    /**
     * A null or empty key returns null without touching the map, because ConcurrentHashMap.get
     * throws on a null key.
     */
    public static SensorManager getManager(String sensorKey) {
        if (TextUtils.isEmpty(sensorKey)) return null;
        return managers.get(sensorKey);
    }

    private static SensorManager findManager(String sensorKey) {
        if (TextUtils.isEmpty(sensorKey)) return null;
        return managers.get(sensorKey);
    }

    public static ConcurrentHashMap<String, SensorInterface> getInterfaceMap() {
        return interfaces;
    }

    /**
     * Marks the key as cancelled, unregisters and releases its listener, then clears the mark when
     * a listener was found; otherwise the mark stays for a later ready call to consume.
     * Returns true only when both a manager and an interface were found and unregistering threw
     * nothing.
     */
    public static boolean stopListening(String mdId) {
        if (TextUtils.isEmpty(mdId)) return false;
        // Replaces any earlier flag for the key with a fresh true one.
        pending.put(mdId, new AtomicBoolean(true));
        SensorInterface sensorInterface = removeInterface(mdId);
        SensorManager sensorManager = removeManager(mdId);
        boolean result = false;
        if (sensorManager != null && sensorInterface != null) {
            try {
                // One unregister call on the listener object drops both its accelerometer and
                // gyroscope registrations.
                sensorManager.unregisterListener(sensorInterface);
                result = true;
            } catch (Exception ignored) {}
        }
        if (sensorInterface != null) {
            try {
                // release runs even when unregistering threw or no manager was found.
                sensorInterface.release();
            } catch (Exception ignored) {}
        }
        // The mark is cleared only when a listener was registered; if the sensor was not ready yet,
        // it stays so the later ready call consumes it and skips registration.
        if (sensorInterface != null) pending.remove(mdId);
        return result;
    }

    private static SensorInterface removeInterface(String key) {
        if (TextUtils.isEmpty(key)) return null;
        return interfaces.remove(key);
    }

    private static SensorManager removeManager(String sensorKey) {
        if (TextUtils.isEmpty(sensorKey)) return null;
        return managers.remove(sensorKey);
    }

    /**
     * Returned live, so the ready callback reads and removes flags on the shared map itself.
     */
    public static ConcurrentHashMap<String, AtomicBoolean> getPendingMap() {
        return pending;
    }

    public interface SensorListener2 {
        void onSensorReady(String mdId, SensorInterface dataInterface);
    }
}
