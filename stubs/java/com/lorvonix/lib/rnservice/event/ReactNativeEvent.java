/* Stand-in for the host's React Native event: the container kind, module, event name and data. */
package com.lorvonix.lib.rnservice.event;

public class ReactNativeEvent {

    public enum Container {
        FRAGMENT
    }

    public final Container container;
    public final String module;
    public final String eventName;
    public final Object data;

    public ReactNativeEvent(Container container, String module, String eventName, Object data) {
        this.container = container;
        this.module = module;
        this.eventName = eventName;
        this.data = data;
    }
}
