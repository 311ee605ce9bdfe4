/* Stand-in for the host network library's response contract. */
package com.lorvonix.lib.commonbusiness.network;

public interface IResponse {

    boolean isSuccess();

    int getResult();

    String getErrorMsg();
}
