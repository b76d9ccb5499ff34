/*
 * Runs a started Android service that waits a given delay and then asks MaintenanceState to
 * recheck maintenance. start() passes the delay in milliseconds as the "time" extra, and
 * onStartCommand marks the state active and schedules a single message on a main-looper Handler.
 * When that message arrives, checkMaintenance(true) runs. stop(), or any destruction of the
 * service, removes the pending message and marks the state inactive.
 */
package com.meta.android.mpg.account.internal.ui.maintenance;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.meta.android.mpg.base.app.AppContextHolder;
import com.meta.android.mpg.base.util.Logger;

public class SystemMaintenanceService extends Service {
    private static final String TAG = SystemMaintenanceService.class.getSimpleName();

    /**
     * Does nothing when AppContextHolder holds no context.
     */
    public static void stop() {
        if (AppContextHolder.getInstance().getContext() != null) {
            Intent intent = new Intent(AppContextHolder.getInstance().getContext(), SystemMaintenanceService.class);
            AppContextHolder.getInstance().getContext().stopService(intent);
        }
    }


    /**
     * maintenance is the delay in milliseconds before the check, so 3600000 runs it one hour after
     * the start command is handled.
     */
    public static void start(long maintenance) {
        if (AppContextHolder.getInstance().getContext() != null) {
            Logger.log(TAG,"startThis",maintenance);
            Intent intent = new Intent(AppContextHolder.getInstance().getContext(), SystemMaintenanceService.class);
            Bundle bundle = new Bundle();
            bundle.putLong("time",maintenance);
            intent.putExtras(bundle);
            AppContextHolder.getInstance().getContext().startService(intent);
        }else{
            Logger.log(TAG,"startThis",maintenance,"Application==null");
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Only started, never bound, so no binder is returned.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.log(TAG,"onCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.log(TAG, "onDestroy");

        // Cancelling here keeps a queued check from firing after the service is gone.
        handler.removeMessages(MESSAGE_NEXT_HOUR_TIME);
        MaintenanceState.getInstance().setActive(false);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.log(TAG,"onStartCommand",startId);
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            // Only an intent that carries extras schedules a check; an intent without a bundle
            // leaves the state and the queue untouched.
            if (bundle != null) {
                MaintenanceState.getInstance().setActive(true);
                // Removing first means a repeated start() replaces the pending check instead of
                // adding a second one.
                handler.removeMessages(MESSAGE_NEXT_HOUR_TIME);
                handler.sendEmptyMessageDelayed(MESSAGE_NEXT_HOUR_TIME, bundle.getLong("time"));
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }

    private final int MESSAGE_NEXT_HOUR_TIME = 1200;

    /** 消息句柄 **/
    private final Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Runs on the main thread because the handler is bound to the main looper.
            if(msg.what == MESSAGE_NEXT_HOUR_TIME){
                Logger.log("MESSAGE_NEXT_HOUR_TIME");

                MaintenanceState.getInstance().checkMaintenance(true);
            }
        }
    };
}
