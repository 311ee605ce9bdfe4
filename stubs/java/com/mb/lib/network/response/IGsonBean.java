/* Stand-in for the host's marker of beans parsed by Gson (its newer package). */
package com.mb.lib.network.response;

public interface IGsonBean extends com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean {
}
