/*
 * Renders one row of a driver's trace timeline and keeps its selected or normal look. setData
 * fills the date, time, status or address, location type and nearby address from one
 * WaybillLogDTOsBean. setNoLineTag and setViewPosition store state that later calls read: the flag
 * only matters the next time the selected look is applied, and the position is what a click
 * reports. A click flips the look only when a listener is set, then passes the stored position to
 * it; setItemSelect sets the look directly without notifying anyone.
 */
package com.lorvonix.biz.order.impl.consignor.trace;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.orderdetail.customview.CircleView;
import com.lorvonix.biz.order.impl.consignor.trace.model.DriverTraceData;
import com.lorvonix.biz.order.impl.consignor.trace.model.WaybillLogDTOsBean;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil;

import java.text.SimpleDateFormat;

public class TraceItemView extends RelativeLayout {

    /**
     * Because inflate is given this as the root, it returns this view itself, so the click
     * listener below covers the whole row.
     */
    private View view;
    private WaybillLogDTOsBean waybillLogDTOsBean;
    private CircleView cv_tag;
    private TextView cv_tag_2;
    private View view_driver_trace_line;
    private View view_driver_trace_line_2;

    private TextView tv_driver_trace_data;
    private TextView tv_driver_trace_time;
    private TextView tv_driver_trace_address;

    private TextView tv_location_type;
    private TextView tv_near_address;

    /**
     * Tracks the current look, so a click knows which way to flip; setItemSelect and the click
     * handler are the only writers.
     */
    private boolean isSelected;

    private OnItemClickListener onItemClickListener;
    /**
     * Read only by setChooseStatus, so changing it does not restyle a row until it is next
     * selected.
     */
    private boolean mShowLine;
    /**
     * Reported unchanged to the listener on click; it stays 0 unless setViewPosition is called.
     */
    private int position = 0;

    public TraceItemView(Context context) {
        super(context);
        initView(context);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private void initView(Context context) {

        view = inflate(context, R.layout.layout_trace_item, this);

        tv_driver_trace_data = (TextView) view.findViewById(R.id.tv_driver_trace_data);
        tv_driver_trace_time = (TextView) view.findViewById(R.id.tv_driver_trace_time);

        cv_tag =  (CircleView)view.findViewById(R.id.cv_tag);
        cv_tag_2 =  (TextView) view.findViewById(R.id.cv_tag_2);
        view_driver_trace_line = view.findViewById(R.id.view_driver_trace_line);
        view_driver_trace_line_2 = view.findViewById(R.id.view_driver_trace_line_2);

        tv_driver_trace_address = (TextView) view.findViewById(R.id.tv_driver_trace_address);
        // Both connector lines are drawn with a software layer instead of a hardware one.
        view_driver_trace_line.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        view_driver_trace_line_2.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        tv_location_type = (TextView) view.findViewById(R.id.tv_location_type);
        tv_near_address = (TextView) view.findViewById(R.id.tv_near_address);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a click changes nothing, not even the look.
                if (onItemClickListener != null) {
                    if (isSelected) {
                        setNormalStatus();
                        isSelected = false;
                    } else {
                        setChooseStatus();
                        isSelected = true;
                    }
                    // The look and isSelected are already flipped when the listener runs.
                    onItemClickListener.onItemClick(position);
                    postInvalidate();
                }
            }
        });
    }

    /**
     * 被选中的状态
     */
    public void setChooseStatus() {

        cv_tag.setVisibility(View.GONE);
        cv_tag_2.setVisibility(View.VISIBLE);

        // When the flag is true, a selected row shows neither connector line; otherwise only the
        // second line shows.
        if(mShowLine){
            view_driver_trace_line.setVisibility(View.GONE);
            view_driver_trace_line_2.setVisibility(View.GONE);
        }else{
            view_driver_trace_line.setVisibility(View.GONE);
            view_driver_trace_line_2.setVisibility(View.VISIBLE);
        }

        tv_driver_trace_data.setTextColor(Color.parseColor("#333333"));
        tv_driver_trace_time.setTextColor(Color.parseColor("#333333"));
        tv_driver_trace_address.setTextColor(Color.parseColor("#333333"));
    }

    /**
     * 正常状态,默认状态
     */
    public void setNormalStatus() {

        // The normal look ignores mShowLine and always shows the first connector line.
        cv_tag.setVisibility(View.VISIBLE);
        cv_tag_2.setVisibility(View.GONE);

        view_driver_trace_line.setVisibility(View.VISIBLE);
        view_driver_trace_line_2.setVisibility(View.GONE);

        tv_driver_trace_data.setTextColor(Color.parseColor("#999999"));
        tv_driver_trace_time.setTextColor(Color.parseColor("#999999"));
        tv_driver_trace_address.setTextColor(Color.parseColor("#999999"));
    }

    /**
     * Unlike a click, this never calls the listener, so it can sync the row from outside without a
     * feedback loop.
     */
    public void setItemSelect(boolean isSelect) {
        isSelected = isSelect;
        if (isSelect) {
            setChooseStatus();
        } else {
            setNormalStatus();
        }
        postInvalidate();
    }

    /**
     * 如果当前item的position是最后一个，则将下边的线隐藏
     *
     * @param isShowLine
     */
    public void setNoLineTag(boolean isShowLine) {
        mShowLine = isShowLine;
    }

    public void setViewPosition(int position) {
        this.position = position;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * A null bean leaves every field showing its earlier text; driverTraceData may be null and
     * then selects position time.
     */
    public void setData(WaybillLogDTOsBean waybillLogDTOsBean, DriverTraceData driverTraceData) {

        this.waybillLogDTOsBean = waybillLogDTOsBean;

        if (waybillLogDTOsBean != null) {

            // Uses create time only when driverTraceData is non-null and hitGrayRoute is set, else
            // position time; 14:05 on 15 March gives "03-15" and "14:05" in the device's default
            // time zone.
            String date = new SimpleDateFormat("MM-dd").format(driverTraceData != null && driverTraceData.hitGrayRoute ? waybillLogDTOsBean.getCreateTime() : waybillLogDTOsBean.getPositionTime());
            String time = new SimpleDateFormat("HH:mm").format(driverTraceData != null && driverTraceData.hitGrayRoute ? waybillLogDTOsBean.getCreateTime() : waybillLogDTOsBean.getPositionTime());
            tv_driver_trace_data.setText(date);
            tv_driver_trace_time.setText(time);

            // A non-empty status description wins and is shown as rich text; the plain address is
            // only the fallback.
            if (!TextUtils.isEmpty(waybillLogDTOsBean.getOrderStatusDesc())) {
                tv_driver_trace_address.setText(RichTextUtil.rich(waybillLogDTOsBean.getOrderStatusDesc()));
            } else {
                tv_driver_trace_address.setText(waybillLogDTOsBean.getAddress());
            }

            if (!TextUtils.isEmpty(waybillLogDTOsBean.getTypeInfo())) {
                tv_location_type.setVisibility(VISIBLE);
                // A type info of "X" shows as "(X)"; empty or null hides the label.
                tv_location_type.setText("(" + waybillLogDTOsBean.getTypeInfo() + ")");
            } else {
                tv_location_type.setVisibility(GONE);
            }

            // An empty nearby address hides its view, so no blank line is left.
            if (!TextUtils.isEmpty(waybillLogDTOsBean.getNearLoadUnloadAddress())) {
                tv_near_address.setVisibility(VISIBLE);
                tv_near_address.setText(waybillLogDTOsBean.getNearLoadUnloadAddress());
            } else {
                tv_near_address.setVisibility(GONE);
            }
        }
    }

}
