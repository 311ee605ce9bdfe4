/*
 * Listens for two long-connection push operation types about call records and sends each to a
 * different output. Call-record news messages are parsed as JSON, and their msg text is shown as a
 * tab pop-up through the main-tab service on the main thread. Connect-status messages are parsed
 * into a CallLogConnectResponse and fanned out as a map to every registered CallLogPushCallback.
 * The singleton builds both consumers in its constructor, but they only receive pushes after
 * register() has added them to the push service. Callbacks are kept in a copy-on-write list, so a
 * dispatch iterates a snapshot while callbacks are added or removed.
 */
package com.lorvonix.biz.order.impl.calllog.push;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.lorvonix.biz.maintab.MaintabService;
import com.lorvonix.lib.common_service.push.LCPushConsumer;
import com.lorvonix.lib.common_service.push.LCPushService;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class CallLogPushRegister {

    private static final String TAG = "CallLogPushRegister";
    /**
     * Passed along with the message text to showTabPop.
     */
    private static final String SERVICE_CARGO_CHAT = "com.wlqq.phantom.plugin.ymm.im/CargoChatService";
    private static final String METHOD_CARGO_CHAT = "cargoChatFragment";
    /**
     * These op types are used both to subscribe and to filter inside each consumer, so a message
     * whose type differs is ignored.
     */
    private static final String LC_OP_TYPE_CALL_RECORD = "callrecord-news-type";
    private static final String LC_OP_TYPE_CONNECT_STATUS = "callrecord-connect-status";

    private LCPushConsumer callLogNewsTypeConsumer;
    private LCPushConsumer callLogConnectStatusConsumer;
    private List<CallLogPushCallback> consumer;
    /**
     * Static and bound to the main looper, so showing and hiding the pop-up, including from the
     * static hideCallLogPop, runs on the UI thread whichever thread delivers the push.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());

    public CallLogPushRegister() {
        consumer = new CopyOnWriteArrayList<>();
         // Expects a JSON object whose msg string becomes the pop-up text; a null or missing msg
         // shows nothing.
         callLogNewsTypeConsumer = (type, message) -> {
            Ymmlog.i(TAG, "callLogNewsTypeConsumer get message " + type + "/" + message);
            if (TextUtils.isEmpty(type) || !LC_OP_TYPE_CALL_RECORD.equals(type)
                    || TextUtils.isEmpty(message)) {
                return;
            }

            // Gson can return null here, for example for a JSON null body, which is why msg itself
            // is null-checked.
            CallRecordMsg msg = new Gson().fromJson(message, CallRecordMsg.class);
            if (msg != null && msg.msg != null) {
                showCallLogPop(msg.msg);
            }
        };

         callLogConnectStatusConsumer = (type, message) -> {
            Ymmlog.i(TAG, "callLogConnectStatusConsumer get message " + type + "/" + message);
            if (TextUtils.isEmpty(type) || !LC_OP_TYPE_CONNECT_STATUS.equals(type)
                    || TextUtils.isEmpty(message)) {
                return;
            }

            CallLogConnectResponse msg = new Gson().fromJson(message, CallLogConnectResponse.class);
            // A negative eventType means no dispatch, including the -1 default when the JSON has
            // no eventType field.
            if (msg != null && msg.eventType >=0) {
                // Every callback receives the same fixed action, so callbacks tell events apart by
                // the eventType entry of the map.
                dispatchMessage("im.onReceiveMessage", msg.toParams());
            }
        };

    }

    /**
     * Holder idiom: the instance is created on the first getInstance call, and class
     * initialization makes that creation happen once.
     */
    private static class CallLogPushRegisterHolder {
        private static final CallLogPushRegister instance = new CallLogPushRegister();
    }

    public static CallLogPushRegister getInstance() {
        return CallLogPushRegisterHolder.instance;
    }

    /**
     * Must run before pushes can reach the consumers. If no push service implementation is found,
     * nothing is subscribed and the call can be made again later.
     */
    public void register() {
        LCPushService pushService = ApiManager.getImpl(LCPushService.class);
        if (pushService == null) {
            Ymmlog.i(TAG, "listenLCPush() >>>>>> pushService is null, opType = ");
            return;
        }
        pushService.addPushConsumer(LC_OP_TYPE_CALL_RECORD, callLogNewsTypeConsumer);
        pushService.addPushConsumer(LC_OP_TYPE_CONNECT_STATUS, callLogConnectStatusConsumer);
    }

    /**
     * Returns silently when no main-tab service is found; otherwise it posts the show call to the
     * main handler.
     */
    private void showCallLogPop(String msg) {
        MaintabService maintabService = ApiManager.getImpl(MaintabService.class);
        if (maintabService == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                maintabService.showTabPop(SERVICE_CARGO_CHAT, METHOD_CARGO_CHAT, msg);
            }
        });

    }

    /**
     * Invokes callbacks synchronously on the thread that ran the consumer, not through the main
     * handler, so a callback that touches UI must switch threads itself.
     */
    private void dispatchMessage(String action, Map params) {
        for (CallLogPushCallback it : consumer) {
            if (it == null) {
                continue;
            }
            it.onCallBack(action, params);
        }
    }


    /**
     * Static, so callers can dismiss the pop-up without the singleton. It is queued on the same
     * main handler, so it runs after any show call already posted.
     */
    public static void hideCallLogPop() {
        MaintabService maintabService = ApiManager.getImpl(MaintabService.class);
        if (maintabService == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                maintabService.hideTabPop();
            }
        });
    }

    /**
     * Ignores null and callbacks already present by equals, so a callback registered twice still
     * gets each event once.
     */
    public void registerConsumer(CallLogPushCallback callback) {
        if (callback == null) {
            return;
        }
        if (!consumer.contains(callback)) {
            consumer.add(callback);
        }
    }


    /**
     * Null or unknown callbacks are ignored. A dispatch loop already running still reaches a
     * removed callback, because it iterates a snapshot.
     */
    public void unRegisterConsumer(CallLogPushCallback callback) {
        if (callback == null) {
            return;
        }

        if (consumer.contains(callback)) {
            consumer.remove(callback);
        }
    }

    /**
     * Gson target for call-record news; only the msg field is read.
     */
    private static class CallRecordMsg {
        @SerializedName("msg")
        private String msg;
    }

}
