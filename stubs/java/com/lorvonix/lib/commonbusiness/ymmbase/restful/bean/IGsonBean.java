/* Stand-in for the host's marker of beans parsed by Gson. */
package com.lorvonix.lib.commonbusiness.ymmbase.restful.bean;

public interface IGsonBean {
}
