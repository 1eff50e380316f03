// Stand-in for the running-process list library (com.processlist): the packages of the running
// app processes, as ActivityManager reports them, each once.
package com.processlist.core.running;

import android.app.ActivityManager;
import android.app.ActivityThread;
import android.content.Context;

import com.processlist.core.running.model.RunningPackage;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class RunningPackages {
    public static List<RunningPackage> getAll() {
        Set<String> names = new LinkedHashSet<>();
        Context context = ActivityThread.currentApplication();
        ActivityManager am = context == null ? null : (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pkgList != null && info.pkgList.length > 0) {
                    for (String pkg : info.pkgList) names.add(pkg);
                } else if (info.processName != null) {
                    int colon = info.processName.indexOf(':');
                    names.add(colon < 0 ? info.processName : info.processName.substring(0, colon));
                }
            }
        }
        List<RunningPackage> result = new ArrayList<>();
        for (String name : names) result.add(new RunningPackage(name));
        return result;
    }
}
