/*
 * Reads a device identifier from the system device ID service named in the Intent. isSupported
 * returns true only when a package with that service's name is installed, and it reports and
 * swallows any lookup error. requestDeviceIds builds an explicit Intent for the service and passes
 * it to LyricButtonRequest.bindAndRequest. It supplies a converter that turns the bound IBinder
 * into the identifier string.
 */
package app.deviceid;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.IBinder;
import android.os.RemoteException;

import idprovider.DeviceIdProvider;
import idprovider.ErrorReporter;
import idprovider.IdResultCallback;
import samsungid.DeviceIdService;

/**
 * Samsung 专用设备信息提供方。
 *
 * <p>通过绑定三星设备身份服务（{@code com.samsung.android.deviceidservice}）提供可用的唯一标识。</p>
 */
public class SamsungDeviceIdSource implements DeviceIdProvider {

    /**
     * 应用上下文。
     */
    public final Context context;

    /**
     * 构造方法。
     *
     * @param context Application Context
     */
    public SamsungDeviceIdSource(Context context) {
        this.context = context;
    }

    /**
     * 是否支持获取 Samsung 设备标识。
     *
     * @return true 表示可通过 Samsung Device ID Service 获取
     */
    @Override
    public boolean isSupported() {
        // With a null context no lookup is possible, so it reports unsupported instead of
        // throwing.
        if (context == null) {
            return false;
        }
        try {
            // Flags 0 asks only for basic package info; a missing package throws
            // NameNotFoundException, which the catch turns into false.
            PackageInfo info = context.getPackageManager().getPackageInfo("com.samsung.android.deviceidservice", 0);
            return info != null;
        } catch (Exception e) {
            ErrorReporter.report(e);
            return false;
        }
    }

    /**
     * 获取 Samsung 设备标识。
     *
     * @param callback 结果回调
     */
    @Override
    public void requestDeviceIds(IdResultCallback callback) {
        // With no context or no callback the call returns silently, and the callback is never
        // invoked.
        if (context == null || callback == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClassName("com.samsung.android.deviceidservice",
                "com.samsung.android.deviceidservice.DeviceIdService");
        LyricButtonRequest.bindAndRequest(context, intent, callback, new LyricButtonRequest.BinderConverter() {
            @Override
            public String convert(IBinder service) throws RemoteException {
                DeviceIdService api = DeviceIdService.DeviceIdServiceStub.asInterface(service);
                // A null proxy becomes an exception thrown from the converter instead of a null
                // id.
                if (api == null) {
                    throw new com.octopus.ad.utils.a.e_2("IDeviceIdService is null");
                }
                return api.getDeviceId();
            }
        });
    }
}
