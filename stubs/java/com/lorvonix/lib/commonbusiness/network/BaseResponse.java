/* Stand-in for the host network library's base response: "result" 1 is success, else "errorMsg" says why. */
package com.lorvonix.lib.commonbusiness.network;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

public class BaseResponse implements IResponse, IGsonBean {

    private int result;
    private String errorMsg;

    @Override
    public boolean isSuccess() {
        return result == 1;
    }

    @Override
    public int getResult() {
        return result;
    }

    @Override
    public String getErrorMsg() {
        return errorMsg;
    }
}
