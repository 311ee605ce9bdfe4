/*
 * Immutable record of one error's tag, feature and stack text, built through the nested Builder. A
 * caller sets any subset of the three values on a Builder, then calls build(), which copies them
 * into public final fields that cannot change afterwards.
 */
package com.mb.order.common.util.tracker.bean;

/**
 * An error to monitor: its tag (the business), its feature (where it happened) and the stack.
 */
public class ErrorDataBean {

    public final String errorTag;
    public final String errorFeature;
    public final String stack;

    /**
     * Private, so an instance comes only from Builder.build(). Each value is read once here, so
     * later setter calls on the same Builder leave an already built bean unchanged.
     */
    private ErrorDataBean(Builder builder) {
        this.errorTag = builder.errorTag;
        this.errorFeature = builder.errorFeature;
        this.stack = builder.stack;
    }

    /**
     * Values never set stay null. Each setter returns the same builder so calls can be chained.
     */
    public static class Builder {
        private String errorTag;
        private String errorFeature;
        private String stack;

        public Builder setErrorTag(String errorTag) {
            this.errorTag = errorTag;
            return this;
        }

        public Builder setErrorFeature(String errorFeature) {
            this.errorFeature = errorFeature;
            return this;
        }

        public Builder setStack(String stack) {
            this.stack = stack;
            return this;
        }

        public ErrorDataBean build() {
            return new ErrorDataBean(this);
        }
    }
}
