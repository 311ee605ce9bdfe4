/* Stand-in for the host's payment client parameters, passed through to the cashier. */
package com.lorvonix.biz.host.api.order;

public class ClientParams {
}
