/*
 * Immutable metric made of a name, a value, a type and an OrderListTagBean of tags, assembled
 * through the nested Builder. Callers chain setters and then call build(), which copies the four
 * values into public final fields. Any value left unset is null in the built bean.
 */
package com.mb.order.common.util.tracker.bean;

/**
 * A monitor metric: its name, value, type and tags.
 */
public class MetricBean {

    public final String name;
    public final String value;
    public final String type;
    /**
     * Holds the same OrderListTagBean reference given to setTags. That bean's fields are final as
     * well, so the whole metric stays fixed once built.
     */
    public final OrderListTagBean tags;

    /**
     * Private constructor, so build() is the only way to create a metric. A Builder can be reused
     * after build() without affecting beans already built.
     */
    private MetricBean(Builder builder) {
        name = builder.name;
        value = builder.value;
        type = builder.type;
        tags = builder.tags;
    }

    public static class Builder {
        private String name;
        private String value;
        private String type;
        private OrderListTagBean tags;

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setValue(String value) {
            this.value = value;
            return this;
        }

        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        public Builder setTags(OrderListTagBean tags) {
            this.tags = tags;
            return this;
        }

        public MetricBean build() {
            return new MetricBean(this);
        }
    }
}
