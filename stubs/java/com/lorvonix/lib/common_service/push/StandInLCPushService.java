/*
 * Stand-in for the host's long-connection push: the connection is the host's and is not here, so
 * a push is handed in with deliver(opType, message), which passes it to every consumer added for
 * that op type (each consumer once), on the caller's thread.
 */
package com.lorvonix.lib.common_service.push;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StandInLCPushService implements LCPushService {

    private final Map<String, List<LCPushConsumer>> consumers = new HashMap<>();

    @Override
    public synchronized void addPushConsumer(String opType, LCPushConsumer consumer) {
        List<LCPushConsumer> list = consumers.get(opType);
        if (list == null) {
            list = new ArrayList<>();
            consumers.put(opType, list);
        }
        if (consumer != null && !list.contains(consumer)) {
            list.add(consumer);
        }
    }

    public void deliver(String opType, String message) {
        List<LCPushConsumer> list;
        synchronized (this) {
            list = consumers.containsKey(opType) ? new ArrayList<>(consumers.get(opType)) : new ArrayList<LCPushConsumer>();
        }
        for (LCPushConsumer consumer : list) {
            consumer.consume(opType, message);
        }
    }
}
