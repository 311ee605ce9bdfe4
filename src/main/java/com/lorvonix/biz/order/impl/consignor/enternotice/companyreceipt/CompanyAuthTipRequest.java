package com.lorvonix.biz.order.impl.consignor.enternotice.companyreceipt;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

/**
 * Asks whether the company-auth push is due; notTipSelect says the user chose "don't remind me".
 */
public class CompanyAuthTipRequest implements IGsonBean {

    public boolean notTipSelect;

    public CompanyAuthTipRequest(boolean notTipSelect) {
        this.notTipSelect = notTipSelect;
    }
}
