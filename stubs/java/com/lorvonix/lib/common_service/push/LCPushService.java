/* Stand-in for the host's long-connection push service: consumers are added per op type. */
package com.lorvonix.lib.common_service.push;

public interface LCPushService {

    void addPushConsumer(String opType, LCPushConsumer consumer);
}
