package ads;

import com.talnobex.insightvision.openadsdk.net.volley.Request;

import java.io.ByteArrayInputStream;
import java.io.DataOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/**
 * An {@link HttpStack HttpStack} based on {@link HttpURLConnection}.
 */
public final class HttpUrlStack extends HttpStack {

    public HttpUrlStack() {
        this((byte) 0);
    }

    public HttpUrlStack(byte ignored) {
        this('\0');
    }

    public HttpUrlStack(char ignored) {
    }

    /**
     * 连接使用的SSLSocketFactory,为null时不设置
     */
    public final SSLSocketFactory sslSocketFactory = null;

    /**
     * 执行真正的请求
     *
     * @param request           请求参数
     * @param additionalHeaders 公共参数
     * @return 响应
     * @throws IOException IOException
     */
    @Override
    public HttpResponse2 performRequest(Request request, Map additionalHeaders)
            throws IOException {
        String url = request.p;
        HashMap<String, String> map = new HashMap<>();
        map.putAll(additionalHeaders);
        //Request的head部分,会覆盖同名的公共参数
        map.putAll(request.E);
        return executeRequest(request, url, map);
    }

    /**
     * 该方法用来处理真正的请求
     *
     * @param request 请求参数
     * @param url     请求的url
     * @param map     请求map
     * @return 响应
     * @throws IOException IOException
     */
    public HttpResponse2 executeRequest(Request request, String url, HashMap<String, String> map)
            throws IOException {
        URL parsedUrl = new URL(url);
        //打开连接
        HttpURLConnection connection = (HttpURLConnection) parsedUrl.openConnection();
        //设置重定向
        connection.setInstanceFollowRedirects(HttpURLConnection.getFollowRedirects());
        //设置超时,单位Millis
        int timeoutMs = request.n();
        connection.setConnectTimeout(timeoutMs);
        connection.setReadTimeout(timeoutMs);
        connection.setUseCaches(false);
        //允许获取返回数据
        connection.setDoInput(true);
        // 按协议设置sslSocketFactory
        if (StringDecoder.decrypt("iuuqt").equals(parsedUrl.getProtocol())) {
            if (sslSocketFactory != null) {
                ((HttpsURLConnection) connection).setSSLSocketFactory(sslSocketFactory);
            }
        }
        connection.setInstanceFollowRedirects(false); //设置是否允许重定向
        boolean success = false;
        try {
            //添加所有的请求头
            for (String headerName : map.keySet()) {
                connection.setRequestProperty(headerName, map.get(headerName));
            }
            //根据request.o设置connection的请求方式
            switch (request.o) {
                case 0:
                    connection.setRequestMethod(StringDecoder.decrypt("HFU"));
                    break;
                case 3:
                    connection.setRequestMethod(StringDecoder.decrypt("EFMFUF"));
                    break;
                case 1:
                    connection.setRequestMethod(StringDecoder.decrypt("QPTU"));
                    writeRequestBody(connection, request);
                    break;
                case 2:
                    connection.setRequestMethod(StringDecoder.decrypt("QVU"));
                    writeRequestBody(connection, request);
                    break;
                case 4:
                    connection.setRequestMethod(StringDecoder.decrypt("IFBE"));
                    break;
                case 5:
                    connection.setRequestMethod(StringDecoder.decrypt("PQUJPOT"));
                    break;
                case 6:
                    connection.setRequestMethod(StringDecoder.decrypt("USBDF"));
                    break;
                case 7:
                    connection.setRequestMethod(StringDecoder.decrypt("QBUDI"));
                    writeRequestBody(connection, request);
                    break;
                case -1:
                    //有参数时编码后作为body写出
                    Map<String, String> parameters = request.l();
                    byte[] body = null;
                    if (parameters != null && parameters.size() > 0) {
                        body = Request.h(parameters, StringDecoder.decrypt("VUG.9"));
                    }
                    if (body != null) {
                        connection.setRequestMethod(StringDecoder.decrypt("QPTU"));
                        writeBody(connection, body);
                    }
                    break;
                default:
                    throw new IllegalStateException(StringDecoder.decrypt("Volopxo!nfuipe!uzqf/"));
            }
            //执行真正的请求,获取response
            int responseCode = connection.getResponseCode();
            // 301/302时手动跟随重定向
            if (responseCode == HttpURLConnection.HTTP_MOVED_PERM ||
                    responseCode == HttpURLConnection.HTTP_MOVED_TEMP) {
                String location = connection.getHeaderField(StringDecoder.decrypt("Mpdbujpo"));
                connection.disconnect();
                return executeRequest(request, location, map);
            }
            //响应码为-1表示无法从响应中解析出状态码
            if (responseCode == -1) {
                throw new IOException(StringDecoder.decrypt("Dpvme!opu!sfusjfwf!sftqpotf!dpef!gspn!IuuqVsmDpoofdujpo/"));
            }
            //request.o为4的请求以及1xx、204、304响应没有ResponseBody
            if (!(request.o == 4 || (100 <= responseCode && responseCode < 200) ||
                    responseCode == HttpURLConnection.HTTP_NO_CONTENT || responseCode == HttpURLConnection.HTTP_NOT_MODIFIED)) {
                //根据responseCode,获取responseBody,并封装成HttpResponse
                success = true;
                HttpResponse2 httpResponse2 = new HttpResponse2(responseCode, toHeaderList(connection.getHeaderFields()),
                        connection.getContentLength(), new ConnectionInputStream(connection));
                return httpResponse2;
            } else {
                //对于没有ResponseBody的response,body置空
                HttpResponse2 httpResponse2 = new HttpResponse2(responseCode, toHeaderList(connection.getHeaderFields()));
                return httpResponse2;
            }
        } finally {
            //连接未交给响应流时,在此断开
            if (!success) {
                connection.disconnect();
            }
        }
    }

