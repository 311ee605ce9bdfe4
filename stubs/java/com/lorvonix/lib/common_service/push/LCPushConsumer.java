/* Stand-in for the host's long-connection push consumer: gets each push of the op type it was added for. */
package com.lorvonix.lib.common_service.push;

public interface LCPushConsumer {

    void consume(String opType, String message);
}
