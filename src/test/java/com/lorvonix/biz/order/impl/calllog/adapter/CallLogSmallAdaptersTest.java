/*
 * Builds each small call-log adapter by hand against a plain activity and a FrameLayout parent,
 * asks it for one view or holder, and reads the rendered widgets. The filter list marks only the
 * row equal to the selected text. The tips adapter strips HTML tags from its content and hides the
 * icon when none is given. The avatar adapter caps its count, and the bottom button adapter leaves
 * the label empty for a button with no title.
 */
package com.lorvonix.biz.order.impl.calllog.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.calllog.response.ButtonListDTO;
import com.lorvonix.biz.order.impl.calllog.response.DealGuideModelResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CallLogSmallAdaptersTest {

    @Test
    public void theFilterTipsAndAvatarAdaptersShowTheirItems() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);

        // The third argument is the selected filter. Position 1 holds that same text, so only it
        // shows the check mark and bold type, while position 0 hides the check.
        CallLogListViewAdapter filters = new CallLogListViewAdapter(Arrays.asList("全部", "未接来电"), "未接来电", activity);
        View chosen = filters.getView(1, null, parent);
        View other = filters.getView(0, null, parent);
        assertEquals(View.VISIBLE, chosen.findViewById(R.id.iv_checked).getVisibility());
        assertEquals(Typeface.BOLD, ((TextView) chosen.findViewById(R.id.tv_content)).getTypeface().getStyle());
        assertEquals(View.GONE, other.findViewById(R.id.iv_checked).getVisibility());

        View cell = new GridViewAdapter(Arrays.asList("已下架"), activity).getView(0, null, parent);
        assertEquals("已下架", ((TextView) cell.findViewById(R.id.tv_title)).getText().toString());

        CallLogTipsAdapter tips = new CallLogTipsAdapter(activity);
        // Gson sets only content, so the bold tag is dropped from the shown text and the missing
        // icon leaves img_icon gone.
        tips.setData(Arrays.asList(new Gson().fromJson("{\"content\":\"<b>接通后</b>再付订金\"}", DealGuideModelResp.class)));
        // createViewHolder and bindViewHolder are RecyclerView's public wrappers around the
        // adapter's own create and bind methods.
        CallLogTipsAdapter.Holder holder = tips.createViewHolder(parent, 0);
        tips.bindViewHolder(holder, 0);
        assertEquals("接通后再付订金", ((TextView) holder.itemView.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.img_icon).getVisibility());

        // Four avatars give a count of 3 and two avatars give 2, so these two cases show the count
        // is the list size capped at three.
        assertEquals(3, new ConsignorGoodsAvatarAdapter(activity, Arrays.asList("a", "b", "c", "d")).getItemCount());
        assertEquals(2, new ConsignorGoodsAvatarAdapter(activity, Arrays.asList("a", "b")).getItemCount());
    }

    @Test
    public void aCallButtonWithoutTitleShowsNoText() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CallLogBottomBtnAdapter buttons = new CallLogBottomBtnAdapter(activity,
                Arrays.asList(new Gson().fromJson("{\"type\":\"telephoneContact\"}", ButtonListDTO.class)));
        // The view type comes from getItemViewType, so the holder uses the layout chosen for a
        // telephoneContact button.
        RecyclerView.ViewHolder holder = buttons.createViewHolder(new FrameLayout(activity), buttons.getItemViewType(0));
        buttons.bindViewHolder(holder, 0);
        assertEquals("", ((TextView) holder.itemView.findViewById(R.id.tv_btn)).getText().toString());
    }
}
