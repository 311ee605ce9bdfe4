/*
 * Stand-in for the host network library's error: a network failure (TYPE_NETWORK), an HTTP or
 * parse failure (TYPE_HTTP, with the HTTP code) or a business failure (TYPE_BIZ, with the
 * response's result code and message).
 */
package com.lorvonix.lib.commonbusiness.ymmbase.network.callback;

import com.lorvonix.lib.commonbusiness.network.IResponse;
import com.lorvonix.lib.network.core.Response;

public class ErrorInfo {

    public static final int TYPE_NETWORK = 1;
    public static final int TYPE_HTTP = 2;
    public static final int TYPE_BIZ = 3;

    private final int errorType;
    private final int errorCode;
    private final String message;
    private final Response<?> response;

    public ErrorInfo(int errorType, int errorCode, String message, Response<?> response) {
        this.errorType = errorType;
        this.errorCode = errorCode;
        this.message = message;
        this.response = response;
    }

    static ErrorInfo of(Response<?> response) {
        Object body = response.body();
        if (response.isSuccessful() && body instanceof IResponse) {
            IResponse biz = (IResponse) body;
            String msg = biz.getErrorMsg() == null ? "操作失败" : biz.getErrorMsg();
            return new ErrorInfo(TYPE_BIZ, biz.getResult(), msg, response);
        }
        return new ErrorInfo(TYPE_HTTP, response.code(), "服务异常，请稍后重试", response);
    }

    static ErrorInfo of(Throwable t) {
        return new ErrorInfo(TYPE_NETWORK, -1, "网络异常，请检查网络后重试", null);
    }

    public int getErrorType() {
        return errorType;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public Response<?> getResponse() {
        return response;
    }

    public IResponse bizResponse() {
        if (response != null && response.body() instanceof IResponse) {
            return (IResponse) response.body();
        }
        return null;
    }
}
