/* Stand-in for the plug-in common library's upload callback: success and the stored files. */
package com.lorvonix.pulgin.cargo.common.biz.lib.model;

import java.util.List;

public interface TradeOssCallback {

    void onResult(boolean success, List<FileBean> files);
}
