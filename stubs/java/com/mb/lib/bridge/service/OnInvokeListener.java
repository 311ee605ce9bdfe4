/* Stand-in for the host bridge's answer: success, and the result values (JSON under "data"). */
package com.mb.lib.bridge.service;

import java.util.Map;

public interface OnInvokeListener {

    void onResult(boolean success, Map<String, String> result);
}
