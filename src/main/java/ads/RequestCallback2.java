package ads;

public interface RequestCallback2 {
    boolean accept(PlayerCallback playerCallback);

    boolean canHandle(PlayerCallback playerCallback);

    void dispatch(PlayerCallback playerCallback);

    boolean isReady();
}
