/* Stand-in for the host privacy service's callback: why the check ended. */
package com.lorvonix.lib.privacy.service;

import com.lorvonix.lib.privacy.service.model.CallBackReason;

public interface CommonCallBack {

    void onCallBack(CallBackReason reason);
}
