/*
 * Stand-in for the host's activity stack: getCurrent() is the activity in front, read from the
 * running app's ActivityThread (the resumed one that is not finishing; else the last live one),
 * null when there is none.
 */
package com.lorvonix.lib.commonbusiness.ymmbase.util;

import android.app.Activity;

import java.lang.reflect.Field;
import java.util.Map;

public class ActivityStack {

    private static final ActivityStack INSTANCE = new ActivityStack();

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public Activity getCurrent() {
        Activity current = null;
        try {
            Class<?> threadClass = Class.forName("android.app.ActivityThread");
            Object thread = threadClass.getMethod("currentActivityThread").invoke(null);
            Field activities = threadClass.getDeclaredField("mActivities");
            activities.setAccessible(true);
            for (Object record : ((Map<?, ?>) activities.get(thread)).values()) {
                Activity activity = (Activity) field(record, "activity");
                if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                    continue;
                }
                current = activity;
                if (!(Boolean) field(record, "paused")) {
                    return activity;
                }
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            return current;
        }
        return current;
    }

    private static Object field(Object record, String name) throws ReflectiveOperationException {
        Field field = record.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(record);
    }
}
