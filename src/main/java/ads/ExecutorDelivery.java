package ads;

import android.os.Handler;

import com.talnobex.insightvision.openadsdk.net.volley.Request;
import com.talnobex.insightvision.openadsdk.net.volley.VolleyError;

import java.util.concurrent.Executor;

public final class ExecutorDelivery implements ResponseDelivery {

    public final Executor executor;

    public ExecutorDelivery(final Handler handler) {
        executor = new Executor() {
            @Override
            public final void execute(Runnable command) {
                handler.post(command);
            }
        };
    }

    @Override
    public final void postResponse(Request request, Response2 response) {
        deliver(request, response, null);
    }

    // 请求成功
    @Override
    public final void deliver(Request request, Response2 response, Runnable runnable) {
        request.o();
        request.g(StringDecoder.decode("qptu.sftqpotf"));

        executor.execute(new ResponseRunnable(request, response, runnable));
    }

    // 请求失败
    @Override
    public final void postError(Request request, VolleyError error) {
        request.g(StringDecoder.decode("qptu.fssps"));

        Response2 response = new Response2(error);
        executor.execute(new ResponseRunnable(request, response, null));
    }

    // 处理请求结果
    public static final class ResponseRunnable implements Runnable {

        public final Request request;
        public final Response2 response;
        public final Runnable runnable;

        public ResponseRunnable(Request request, Response2 response, Runnable runnable) {
            this.request = request;
            this.response = response;
            this.runnable = runnable;
        }

        @Override
        public void run() {

            // 已取消
            if (request.k()) {
                request.j(StringDecoder.decode("dbodfmfe.bu.efmjwfsz"));
                return;
            }

            // 交付解析后的数据
            if (response.isSuccess()) {
                request.f(response.result);
            } else {
                Response2.ErrorListener errorListener;
                synchronized (request.r) {
                    errorListener = request.s;
                }
                if (errorListener != null) {
                    errorListener.onError(response.error);
                }
            }

            // 中间结果
            if (response.intermediate) {
                request.g(StringDecoder.decode("joufsnfejbuf.sftqpotf"));
            } else {
                request.j(StringDecoder.decode("epof"));
            }

            // 结果交付后执行附带的回调
            if (runnable != null) {
                runnable.run();
            }
        }
    }
}