    /**
     * 处理请求的body,主要在post,put,patch中用到
     *
     * @param connection 请求连接
     * @param request    请求参数
     * @throws IOException
     */
    public static void writeRequestBody(HttpURLConnection connection,
                                        Request request) throws IOException {
        byte[] body = request.m();

        if (body != null) {
            writeBody(connection, body);
        }
    }

    /**
     * 设置请求的body
     *
     * @param connection 请求连接
     * @param body       body
     * @throws IOException
     */
    public static void writeBody(HttpURLConnection connection, byte[] body) throws IOException {
        connection.setDoOutput(true); //允许写出
        if (!connection.getRequestProperties().containsKey(StringDecoder.decrypt("Dpoufou.Uzqf"))) {
            //未设置时补上默认的请求头
            connection.setRequestProperty(StringDecoder.decrypt("Dpoufou.Uzqf"), Request.r());
        }
        //通过connection获取一个输出流,往body里面写入字节数组.
        DataOutputStream out = new DataOutputStream(connection.getOutputStream());
        out.write(body);
        out.close();
    }

    /**
     * 包装connection的响应流,关闭时同时断开connection
     */
    public static final class ConnectionInputStream extends FilterInputStream {
        public final HttpURLConnection connection;

        public ConnectionInputStream(HttpURLConnection connection) {
            super(getResponseStream(connection));
            this.connection = connection;
        }

        /**
         * 关闭connection
         */
        @Override
        public void close() throws IOException {
            super.close();
            /**
             * 手动关闭connection
             */
            connection.disconnect();
        }
    }

    /**
     * 从当前的connection中获取InputStream,如果获取不到则获取ErrorStream
     *
     * @param connection HttpURLConnection
     * @return InputStream
     */
    public static InputStream getResponseStream(HttpURLConnection connection) {
        InputStream inputStream;
        try {
            inputStream = connection.getInputStream();
        } catch (IOException e) {
            inputStream = connection.getErrorStream();
        }
        if (inputStream == null) {
            inputStream = new ByteArrayInputStream(new byte[0]);
        }
        return inputStream;
    }

    /**
     * 将Map中的请求头转换成List
     *
     * @param responseHeaders responseHeader
     * @return list包装的responseHeader
     */
    public static List<KeyValue> toHeaderList(Map<String, List<String>> responseHeaders) {
        List<KeyValue> result = new ArrayList<KeyValue>(responseHeaders.size());
        for (Map.Entry<String, List<String>> entry : responseHeaders.entrySet()) {
            if (entry.getKey() != null) {
                for (String key : entry.getValue()) {
                    result.add(new KeyValue(entry.getKey(), key));
                }
            }
        }
        return result;
    }
}
