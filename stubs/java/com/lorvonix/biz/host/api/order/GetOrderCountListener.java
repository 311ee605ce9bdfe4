/* Stand-in for the host's callback that receives the running-order count. */
package com.lorvonix.biz.host.api.order;

public interface GetOrderCountListener {

    void getOrderCount(int count);
}
