/*
 * Drives SGUnity through init, a payment and exit in one test, using a fresh Robolectric activity
 * with CompanionApp installed on it. SDK work posts its results to the main looper from a
 * background thread, so settle is called after each step to let them arrive before the next one
 * starts.
 */
import android.app.Activity;
import android.app.AlertDialog;

import com.sg.brironor.pay.UnityExitCallback;
import com.sg.brironor.pay.UnityPayCallback;
import com.sg.brironor.unity.SGUnity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import stub.companion.CompanionApp;

/** The start: the Unity game's part, run under Robolectric, printing what each callback gets. */
@RunWith(RobolectricTestRunner.class)
public class SGUnityExample {

    @Test
    public void run() throws Exception {
        // setup moves the activity through create, start and resume, so it can host dialogs.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CompanionApp.install(activity);
        SGUnity sgUnity = new SGUnity(activity, () -> System.out.println("initFinish"));
        sgUnity.init();
        settle();
        sgUnity.pay(sgUnity.getSimID(), 0, new UnityPayCallback() {
            @Override
            public void paySuccess(int id) {
                System.out.println("paySuccess " + id);
            }

            @Override
            public void payFail(int id, String reason) {
                System.out.println("payFail " + id + " reason=" + reason);
            }
        });
        settle();
        sgUnity.exitGame(new UnityExitCallback() {
            @Override
            public void exit() {
                System.out.println("exit");
            }

            @Override
            public void cancel() {
                System.out.println("cancel");
            }
        });
        // Clicks the positive button of the most recent AlertDialog; this throws if no alert has
        // been shown by then.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
    }

    private static void settle() throws InterruptedException {
        // Thirty rounds of idling the main looper and sleeping 20 ms give background work about
        // 600 ms to post results; anything slower is not waited for.
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }
}
