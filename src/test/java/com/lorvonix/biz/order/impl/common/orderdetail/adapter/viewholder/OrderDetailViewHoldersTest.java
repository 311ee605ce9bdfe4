/*
 * Inflates the order detail comment, goods and money row layouts into their view holders and
 * checks through reflection that every View-typed field each holder declares was bound. A few spot
 * checks then pin the holder's view type, the ids two fields were bound to and the title text the
 * comment row's layout sets.
 */
package com.lorvonix.biz.order.impl.common.orderdetail.adapter.viewholder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.orderdetail.adapter.BaseRecycleAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailViewHoldersTest {

    /** Every view field of the holder found its view (a view of the wrong class fails the holder's cast). */
    private static void assertAllBound(BaseViewHolder holder) throws IllegalAccessException {
        // getDeclaredFields covers only fields declared on the holder's own class, not those of
        // its superclasses.
        for (Field field : holder.getClass().getDeclaredFields()) {
            if (View.class.isAssignableFrom(field.getType())) {
                // The message names the holder class and field, so a failure points at the unbound
                // view.
                assertNotNull(holder.getClass().getSimpleName() + "." + field.getName(), field.get(holder));
            }
        }
    }

    @Test
    public void theCommentGoodsAndMoneyHoldersBindTheirRows() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        // The parent is used only for layout parameters; inflating with attachToRoot false leaves
        // the rows unattached.
        FrameLayout parent = new FrameLayout(activity);

        CommentInfoViewHolder comment = new CommentInfoViewHolder(BaseRecycleAdapter.TYPE_COMMENTINFO,
                inflater.inflate(R.layout.layout_order_detail_comment_info, parent, false));
        GoodsInfoViewHolder goods = new GoodsInfoViewHolder(BaseRecycleAdapter.TYPE_GOODSINFO,
                inflater.inflate(R.layout.layout_order_detail_goods_info, parent, false));
        MoneyInfoViewHolder money = new MoneyInfoViewHolder(BaseRecycleAdapter.TYPE_MONEYINFO,
                inflater.inflate(R.layout.layout_order_detail_money_info, parent, false));

        assertAllBound(comment);
        assertAllBound(goods);
        assertAllBound(money);
        assertEquals(BaseRecycleAdapter.TYPE_COMMENTINFO, comment.getViewType());
        // These checks pin which view id each named field is bound to, as a rename in the layout
        // would otherwise go unnoticed.
        assertEquals(R.id.iv_driver_trace_shape, goods.mNavigatorDivider.getId());
        assertEquals(R.id.tv_income_amount, money.mTvCommissionIncomeAmount.getId());
        assertEquals("评价", comment.mTvCommentTitle.getText().toString());
    }
}
