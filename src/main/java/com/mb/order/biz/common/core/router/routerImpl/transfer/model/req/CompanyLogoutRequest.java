package com.mb.order.biz.common.core.router.routerImpl.transfer.model.req;

import com.mb.lib.network.response.IGsonBean;

/**
 * Applies for the company's logout; confirmBalance says the user has confirmed the balance left.
 */
public class CompanyLogoutRequest implements IGsonBean {

    public boolean confirmBalance;

    public CompanyLogoutRequest(boolean confirmBalance) {
        this.confirmBalance = confirmBalance;
    }
}
