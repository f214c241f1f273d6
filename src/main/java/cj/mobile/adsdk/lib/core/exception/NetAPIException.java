/*
 * Signals a failed network request. When it is built with an HttpURLConnection, getMessage adds
 * that connection's text form after the message, and toString returns the same text.
 */
package cj.mobile.adsdk.lib.core.exception;

import java.net.HttpURLConnection;

/**
 * 因为请求失败抛出等异常提示. <br>
 */
public class NetAPIException extends Exception{

    private HttpURLConnection connection;

    public NetAPIException(String pMessage) {
        super(pMessage);
    }

    public NetAPIException(String pMessage, HttpURLConnection connection) {
        super(pMessage);
        this.connection = connection;
    }

    @Override
    public String getMessage() {
        // String.valueOf turns a null message into the text "null", so the builder never receives
        // null. If connection.toString throws, the error is swallowed and the text built so far,
        // ending in " [", is returned.
        StringBuilder sb = new StringBuilder(String.valueOf(super.getMessage()));
        try {
            if(connection!=null){
                sb.append(' ');
                sb.append('[');
                sb.append(connection.toString());
                sb.append(']');
            }
        } catch (Exception e) {

        }
        return sb.toString();
    }

    @Override
    public String toString() {
        return getMessage();
    }
}
