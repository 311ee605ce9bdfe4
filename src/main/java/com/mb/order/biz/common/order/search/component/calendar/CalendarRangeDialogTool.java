/*
 * Builds a bottom-sheet dialog that holds a vertical range calendar, lets the user pick a span of
 * days, and hands the first and last chosen day to a registered listener when confirm is tapped.
 * getRangeDialog inflates the layout, finds the calendar and the two text buttons, wires them to
 * this object, labels the current month, and creates the dialog at 68% of screen height. Clicks
 * arrive only after that wiring, and onClick relies on the views and dialog it stored. Days later
 * than the current moment are intercepted so they cannot be picked. Each month change relabels the
 * header, and clear and confirm taps are logged under the page name.
 */
package com.mb.order.biz.common.order.search.component.calendar;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mb.lib.network.response.IGsonBean;
import com.mb.order.biz.common.R;
import com.mb.order.common.util.OrderPluginToastUtil;
import com.mb.order.common.util.StyleUtil;
import com.xiwei.ymm.widget.dialog.XWBaseDialog;
import com.lorvonix.lib.calendarview.AbsMonthInfoView;
import com.lorvonix.lib.calendarview.Calendar;
import com.lorvonix.lib.calendarview.CalendarView;
import com.lorvonix.lib.calendarview.CalendarViewVertical;
import com.lorvonix.lib.commonbusiness.ymmbase.statistics.builder.CommonLogBuilder;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.XWAlertDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.picker.util.ScreenUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;

import java.lang.ref.WeakReference;
import java.util.List;

