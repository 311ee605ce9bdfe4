/* Stand-in for the host's request body that carries one id: sent as {"id":...}. */
package com.lorvonix.lib.commonbusiness.merge.request;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

public class IdRequest implements IGsonBean {

    private final long id;

    public IdRequest(long id) {
        this.id = id;
    }
}
