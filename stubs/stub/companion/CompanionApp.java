/*
 * Stand-in for the companion app that logs the player in: it answers the SDK's
 * <package>_META_LOGIN_REQ broadcast with <package>_META_LOGIN_RESP carrying the account that the
 * system property companion.account names as "uid,sid,name,icon"; with none the extras are empty.
 */
package stub.companion;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public final class CompanionApp extends BroadcastReceiver {

    public static void install(Context context) {
        context.registerReceiver(new CompanionApp(), new IntentFilter(context.getPackageName() + "_META_LOGIN_REQ"));
    }

    @Override
    public void onReceive(Context context, Intent request) {
        Intent answer = new Intent(context.getPackageName() + "_META_LOGIN_RESP");
        String account = System.getProperty("companion.account", "");
        if (!account.isEmpty()) {
            String[] parts = account.split(",", 4);
            String[] keys = {"extra_cpuid", "extra_cpsid", "extra_username", "extra_usericon"};
            for (int i = 0; i < parts.length; i++) {
                answer.putExtra(keys[i], parts[i]);
            }
        }
        context.sendBroadcast(answer);
    }
}
