/*
 * Stand-in for the host's plug-in controller. Here the host and its plug-ins run as one program:
 * activities start from the given Activity or Fragment, the plug-in context is the caller's
 * context, every plug-in counts as loaded, and an async load reports its finish at once.
 */
package com.lorvonix.lib.plugin.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class StandInPluginController implements IPluginController {

    private final List<OnPluginLoadListener> listeners = new ArrayList<>();

    @Override
    public void startActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Fragment fragment, Intent intent, int requestCode) {
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public Context host2PluginContext(Context context, String pluginPackageName) {
        return context;
    }

    @Override
    public boolean hasLoadedPlugin(String pluginPackageName) {
        return true;
    }

    @Override
    public void loadPluginAsync(String pluginPackageName, OnPluginLoadListener listener) {
        if (listener != null) {
            listener.onLoadFinish(pluginPackageName);
        }
        List<OnPluginLoadListener> current;
        synchronized (this) {
            current = new ArrayList<>(listeners);
        }
        for (OnPluginLoadListener each : current) {
            each.onLoadFinish(pluginPackageName);
        }
    }

    @Override
    public synchronized void addOnPluginLoadListener(OnPluginLoadListener listener) {
        listeners.add(listener);
    }

    @Override
    public synchronized void removeOnPluginLoadListener(OnPluginLoadListener listener) {
        listeners.remove(listener);
    }
}
