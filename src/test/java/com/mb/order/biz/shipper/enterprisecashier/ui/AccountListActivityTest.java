/*
 * Robolectric test of the account picker, run in a single test through its recharge link,
 * account-number copy, row pick and back button. open() parses the JSON fixture and passes its
 * account list, trade amount and recharge tips to the activity's own buildIntent. It then sets the
 * activity up and idles the main looper before returning. A picked row finishes the activity, so
 * the cancel case needs a second instance from another open().
 */
package com.mb.order.biz.shipper.enterprisecashier.ui;

import static com.mb.order.biz.shipper.enterprisecashier.ui.CashierViews.resource;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mb.order.biz.shipper.R;
import com.mb.order.biz.shipper.enterprisecashier.model.response.ConfirmPayNetResponse;
import com.mb.order.biz.shipper.enterprisecashier.model.response.PayAccount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountListActivityTest {

    private AccountListActivity open() throws Exception {
        // the accounts as the pay sheet got them from the backend
        ConfirmPayNetResponse data = new Gson().fromJson(resource("cashier/render.json"), ConfirmPayNetResponse.class);
        Intent intent = AccountListActivity.buildIntent(RuntimeEnvironment.getApplication(), data.payAccountList,
                data.tradeAmount, data.rechargeTips);
        AccountListActivity activity = Robolectric.buildActivity(AccountListActivity.class, intent).setup().get();
        // Runs the work posted to the main looper during setup, so the RecyclerView rows are bound
        // before the test looks up view holders by position.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void tapReturnsTheAccountCopyAndRechargeGuideWorkBackCancels() throws Exception {
        AccountListActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_recharge).getVisibility());
        TextView tip = activity.findViewById(R.id.leftTip);
        Spanned tipText = (Spanned) tip.getText();
        // Finds the first ClickableSpan in the tip's text and calls its onClick directly, because
        // a click on the TextView does not reach a span; the started intent's data URI is then
        // checked.
        tipText.getSpans(0, tipText.length(), ClickableSpan.class)[0].onClick(tip);
        assertEquals("ymm://wallet/recharge", shadowOf(activity).getNextStartedActivity().getDataString());

        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Position 0 is the first account in the fixture, and its selected marker must already be
        // visible when the picker opens.
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, first.findViewById(R.id.selected).getVisibility());
        first.findViewById(R.id.tv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard's first clip item must hold the first fixture account's number, and a
        // toast confirms the copy.
        assertEquals("6222000011112222", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        // Tapping row 1 finishes with RESULT_OK, and the result intent carries that row's account
        // as a Parcelable under "selectedAccount", which is the fixture's second account, A2.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        PayAccount chosen = shadowOf(activity).getResultIntent().getParcelableExtra("selectedAccount");
        assertEquals("A2", chosen.accountId);

        // The first instance has already finished on the pick, so the back button is tested on a
        // fresh instance.
        AccountListActivity again = open();
        again.findViewById(R.id.back).performClick();
        assertTrue(again.isFinishing());
        // Back finishes with RESULT_CANCELED; no result intent is checked here.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(again).getResultCode());
    }
}
