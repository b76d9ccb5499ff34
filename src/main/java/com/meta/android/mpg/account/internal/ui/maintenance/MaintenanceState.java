package com.meta.android.mpg.account.internal.ui.maintenance;

import com.meta.android.mpg.account.internal.ui.login.LoginManager;
import com.meta.android.mpg.account.internal.ui.login.LoginStep;

/** Whether a maintenance recheck is pending, and the recheck itself. */
public final class MaintenanceState {

    private static final MaintenanceState INSTANCE = new MaintenanceState();

    private volatile boolean active;

    public static MaintenanceState getInstance() {
        return INSTANCE;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /** Runs the state check again when forced or while a recheck is pending. */
    public void checkMaintenance(boolean force) {
        if (force || active) {
            LoginManager.getInstance().resume(LoginStep.CHECK_STATE);
        }
    }
}
