/* Stand-in for the host's payment client parameters: extra fields passed through to the cashier. */
package com.lorvonix.biz.host.api.order;

import java.util.Map;

public class ClientParams {

    public Map<String, String> extras;
}
