/* Stand-in for the host's React Native service: sends an event to the React Native containers. */
package com.lorvonix.lib.rnservice;

import com.lorvonix.lib.rnservice.event.ReactNativeEvent;

public interface IRNService {

    void sendEventToContainer(ReactNativeEvent event);
}
