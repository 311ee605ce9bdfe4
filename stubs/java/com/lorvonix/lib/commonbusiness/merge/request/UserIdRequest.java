/* Stand-in for the host's request body that names a user: {"userId": id}. */
package com.lorvonix.lib.commonbusiness.merge.request;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

public class UserIdRequest implements IGsonBean {

    private final long userId;

    public UserIdRequest(long userId) {
        this.userId = userId;
    }
}
