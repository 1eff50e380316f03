// Stand-in for the running-process list library (com.processlist): one running package.
package com.processlist.core.running.model;

public class RunningPackage {
    private final String packageName;

    public RunningPackage(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
