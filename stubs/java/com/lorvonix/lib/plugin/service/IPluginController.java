/* Stand-in for the host's plug-in controller; the host's stand-in is StandInPluginController. */
package com.lorvonix.lib.plugin.service;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

public interface IPluginController {

    void startActivity(Context context, Intent intent);

    void startActivityForResult(Fragment fragment, Intent intent, int requestCode);

    Context host2PluginContext(Context context, String pluginPackageName);

    boolean hasLoadedPlugin(String pluginPackageName);

    void loadPluginAsync(String pluginPackageName, OnPluginLoadListener listener);

    void addOnPluginLoadListener(OnPluginLoadListener listener);

    void removeOnPluginLoadListener(OnPluginLoadListener listener);

    interface OnPluginLoadListener {

        void onLoadFinish(String pluginPackageName);

        void onLoadFail(String pluginPackageName, String reason);
    }
}
