/* Stand-in for the host's empty request body: sent as {} to endpoints that take no fields. */
package com.lorvonix.lib.commonbusiness.merge.response;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

public class EmptyRequest implements IGsonBean {
}
