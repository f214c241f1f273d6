/*
 * Maps channel names to dispatchers. getChannel creates one on demand, while registerChannel only
 * fills empty slots.
 */
package app.events;

import java.util.HashMap;
import java.util.Map;

/**
 * 事件分发器。通过调用 {@link #getChannel(String)} 获取对应频道的分发器，操作对应的分发器。
 * 当通道不存在时，自动创建。
 */
public class EventHub {

    public volatile Map<String, EventChannel> channels = new HashMap<>();

    /**
     * 根据频道名称区分不同的分发器，若对应的分发器不存在则自动创建，若已经被创建，则直接返回。
     * @param channel 频道名称
     * @return 事件分发器
     */
    public EventChannel getChannel(String channel) {
        // A name that is missing or mapped to null gets a new EventDispatcher, which is stored and
        // returned.
        if (channels.containsKey(channel) && channels.get(channel) != null) {
            return channels.get(channel);
        }

        EventDispatcher dispatcher = new EventDispatcher();
        channels.put(channel, dispatcher);
        return dispatcher;
    }

    public void registerChannel(String channel, EventChannel eventChannel) {
        // An existing non-null channel is kept and the new one is silently ignored.
        if (channels.containsKey(channel) && channels.get(channel) != null) {
            return;
        }
        channels.put(channel, eventChannel);
    }
}
