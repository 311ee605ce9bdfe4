/*
 * Checks the chips that TagDisplayDiv builds when item_clickable is true. Each chip is labeled
 * "name count", chips are ordered by count with the highest first, and the list is folded to three
 * lines behind a more/less toggle that a click on the div expands. Chip clicks report display
 * positions to the listener and leave only the last clicked chip selected. A refill with second
 * argument 1 then leaves a single chip and hides the toggle.
 */
package com.lorvonix.lib.comment.view;

import static com.lorvonix.biz.order.impl.common.comment.CommentTestViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lorvonix.lib.comment.R;
import com.lorvonix.lib.comment.model.CmtTag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TagDisplayDivTest {

    private static CmtTag tag(String name, int count, int score) {
        CmtTag tag = new CmtTag();
        tag.tagName = name;
        tag.tagCount = count;
        tag.score = score;
        return tag;
    }

    /**
     * Advances the main looper by 100 ms so that posted layout passes run before heights and texts
     * are read.
     */
    private static void layout() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void showsTagChipsByCountFoldedToThreeLinesAndPicksOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TagDisplayDiv tags = new TagDisplayDiv(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.item_clickable, "true").build());
        activity.setContentView(tags);
        List<CmtTag> list = new ArrayList<>();
        // 压车 is added before 装货快 but has the lower count. It is expected at display position 1,
        // after 装货快 at position 0.
        list.add(tag("压车", 3, 1));
        list.add(tag("装货快", 30, 5));
        // Forty more chips with count 2 guarantee more than three lines, so the fold and the
        // toggle appear.
        for (int i = 0; i < 40; i++) {
            list.add(tag("准时到达第" + i + "站", 2, 5));
        }
        List<Integer> picked = new ArrayList<>();
        tags.setItemClickListener((view, pos) -> picked.add(pos));
        tags.fillInData(list, 0);
        layout();
        assertEquals("装货快 30", ((TextView) tags.findViewById(R.id.tag_display).findViewWithTag(0)).getText().toString());
        TextView more = tags.findViewById(R.id.more);
        assertEquals(View.VISIBLE, more.getVisibility());
        assertEquals("查看更多", more.getText().toString());
        // Tag 41 is the last of the 42 chips. A height of 0 is how a chip past the fold shows up
        // here.
        View last = tags.findViewById(R.id.tag_display).findViewWithTag(41);
        assertEquals("beyond three lines", 0, last.getHeight());

        // Clicking the div itself toggles the fold. Afterward the toggle reads 收起 and the last
        // chip has a height.
        tags.performClick();
        layout();
        assertEquals("收起", more.getText().toString());
        assertTrue(last.getHeight() > 0);

        text(tags, "压车 3").performClick();
        text(tags, "装货快 30").performClick();
        // The listener gets display positions, not indexes into the list: 压车 gives 1 and 装货快 gives
        // 0.
        assertEquals(List.of(1, 0), picked);
        // Selection is single: selecting 装货快 clears 压车.
        assertTrue(text(tags, "装货快 30").isSelected() && !text(tags, "压车 3").isSelected());

        // The same list is refilled with second argument 1. The flow then holds one child, and the
        // toggle is gone because there is nothing to fold.
        tags.fillInData(list, 1);
        layout();
        assertEquals(View.GONE, more.getVisibility());
        assertEquals(1, ((FlowLayout) tags.findViewById(R.id.tag_display)).getChildCount());
    }
}
