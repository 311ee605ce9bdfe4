/*
 * Fills one ReputationInfoDiv three times with the same ReputationInfo object: once with full
 * data, once with tip, score and good-review text removed, and once with null. Each time it checks
 * the text shown, the link opened by the tip icon, and which views are hidden.
 */
package com.lorvonix.lib.comment.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lorvonix.lib.comment.R;
import com.lorvonix.lib.comment.model.ReputationInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReputationInfoDivTest {

    @Test
    public void showsTheReputationCardAndOpensItsTipLink() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ReputationInfoDiv card = new ReputationInfoDiv(activity);
        ReputationInfo info = new ReputationInfo();
        // The title holds HTML font markup, yet the TextView's plain text is expected without the
        // tags, so the title is rendered as HTML rather than shown raw.
        info.title = "<font color='#FF5B00'>信用极好</font>";
        info.tipText = "信用分怎么算";
        info.jumpUrl = "ymm://web/credit?from=comment";
        info.isShowScore = true;
        info.score = 4.8;
        info.goodEvaText = "好评 120";
        info.badEvaText = "差评 2";
        card.fillData(info);
        assertEquals("信用极好", ((TextView) card.findViewById(R.id.tv_title)).getText().toString());
        // The double 4.8 is expected to show as "4.8", with no extra decimals.
        assertEquals("4.8", ((TextView) card.findViewById(R.id.tv_score)).getText().toString());
        assertEquals("好评 120", ((TextView) card.findViewById(R.id.tv_good_eva_num)).getText().toString());
        assertEquals("差评 2", ((TextView) card.findViewById(R.id.tv_bad_eva_num)).getText().toString());
        // Clicking the tips icon starts an activity whose data URI is jumpUrl, exactly as given.
        card.findViewById(R.id.iv_tips).performClick();
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals("ymm://web/credit?from=comment", link.getDataString());

        // The same object is refilled. A null tipText hides ll_tips, isShowScore false hides
        // ll_score, and an empty goodEvaText hides only tv_good_eva_num.
        info.tipText = null;
        info.isShowScore = false;
        info.goodEvaText = "";
        card.fillData(info);
        assertEquals(View.GONE, card.findViewById(R.id.ll_tips).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.ll_score).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.tv_good_eva_num).getVisibility());
        // A null info hides the whole card.
        card.fillData(null);
        assertEquals(View.GONE, card.getVisibility());
    }
}
