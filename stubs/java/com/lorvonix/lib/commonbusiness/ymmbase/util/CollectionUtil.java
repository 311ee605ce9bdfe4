/* Stand-in for the host's collection helper: null counts as empty. */
package com.lorvonix.lib.commonbusiness.ymmbase.util;

import java.util.Collection;

public class CollectionUtil {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }
}
