package app.events;

/**
 * 事件分发器。
 */
public interface EventChannel {

    /**
     * 添加监听器
     * @param listener 监听器
     */
    void addListener(EventListener listener);

    /**
     * 分发事件内容给监听器。监听器的执行，将会在分发器执行的线程。
     * @param event 事件内容
     */
    void sv(String event);

}
