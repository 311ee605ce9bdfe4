/*
 * Stand-in for the host's React Native service: there is no React Native engine here, so an event
 * sent to the containers is only logged.
 */
package com.lorvonix.lib.rnservice;

import android.util.Log;

import com.lorvonix.lib.rnservice.event.ReactNativeEvent;

public class StandInRNService implements IRNService {

    @Override
    public void sendEventToContainer(ReactNativeEvent event) {
        Log.i("RNService", event.container + " " + event.module + " " + event.eventName + " " + event.data);
    }
}
