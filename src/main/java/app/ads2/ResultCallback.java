package app.ads2;

public interface ResultCallback {
    void onResult(NetworkConfig networkConfig, AdResponseListener adResponseListener);
}
