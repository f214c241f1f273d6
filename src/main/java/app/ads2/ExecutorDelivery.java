package app.ads2;

import android.os.Handler;

import com.talnobex.insightvision.openadsdk.net.volley.Request;
import com.talnobex.insightvision.openadsdk.net.volley.VolleyError;

import java.util.concurrent.Executor;

/**
 * 响应投递接口的执行器
 *
 */
public final class ExecutorDelivery implements ResponseDelivery {

    /**
     * 用于将响应结果投递到 Handler 所在的线程。
     */
    public final Executor executor;

    public ExecutorDelivery(final Handler handler) {
        // 通过 Handler 执行投递任务
        this.executor = new Executor() {
            @Override
            public final void execute(Runnable command) {
                handler.post(command);
            }
        };
    }

    @Override
    public final void postResponse(Request request, DeliveryResponse response) {
        postResponse(request, response, null);
    }

    @Override
    public final void postResponse(Request request, DeliveryResponse response, Runnable runnable) {
        request.o();
        request.g(StringDecryptor.decrypt("qptu.sftqpotf"));

        executor.execute(new ResponseRunnable(request, response, runnable));
    }

    @Override
    public final void postError(Request request, VolleyError error) {
        request.g(StringDecryptor.decrypt("qptu.fssps"));

        DeliveryResponse response = new DeliveryResponse(error);
        executor.execute(new ResponseRunnable(request, response, null));
    }

    /**
     * 在 Handler 线程上投递响应结果的任务.
     */
    public static final class ResponseRunnable implements Runnable {
        public final Request request;
        public final DeliveryResponse response;
        public final Runnable runnable;

        public ResponseRunnable(Request request, DeliveryResponse response, Runnable runnable) {
            this.request = request;
            this.response = response;
            this.runnable = runnable;
        }

        @Override
        @SuppressWarnings("unchecked")
        public final void run() {

            // 如果已经取消，只是完成没有交付结果
            if (request.k()) {
                request.j(StringDecryptor.decrypt("dbodfmfe.bu.efmjwfsz"));
                return;
            }

            // 传递结果，如果发生错误，传递错误
            if (response.isSuccess()) {
                request.f(response.result);
            } else {
                DeliveryResponse.ErrorListener errorListener;
                synchronized (request.r) {
                    errorListener = request.s;
                }
                if (errorListener != null) {
                    errorListener.onError(response.error);
                }
            }

            if (response.intermediate) {
                request.g(StringDecryptor.decrypt("joufsnfejbuf.sftqpotf"));
            } else {
                request.j(StringDecryptor.decrypt("epof"));
            }

            // 运行附加的回调
            if (runnable != null)
                runnable.run();
        }
    }
}
