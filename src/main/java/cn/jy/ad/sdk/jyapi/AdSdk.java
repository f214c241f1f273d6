/*
 * Entry point of the ad SDK: init checks its arguments, then under a lock on SdkState.class moves
 * state from 0 or 3 to 1 and submits an InitTask to the shared executor. start answers the
 * caller's Callback based on SdkState: fail before init, success once initTask is set, otherwise a
 * PendingStartTask.
 */
package cn.jy.ad.sdk.jyapi;

import android.content.Context;
import android.text.TextUtils;

import java.util.concurrent.Future;

import cn.jy.ad.sdk.AdManagerHolder;
import cn.jy.ad.sdk.DeviceInfoCollector;
import cn.jy.ad.sdk.FailCallbackTask;
import cn.jy.ad.sdk.InitTask;
import cn.jy.ad.sdk.PendingStartTask;
import cn.jy.ad.sdk.SdkState;
import cn.jy.ad.sdk.StartLock;
import cn.jy.ad.sdk.SuccessCallbackTask;
import cn.jy.ad.sdk.TaskExecutor;
import cn.jy.ad.sdk.model.JyConfig;

public class AdSdk {
    public interface Callback {
        void onSuccess();
        void onFail(int code, String message);
    }


    public static void init(Context context, JyConfig jyConfig) {
        DeviceInfoCollector deviceInfoCollector  = new DeviceInfoCollector(context);

        synchronized (SdkState.class) {
            try {
                //参数校验
                if (context == null) throw new RuntimeException("context不能为空");
                if (jyConfig == null) throw new RuntimeException("初始化参数不能为空");
                else if (TextUtils.isEmpty(jyConfig.getAppId())) throw new RuntimeException("appId不能为空");
            }catch (Throwable e){
                 e.printStackTrace();
                 return;
            }

            // Only state 0 or 3 starts a new init, so repeated calls while state is 1 submit
            // nothing.
            if (SdkState.state == 0||SdkState.state == 3) {
                SdkState.state = 1;
                Future<?> future = TaskExecutor.executor.submit(
                        new InitTask(deviceInfoCollector,context, jyConfig)
                );
                // The Future is kept so other code can reach the running init.
                SdkState.initFuture = future;
            }
        }
    }


   //注册监听器 用户去调用
    public static void start(Callback callback){
        synchronized (StartLock.class){
            if(SdkState.state == 0){//尚未初始化
                TaskExecutor.run(new FailCallbackTask(callback));
            }else {
                // A non-null initTask marks init as finished.
                if(SdkState.initTask != null ){//初始化已完成
                    TaskExecutor.run(new SuccessCallbackTask(callback));
                }else{//初始化未完成  需要添加监听
                    TaskExecutor.executor.execute(new PendingStartTask(callback));
                }
            }

        }
    }

    public static AdManager getAdManager(){
        return AdManagerHolder.instance;
    }


}
