/*
 * Plain holder pairing a cargo id with its RenderInfo display data.
 */
package com.lorvonix.biz.order.impl.calllog.beans;

public class RecommendSimilar {
    public RenderInfo renderInfo;
    public long cargoId;
}
