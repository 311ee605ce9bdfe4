/* Stand-in for the host's simple cache entry: when it was saved (ms since the epoch). */
package com.lorvonix.lib.lib_simpcache;

public class CacheEntry {

    public long saveTime;
}
