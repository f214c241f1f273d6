package ads;

import static ads.StringDecryptor.decrypt;

import java.util.Map;

/**
 * Plain mutable holder with public fields and no validation.
 */
public final class HttpRequest {
    public String endpoint;

    public Map headers;
    public Map params;

    public String method = decrypt("HFU");

    public int connectTimeout = 5000;
    public int readTimeout = 5000;
    public int retryCount = 0;

    public String version = decrypt("VUG.9");
    public String token;

    public boolean enabled = true;
}