public class CalendarRangeDialogTool implements View.OnClickListener, IGsonBean,
        CalendarView.OnCalendarInterceptListener, CalendarView.OnCalendarRangeSelectListener, CalendarView.OnMonthChangeListener {
    /**
     * Month header labels indexed by month number minus one, so month 1 reads index 0 and month 12
     * reads index 11.
     */
    private static final String[] MONTH = {"一月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "十一月", "十二月",};
    private CalendarViewVertical mCalendarView;
    private TextView mClearTv;
    private TextView mConfirmTv;
    /**
     * Page name attached to the tap log entries; the constructor replaces this default.
     */
    private String mPageName = ".";
    /**
     * A weak reference, so holding it does not stop the context from being garbage collected.
     */
    private WeakReference<Context> mContext;
    private CalendarListener mCalendarListener;
    /**
     * Created by getRangeDialog and dismissed by the confirm tap.
     */
    private XWBaseDialog mDialog;

    public CalendarRangeDialogTool(String pageName) {
        mPageName = pageName;
    }

    /**
     * Each call inflates a fresh layout and builds a new dialog, replacing the views and dialog
     * kept from any earlier call; the caller shows the returned dialog. The height is screen
     * pixels times 0.68, truncated, so a 2400 px screen gives 1632 px.
     */
    public XWBaseDialog getRangeDialog(Context context) {
        mContext = new WeakReference<>(context);
        View view = LayoutInflater.from(context).inflate(R.layout.activity_range, null);
        // Views must be found before listeners are attached and before initData reads the current
        // month from the calendar.
        initView(view);
        initListener();
        initData();
        mDialog = new XWAlertDialog.Builder(context)
                .setView(view)
                .setViewMargin(0)
                .setDialogHeight((int) (ScreenUtils.heightPixels(ContextUtil.get()) * 0.68))
                .setGravity(Gravity.BOTTOM)
                .setAnimationResId(R.style.BottomUpDialog)
                .create();
        ((RelativeLayout.LayoutParams) mDialog.getContentView().findViewById(R.id.layout_main).getLayoutParams()).setMargins(0, 0, 0, 0);
        // The bottom-up animation style is applied both through the window call and through the
        // window attributes, and only when the dialog has a window.
        if (mDialog.getWindow() != null) {
            mDialog.getWindow().setWindowAnimations(R.style.BottomUpDialog);
            mDialog.getWindow().getAttributes().windowAnimations = R.style.BottomUpDialog;
        }
        // Posted to the view's queue so the scroll runs after this method returns rather than
        // during setup.
        mCalendarView.post(new Runnable() {
            @Override
            public void run() {
                mCalendarView.scrollToCurrent();
            }
        });
        return mDialog;
    }

    private void initView(View view) {
        mCalendarView = view.findViewById(R.id.calendarView);
        mClearTv = view.findViewById(R.id.tv_clear);
        mConfirmTv = view.findViewById(R.id.tv_confirm);
        StyleUtil.setTextColor(view.getContext(), mConfirmTv, R.color.theme_color_new_design_ymm, R.color.theme_color_new_design_hcb);
    }

    private void initListener() {
        mCalendarView.setOnCalendarRangeSelectListener(this);
        mCalendarView.setOnMonthChangeListener(this);
        mCalendarView.setOnCalendarInterceptListener(this);
        mClearTv.setOnClickListener(this);
        mConfirmTv.setOnClickListener(this);
    }

    private void initData() {
        int curMonth = mCalendarView.getCurMonth();
        setMonth(curMonth);
    }

    /**
     * month is 1-based; a value outside 1..12 would index past the array, which is why
     * onMonthChange filters it first. The header view may be absent, in which case nothing is set.
     */
    private void setMonth(int month) {
        AbsMonthInfoView monthInfoView = mCalendarView.getAbsMonthInfoView();
        if (monthInfoView != null) {
            monthInfoView.setMonth(MONTH[month - 1]);
        }
    }

    @Override
    public void onClick(View v) {
        // Clear resets the selection but leaves the dialog open.
        if (v == mClearTv) {
            mCalendarView.clearSelectRange();
            YmmLogger.commonLog().page(mPageName).elementId("calendar_reset").tap().enqueue();
        } else if (v == mConfirmTv) {
            mDialog.dismiss();
            YmmLogger.commonLog().page(mPageName).elementId("calendar_submit").tap().enqueue();
            List<com.lorvonix.lib.calendarview.Calendar> selectCalendarRange = mCalendarView.getSelectCalendarRange();
            com.lorvonix.lib.calendarview.Calendar startRange = null;
            com.lorvonix.lib.calendarview.Calendar endRange = null;
            // A range list needs at least two entries to give two ends; a list of five days from
            // the 3rd to the 7th gives start 3rd and end 7th.
            if (selectCalendarRange != null && selectCalendarRange.size() > 1) {
                startRange = selectCalendarRange.get(0);
                endRange = selectCalendarRange.get(selectCalendarRange.size() - 1);
            }
            // A single selected day counts as a range starting and ending on that day
            if (startRange == null && endRange == null && mCalendarView.getSelectedCalendar() != null) {
                startRange = mCalendarView.getSelectedCalendar();
                endRange = startRange;
            }
            // With no range and no single selected day, both ends reach the listener as null.
            if (mCalendarListener != null) {
                mCalendarListener.onRangeSelect(startRange, endRange);
            }
        }
    }

    @Override
    public void onCalendarRangeSelect(com.lorvonix.lib.calendarview.Calendar calendar, boolean isEnd) {

    }

    @Override
    public void onCalendarSelectOutOfRange(com.lorvonix.lib.calendarview.Calendar calendar) {

    }

    @Override
    public void onSelectOutOfRange(com.lorvonix.lib.calendarview.Calendar calendar, boolean isOutOfMaxRange) {

    }

    @Override
    public boolean onCalendarIntercept(com.lorvonix.lib.calendarview.Calendar calendar) {
        // Returning true blocks the day: any day whose timestamp is later than the current instant
        // cannot be selected.
        return calendar.getTimeInMillis() > java.util.Calendar.getInstance().getTimeInMillis();
    }

    @Override
    public void onCalendarInterceptClick(com.lorvonix.lib.calendarview.Calendar calendar, boolean isClick) {
        // Repeats the same later-than-now test and, for such a day, shows a toast naming today's
        // day of the month as the limit; on the 15th the message names 15.
        java.util.Calendar now = java.util.Calendar.getInstance();
        if (calendar.getTimeInMillis() > now.getTimeInMillis()) {
            OrderPluginToastUtil.showToast(ContextUtil.get(), "请选择" + now.get(java.util.Calendar.DAY_OF_MONTH) + "号之前的日期");
        }
    }

    @Override
    public void onMonthChange(int year, int month) {
        // Guards setMonth, which indexes MONTH with month minus one.
        if (month < 1 || month > 12) {
            return;
        }
        setMonth(month);
    }

    /**
     * Only one listener is kept; a later call replaces it, and null stops reporting.
     */
    public void setListener(CalendarListener calendarListener) {
        mCalendarListener = calendarListener;
    }

    /**
     * Receives the confirmed span: both ends are the same day for a single pick, and both are null
     * when nothing is chosen.
     */
    public interface CalendarListener {
        void onRangeSelect(com.lorvonix.lib.calendarview.Calendar startRange, com.lorvonix.lib.calendarview.Calendar endRange);
    }
}
