/*
 * Maps the reply of a temperature chart query through Gson, extending BaseResponse and answering
 * isSuccess from its own success field. It carries the current reading and time as strings, a
 * ChartDataBean of three lists for drawing, and the warning settings. The warning values are boxed
 * Double, so unlike the primitive fields they stay null when the server omits them.
 */
package com.lorvonix.biz.order.impl.consignor.trace.model;

import com.mb.lib.network.response.IGsonBean;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;

import java.util.List;

public class TemperatureChartData extends BaseResponse {

    private String tmp;
    private String var;
    private String overload;
    private String requestId;
    /**
     * Current temperature and time arrive as strings and are returned unparsed, so any numeric or
     * date handling is left to callers.
     */
    private String currentTemperature;
    private String currentDateTime;
    private ChartDataBean chartData;
    private String notifyMsg;
    private boolean success;
    //告警温度
    private Double warnTemperature;

    //告警温度推送标题
    private String warnTemperaturePushTips;

    //告警温度标题
    private String warnTemperatureTitle;

    //告警温度最高值
    private Double maxWarnTemperature;

    //告警温度最低值
    private Double minWarnTemperature;

    //是否增加警告温度
    private boolean addWarnTemperature;

    public String getTmp() {
        return tmp;
    }

    public void setTmp(String tmp) {
        this.tmp = tmp;
    }

    public String getVar() {
        return var;
    }

    public void setVar(String var) {
        this.var = var;
    }

    public String getOverload() {
        return overload;
    }

    public void setOverload(String overload) {
        this.overload = overload;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getCurrentTemperature() {
        return currentTemperature;
    }

    public void setCurrentTemperature(String currentTemperature) {
        this.currentTemperature = currentTemperature;
    }

    public String getCurrentDateTime() {
        return currentDateTime;
    }

    public void setCurrentDateTime(String currentDateTime) {
        this.currentDateTime = currentDateTime;
    }

    public ChartDataBean getChartData() {
        return chartData;
    }

    public void setChartData(ChartDataBean chartData) {
        this.chartData = chartData;
    }

    public String getNotifyMsg() {
        return notifyMsg;
    }

    public void setNotifyMsg(String notifyMsg) {
        this.notifyMsg = notifyMsg;
    }

    /**
     * The result depends only on the success key of this reply, reading false if it is absent, in
     * place of the BaseResponse logic.
     */
    @Override
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Returns null when the key is absent or null; assigning this to a double unboxes it and
     * throws NullPointerException in that case.
     */
    public Double getWarnTemperature() {
        return warnTemperature;
    }

    public void setWarnTemperature(Double warnTemperature) {
        this.warnTemperature = warnTemperature;
    }

    public String getWarnTemperaturePushTips() {
        return warnTemperaturePushTips;
    }

    public void setWarnTemperaturePushTips(String warnTemperaturePushTips) {
        this.warnTemperaturePushTips = warnTemperaturePushTips;
    }

    public String getWarnTemperatureTitle() {
        return warnTemperatureTitle;
    }

    public void setWarnTemperatureTitle(String warnTemperatureTitle) {
        this.warnTemperatureTitle = warnTemperatureTitle;
    }

    /**
     * Each bound may be null on its own, and nothing here checks that the minimum is below the
     * maximum.
     */
    public Double getMaxWarnTemperature() {
        return maxWarnTemperature;
    }

    public void setMaxWarnTemperature(Double maxWarnTemperature) {
        this.maxWarnTemperature = maxWarnTemperature;
    }

    public Double getMinWarnTemperature() {
        return minWarnTemperature;
    }

    public void setMinWarnTemperature(Double minWarnTemperature) {
        this.minWarnTemperature = minWarnTemperature;
    }

    /**
     * Primitive, so an absent key reads as false.
     */
    public boolean isAddWarnTemperature() {
        return addWarnTemperature;
    }

    public void setAddWarnTemperature(boolean addWarnTemperature) {
        this.addWarnTemperature = addWarnTemperature;
    }

    /**
     * Three lists parsed independently; nothing here ties their sizes together, so check each
     * list's size before using an index from another.
     */
    public static class ChartDataBean implements IGsonBean {
        /**
         * Each list is null, not empty, when its key is missing.
         */
        private List<String> chartDateTimeArray;
        private List<ChartDrawArrayBean> chartDrawArray;
        private List<String> chartXKeyArray;

        public List<String> getChartDateTimeArray() {
            return chartDateTimeArray;
        }

        public void setChartDateTimeArray(List<String> chartDateTimeArray) {
            this.chartDateTimeArray = chartDateTimeArray;
        }

        public List<ChartDrawArrayBean> getChartDrawArray() {
            return chartDrawArray;
        }

        public void setChartDrawArray(List<ChartDrawArrayBean> chartDrawArray) {
            this.chartDrawArray = chartDrawArray;
        }

        public List<String> getChartXKeyArray() {
            return chartXKeyArray;
        }

        public void setChartXKeyArray(List<String> chartXKeyArray) {
            this.chartXKeyArray = chartXKeyArray;
        }

        /**
         * One chart point whose time and temperature are both strings, so callers must convert
         * them before plotting.
         */
        public static class ChartDrawArrayBean implements IGsonBean {

            private String drawXTime;
            private String drawYTemperature;

            public String getDrawXTime() {
                return drawXTime;
            }

            public void setDrawXTime(String drawXTime) {
                this.drawXTime = drawXTime;
            }

            public String getDrawYTemperature() {
                return drawYTemperature;
            }

            public void setDrawYTemperature(String drawYTemperature) {
                this.drawYTemperature = drawYTemperature;
            }
        }
    }
}
