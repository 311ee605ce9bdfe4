/* Stand-in for the host's global context: the running application (null before it exists). */
package com.lorvonix.lib.commonbusiness.ymmbase.util;

import android.content.Context;

public class ContextUtil {

    public static Context get() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
