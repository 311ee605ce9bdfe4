/* Stand-in for the host's share service; the host's stand-in is StandInShareService. */
package com.lorvonix.biz.share.service;

import com.lorvonix.biz.share.bean.MiniProgramOption;
import com.lorvonix.biz.share.callback.ResultCallback;

public interface ShareService {

    void openMiniProgram(MiniProgramOption option, ResultCallback callback);
}
