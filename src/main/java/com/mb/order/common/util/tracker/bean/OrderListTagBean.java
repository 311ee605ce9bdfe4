/*
 * Immutable tag set for an order-list metric: a business name, a success flag and a click-duration
 * level. It is created through the nested Builder and is usually attached to a MetricBean. The int
 * fields are primitives, so any that are left unset read as 0 rather than null.
 */
package com.mb.order.common.util.tracker.bean;

/**
 * Tags of an order-list metric: the business, whether it succeeded (1) and the click-duration level.
 */
public class OrderListTagBean {

    public final String businessName;
    /**
     * Per the class comment, 1 means success. A builder that never calls setIsSuccess produces 0
     * here.
     */
    public final int isSuccess;
    public final int clickDurationLevel;

    private OrderListTagBean(Builder builder) {
        businessName = builder.businessName;
        isSuccess = builder.isSuccess;
        clickDurationLevel = builder.clickDurationLevel;
    }

    public static class Builder {
        private String businessName;
        /**
         * Primitive defaults apply. For example, new Builder().setBusinessName("x").build() yields
         * isSuccess 0 and clickDurationLevel 0.
         */
        private int isSuccess;
        private int clickDurationLevel;

        public Builder setBusinessName(String businessName) {
            this.businessName = businessName;
            return this;
        }

        public Builder setIsSuccess(int isSuccess) {
            this.isSuccess = isSuccess;
            return this;
        }

        public Builder setClickDurationLevel(int clickDurationLevel) {
            this.clickDurationLevel = clickDurationLevel;
            return this;
        }

        public OrderListTagBean build() {
            return new OrderListTagBean(this);
        }
    }
}
