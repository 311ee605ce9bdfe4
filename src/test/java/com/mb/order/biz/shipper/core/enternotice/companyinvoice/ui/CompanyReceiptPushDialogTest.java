/*
 * Robolectric tests for the shipper's enterprise-auth push activity. open() builds the intent from
 * a JSON model, passes it through OrderIntentAdapter.replacePackage, and adds a popup code only
 * when one is given. windowFlag 0 shows the apply card and 1 the registration sheet. The
 * don't-remind choice is kept in the bridge_storage KV store as a flag plus a timestamp and read
 * by the static isNotTipSelected. The popup recorder registered in setUp collects tap and close
 * events, whose form depends on whether a popup code was set.
 */
package com.mb.order.biz.shipper.core.enternotice.companyinvoice.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorvonix.biz.order.impl.common.intent.OrderIntentAdapter;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.kv.KVStoreHelper;
import com.mb.lib.dialog.manager.service.DialogManagerService;
import com.mb.lib.dialog.manager.service.StandInDialogManagerService;
import com.mb.order.biz.shipper.R;
import com.mb.order.biz.shipper.core.enternotice.companyinvoice.model.resp.CompanyReceiptInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** The shipper's enterprise-auth push, started as the host starts it (buildIntent, with or without a popup code). */
@RunWith(RobolectricTestRunner.class)
public class CompanyReceiptPushDialogTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final StandInDialogManagerService popups = new StandInDialogManagerService();

    @Before
    public void setUp() {
        ApiManager.registerImpl(DialogManagerService.class, popups);
    }

    private ActivityController<CompanyReceiptPushDialog> open(String json, String popupCode) {
        Intent intent = OrderIntentAdapter.replacePackage(CompanyReceiptPushDialog.buildIntent(app,
                new Gson().fromJson(json, CompanyReceiptInfo.class)));
        // Without a popup code, the activity reports only a close under KEY_GET_AUTH_PATH, with no
        // tap event and no trailing value.
        if (popupCode != null) {
            intent.putExtra("intent_key_popup_code", popupCode);
        }
        return Robolectric.buildActivity(CompanyReceiptPushDialog.class, intent).setup();
    }

    private static String text(CompanyReceiptPushDialog activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theApplyCardKeepsDontRemindMeAndItsButtonOpensTheAuthPage() {
        ActivityController<CompanyReceiptPushDialog> controller = open("{\"windowFlag\":0,\"authStatus\":0,\"title\":\"企业认证\","
                + "\"desc\":\"认证后可开企业发票\",\"buttonDesc\":\"去认证\",\"jumpUrl\":\"ymm://company/auth\"}", null);
        CompanyReceiptPushDialog activity = controller.get();
        // windowFlag 0 shows v_no_auth with title, description and button text taken from the
        // model, and keeps v_auth hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.v_no_auth).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.v_auth).getVisibility());
        assertEquals("企业认证", text(activity, R.id.tv_dialog_title));
        assertEquals("认证后可开企业发票", text(activity, R.id.tv_dialog_content));
        assertEquals("去认证", text(activity, R.id.tv_dialog_ensure));

        assertFalse(CompanyReceiptPushDialog.isNotTipSelected());
        // Each tap toggles the choice: the first stores the flag as the string true and
        // isNotTipSelected becomes true; the second turns it back off.
        activity.findViewById(R.id.tv_no_tips).performClick();
        assertEquals("true", KVStoreHelper.getString("bridge_storage", "kXFNoMoreEnterpriseAuthViewNew"));
        assertTrue(CompanyReceiptPushDialog.isNotTipSelected());
        activity.findViewById(R.id.tv_no_tips).performClick();
        assertFalse(CompanyReceiptPushDialog.isNotTipSelected());

        // The button opens jumpUrl and finishes the activity.
        activity.findViewById(R.id.tv_dialog_ensure).performClick();
        assertEquals(Uri.parse("ymm://company/auth"), shadowOf(activity).getNextStartedActivity().getData());
        assertTrue(activity.isFinishing());
        controller.destroy();
        assertEquals(List.of("close " + CompanyReceiptPushDialog.KEY_GET_AUTH_PATH), popups.events());
    }

    @Test
    public void dontRemindMeLastsSevenDays() {
        KVStoreHelper.save("bridge_storage", "kXFNoMoreEnterpriseAuthViewNew", "true");
        // Expiry is measured from kNoMoreAlertTime. Six days ago (518,400,000 ms) still counts as
        // selected, while seven days ago (604,800,000 ms, plus the milliseconds elapsed since) has
        // expired.
        KVStoreHelper.save("bridge_storage", "kNoMoreAlertTime", String.valueOf(System.currentTimeMillis() - 6L * 24 * 3600 * 1000));
        assertTrue(CompanyReceiptPushDialog.isNotTipSelected());
        KVStoreHelper.save("bridge_storage", "kNoMoreAlertTime", String.valueOf(System.currentTimeMillis() - 7L * 24 * 3600 * 1000));
        assertFalse(CompanyReceiptPushDialog.isNotTipSelected());
        // Reading an expired choice also writes the flag back as false.
        assertEquals("false", KVStoreHelper.getString("bridge_storage", "kXFNoMoreEnterpriseAuthViewNew"));
    }

    @Test
    public void theRegistrationSheetDiscardsOrContinues() {
        String sheet = "{\"windowFlag\":1,\"desc\":\"完成企业注册即可开票\",\"discardButtonDesc\":\"放弃注册\","
                + "\"buttonDesc\":\"继续注册\",\"jumpUrl\":\"ymm://company/register\"}";
        // Opening with popup code 31 makes the tap and close events carry that code.
        ActivityController<CompanyReceiptPushDialog> discarding = open(sheet, "31");
        CompanyReceiptPushDialog activity = discarding.get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.v_auth).getVisibility());
        assertEquals("完成企业注册即可开票", text(activity, R.id.tv_dialog_content_auth));
        assertEquals("放弃注册", text(activity, R.id.tv_dialog_dicard_auth));
        // Discard starts CompanyReceiptDiscardDialog by explicit component in the app's own
        // package, then finishes, recording a tap and a close ending in 2.
        activity.findViewById(R.id.tv_dialog_dicard_auth).performClick();
        Intent discard = shadowOf(activity).getNextStartedActivity();
        assertEquals(CompanyReceiptDiscardDialog.class.getName(), discard.getComponent().getClassName());
        assertEquals(app.getPackageName(), discard.getComponent().getPackageName());
        assertTrue(activity.isFinishing());
        discarding.destroy();
        assertEquals(List.of("tap 31", "close 31 2"), popups.events());

        CompanyReceiptPushDialog continuing = open(sheet, "31").get();
        // Continue opens jumpUrl and finishes.
        continuing.findViewById(R.id.tv_dialog_ensure_auth).performClick();
        assertEquals(Uri.parse("ymm://company/register"), shadowOf(continuing).getNextStartedActivity().getData());
        assertTrue(continuing.isFinishing());
    }
}
