/*
 * Feeds long-connection messages through StandInLCPushService.deliver and checks how
 * CallLogPushRegister routes them by type string. A news push sets the text of the host's tab pop
 * and shows it, and hideCallLogPop hides it again. The main looper is idled before each check so
 * that queued UI work has run. Connect-status pushes reach registered CallLogPushCallback
 * consumers as the action im.onReceiveMessage with the parsed fields. The register is a singleton,
 * so each test removes its own callback.
 */
package com.lorvonix.biz.order.impl.calllog.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.lorvonix.biz.maintab.MainTabActivity;
import com.lorvonix.lib.common_service.push.LCPushService;
import com.lorvonix.lib.common_service.push.StandInLCPushService;
import com.lorvonix.lib.componentcore.ApiManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** The long-connection pushes, as registered by the plug-in's start (OrderApplication). */
@RunWith(RobolectricTestRunner.class)
public class CallLogPushRegisterTest {

    @Test
    public void aNewsPushShowsTheTabPopAndAConnectStatusPushReachesTheCallback() {
        MainTabActivity host = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        StandInLCPushService push = (StandInLCPushService) ApiManager.getImpl(LCPushService.class);

        // The msg field of the news payload becomes the pop's text.
        push.deliver("callrecord-news-type", "{\"msg\":\"有3位司机给您来电\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, host.getTabPop().getVisibility());
        assertEquals("有3位司机给您来电", host.getTabPop().getText().toString());
        CallLogPushRegister.hideCallLogPop();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, host.getTabPop().getVisibility());

        List<String> received = new ArrayList<>();
        // Copying param into a TreeMap sorts its keys, which gives the expected string a fixed
        // field order.
        CallLogPushCallback callback = (action, param) -> received.add(action + " " + new TreeMap<Object, Object>(param));
        CallLogPushRegister.getInstance().registerConsumer(callback);
        // The finally block unregisters even if delivery throws, because the singleton register
        // outlives this test.
        try {
            push.deliver("callrecord-connect-status", "{\"eventType\":1,\"fromUid\":\"4001\",\"toUid\":\"10001\",\"cargoId\":301,\"connectStatus\":2}");
            // This push carries only fromUid and is expected to reach no consumer, since only the
            // full push's entry appears in the result.
            push.deliver("callrecord-connect-status", "{\"fromUid\":\"4002\"}");
        } finally {
            CallLogPushRegister.getInstance().unRegisterConsumer(callback);
        }
        assertEquals(Arrays.asList("im.onReceiveMessage {cargoId=301, connectStatus=2, eventType=1, fromUid=4001, toUid=10001}"), received);
    }

    @Test
    public void aCallbackMayUnregisterItselfWhenItIsCalled() {
        StandInLCPushService push = (StandInLCPushService) ApiManager.getImpl(LCPushService.class);
        List<String> received = new ArrayList<>();
        CallLogPushCallback callback = new CallLogPushCallback() {
            @Override
            public void onCallBack(String action, Map param) {
                received.add(action);
                // Unregistering from inside onCallBack must not break the delivery that is calling
                // it.
                CallLogPushRegister.getInstance().unRegisterConsumer(this);
            }
        };
        CallLogPushRegister.getInstance().registerConsumer(callback);
        push.deliver("callrecord-connect-status", "{\"eventType\":1,\"fromUid\":\"4001\"}");
        // The second identical push finds no consumer, so exactly one action is recorded.
        push.deliver("callrecord-connect-status", "{\"eventType\":1,\"fromUid\":\"4001\"}");
        assertEquals(Arrays.asList("im.onReceiveMessage"), received);
    }
}
