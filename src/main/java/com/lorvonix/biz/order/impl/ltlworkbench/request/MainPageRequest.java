/*
 * Request body for the main page, holding two boolean display flags.
 */
package com.lorvonix.biz.order.impl.ltlworkbench.request;

public class MainPageRequest {
    // 异常单入口是否展示
    public boolean abnormalOrderSwitch;
    // 货代工作台是否展示
    public boolean orderManageSwitch;
}
