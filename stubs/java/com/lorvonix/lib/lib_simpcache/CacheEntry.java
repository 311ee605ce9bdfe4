/* Stand-in for the host's simple cache entry: when it was saved (ms). */
package com.lorvonix.lib.lib_simpcache;

public class CacheEntry {

    public long saveTime;
}
