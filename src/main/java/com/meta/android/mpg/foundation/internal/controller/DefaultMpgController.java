/*
 * Implements MpgController as a lazily created singleton that forwards each call to
 * EnvironmentHelper, HostAppHelper or HostLauncher. init hands the context to both helpers, and
 * attach passes an activity to EnvironmentHelper.
 */
package com.meta.android.mpg.foundation.internal.controller;

import android.app.Activity;
import android.content.Context;

/**
 * The skeleton of default mpg controller.
 */
final class DefaultMpgController implements MpgController {

    /**
     * The holder defers construction until the first getInstance() call, and JVM class
     * initialization creates the instance exactly once.
     */
    private static class InstanceHolder {
        private static final DefaultMpgController INSTANCE = new DefaultMpgController();
    }

    public static DefaultMpgController getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public void init(Context context) {
        EnvironmentHelper.init(context);
        HostAppHelper.init(context);
    }

    @Override
    public boolean isHostInstalled() {
        return HostAppHelper.isInstalled();
    }

    @Override
    public boolean launchHost(Activity activity) {
        return HostLauncher.launch(activity);
    }

    @Override
    public boolean launchHost(Activity activity, String width, String aspect) {
        return HostLauncher.launch(activity, width, aspect);
    }

    @Override
    public boolean isSupported() {
        return EnvironmentHelper.isSupported();
    }

    @Override
    public boolean isXyxHost() {
        // True only when a host is installed and its package name equals this fixed string.
        return isHostInstalled() && "com.meta.xyx".equals(getPackageName());
    }

    @Override
    public String getPackageName() {
        return HostAppHelper.getPackageName();
    }

    @Override
    public void attach(Activity activity) {
        EnvironmentHelper.attach(activity);
    }

}
