/* Stand-in for the host's event tracker: each event is written to android.util.Log under the tag "YmmLogger". */
package com.lorvonix.lib.commonbusiness.ymmbase.util;

import com.lorvonix.lib.commonbusiness.ymmbase.statistics.builder.CommonLogBuilder;

public class YmmLogger {

    public static CommonLogBuilder commonLog() {
        return new CommonLogBuilder("common");
    }

    public static CommonLogBuilder monitorLog() {
        return new CommonLogBuilder("monitor");
    }
}
