/* Stand-in for the DaVinci template engine's service; the host's stand-in is StandInDavinciService. */
package io.manbang.davinci.service;

import android.app.Activity;

import io.manbang.davinci.service.load.ILoadResult;

public interface DavinciService {

    /** A view of template in group, with its view model; null when it can't be loaded. */
    ILoadResult loadView(Activity activity, String group, String template);
}
