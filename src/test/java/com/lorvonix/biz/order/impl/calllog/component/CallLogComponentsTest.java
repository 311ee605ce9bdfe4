/*
 * Renders a similar-cargo card and a marquee advert banner in an activity and checks what they
 * show. shownText yields null for any view that is not visible, so one joined string states both
 * the visibility and the text of several views. The card is given the same data twice, first with
 * 3 and then with 1 as its second argument. This shows that the argument moves the freight between
 * two views and decides whether the title appears.
 */
package com.lorvonix.biz.order.impl.calllog.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.calllog.beans.RenderInfo;
import com.lorvonix.lib.advert.data.Advertisement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CallLogComponentsTest {

    /**
     * For example, "3000元 null ..." means tv_cargo_freight was not visible in that rendering.
     */
    private static String shownText(View root, int id) {
        TextView view = root.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    @Test
    public void theSimilarCargoCardAndTheMarqueeAdShowWhatTheyAreGiven() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RenderInfo info = new Gson().fromJson("{\"addressInfo\":\"上海-南京\",\"cargoInfo\":\"钢材 20吨\",\"freightInfo\":{\"freight\":\"3000元\"},"
                + "\"shipperInfo\":{\"name\":\"张老板\"},\"leftUpFlagInfo\":{\"recomInfo\":{\"text\":\"为您推荐\",\"img\":\"http://img.test/t.png\"}}}",
                RenderInfo.class);
        CargoCardView card = new CargoCardView(activity);
        // With 3, the freight appears in tv_freight_bottom, tv_cargo_freight is hidden, the
        // recommendation text fills the title, and img_bottom is gone.
        card.setData(info, 3);
        assertEquals("3000元 null 为您推荐 上海-南京", shownText(card, R.id.tv_freight_bottom) + " " + shownText(card, R.id.tv_cargo_freight)
                + " " + shownText(card, R.id.tv_title) + " " + shownText(card, R.id.tv_cargo_address));
        assertEquals(View.GONE, card.findViewById(R.id.img_bottom).getVisibility());
        // With 1, the freight moves to tv_cargo_freight while the bottom line and title are
        // hidden. Reusing the same card shows that setData resets visibility rather than keeping
        // the earlier rendering.
        card.setData(info, 1);
        assertEquals("null 3000元 null", shownText(card, R.id.tv_freight_bottom) + " " + shownText(card, R.id.tv_cargo_freight)
                + " " + shownText(card, R.id.tv_title));

        OrderAdvertisementMarqueeTextView banner = new OrderAdvertisementMarqueeTextView(activity);
        activity.setContentView(banner);
        List<Advertisement> clicked = new ArrayList<>();
        banner.setCallback(clicked::add);
        Advertisement ad = new Advertisement("春节货运补贴");
        banner.setAdvertisement(ad);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The callback receives the very Advertisement passed in, which assertSame checks by
        // identity.
        banner.findViewById(R.id.tv_advert).performClick();
        assertSame(ad, clicked.get(0));
        // Tapping the close control hides the whole banner, not just the text.
        banner.findViewById(R.id.rl_close).performClick();
        assertEquals(View.GONE, banner.getVisibility());
    }
}
