/* Stand-in for the host's base response under its newer package: the same response as the older one. */
package com.mb.lib.network.response;

public class BaseResponse extends com.lorvonix.lib.commonbusiness.network.BaseResponse implements IGsonBean {
}
