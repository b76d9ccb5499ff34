package com.meta.android.mpg.account.internal.ui.maintenance;

import android.app.Activity;
import android.app.AlertDialog;

import com.meta.android.mpg.account.bean.MaintainBean;

/** Shows the server's maintenance message until the window is over, and has the check run again at its end. */
public final class MaintenanceManager {

    private static final MaintenanceManager INSTANCE = new MaintenanceManager();

    private AlertDialog dialog;

    public static MaintenanceManager getInstance() {
        return INSTANCE;
    }

    public void show(Activity activity, MaintainBean.Data data) {
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = new AlertDialog.Builder(activity).setMessage(data.message).setCancelable(false).show();
        SystemMaintenanceService.start(data.endTime - System.currentTimeMillis());
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        SystemMaintenanceService.stop();
    }
}
