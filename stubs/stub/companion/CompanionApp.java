/*
 * Stand-in for the companion app: answers <package>_META_LOGIN_REQ with <package>_META_LOGIN_RESP
 * holding the account in system property companion.account ("uid,sid,name,icon"), or nothing.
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
