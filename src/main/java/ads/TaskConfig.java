package ads;

public final class TaskConfig {
    public int connectTimeout = 35;
    public int readTimeout = 35;
    public int retryLimit = 35;
    public int backoffSeconds = 35;
    public int maxSize = 35;
    public int batchSize = 35;
    public boolean autoRetry = false;

    public int lastError;
}
