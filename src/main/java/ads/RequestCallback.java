package ads;

public interface RequestCallback {
    void onResult(HttpRequest request, HttpResponse response);
}
