/*
 * Robolectric tests that drive SGUnity, MetaApi.login and LoginEntry's state check as the game and
 * the SDK's own screens would, and check each outcome through the callbacks. The class is itself
 * the login, pay and exit callback and records each call as a string in events, so most tests
 * assert the exact list and any extra or missing call fails. Per test, system properties and the
 * static GameServer.payDesk choose how GameServer, CompanionApp and SGPay behave, and setUp resets
 * them along with the stored user. Helpers pump the main looper while background work finishes,
 * take started activities from Robolectric's record and press views by resource name.
 */
package com.sg.brironor.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.meta.android.mpg.account.callback.LoginResultCallback;
import com.meta.android.mpg.account.internal.ui.activity.MpgWebActivity;
import com.meta.android.mpg.account.internal.ui.dialog.MpgDialogActivity;
import com.meta.android.mpg.account.internal.ui.login.LoginEntry;
import com.meta.android.mpg.account.internal.ui.login.LoginStep;
import com.meta.android.mpg.account.internal.ui.maintenance.SystemMaintenanceService;
import com.meta.android.mpg.account.internal.ui.realname.RealNameActivity;
import com.meta.android.mpg.account.model.UserInfo;
import com.meta.android.mpg.base.app.AppContextHolder;
import com.meta.android.mpg.common.MetaApi;
import com.meta.android.mpg.core.user.store.UserStore;
import com.meta.android.mpg.foundation.internal.ResourceUtil;
import com.sg.brironor.pay.UnityExitCallback;
import com.sg.brironor.pay.UnityPayCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stub.companion.CompanionApp;
import stub.server.GameServer;

/** The jobs as the game and the SDK's screens drive them, with the stand-ins set per test. */
@RunWith(RobolectricTestRunner.class)
public class SGUnityTest implements LoginResultCallback, UnityPayCallback, UnityExitCallback {

    /**
     * Captured at class load, so it holds GameServer's default desk, which answers 402; setUp puts
     * it back because a test that replaces the static field would otherwise change every later
     * test.
     */
    private static final GameServer.PayDesk UNPAID = GameServer.payDesk;
    /**
     * Digits 6 to 13 hold the birth date 2000-01-01, which validNameAndNumberLogInWithTheAgeStored
     * turns into the expected age; its first 14 digits also serve as the too-short number in
     * badInputShowsItsMessageAndSendsNothing.
     */
    private static final String VALID_ID = "110105200001011238";

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Callbacks append in the order they arrive; assertions compare whole lists, so order and
     * count both matter.
     */
    private final List<String> events = new ArrayList<>();
    private Activity activity;

    @Override
    public void loginSuccess(UserInfo user) {
        events.add("loginSuccess " + user.uid);
    }

    @Override
    public void loginFail(int code, String message) {
        events.add("loginFail " + code);
    }

    @Override
    public void paySuccess(int id) {
        events.add("paySuccess " + id);
    }

    @Override
    public void payFail(int id, String reason) {
        // The reason is appended even when empty, which is why a failure with no reason reads
        // "payFail 2 " with a trailing space.
        events.add("payFail " + id + " " + reason);
    }

    @Override
    public void exit() {
        events.add("exit");
    }

    @Override
    public void cancel() {
        events.add("cancel");
    }

    @Before
    public void setUp() {
        // These are the properties GameServer, CompanionApp and SGPay.setting read; system
        // properties live for the whole JVM, so a value one test sets would leak into the next
        // without this.
        for (String name : new String[] {"server.offline", "server.maintenance.end", "server.blacklist", "companion.account", "sg.payType"}) {
            System.clearProperty(name);
        }
        GameServer.payDesk = UNPAID;
        // setup() takes the activity through create, start and resume, so it can host dialogs and
        // start other activities.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // commit() writes synchronously, so no user saved by an earlier test is visible when this
        // test begins.
        app.getSharedPreferences("mpg_user", Context.MODE_PRIVATE).edit().clear().commit();
        AppContextHolder.getInstance().setContext(app);
        // Registers a receiver on this activity that answers login requests with whatever
        // companion.account holds at that moment; with the property cleared the answer carries no
        // account extras.
        CompanionApp.install(activity);
    }

    private void user(String uid, int age) {
        // The sid is derived from the uid, so user("u1", 20) stores sid "sid-u1"; a test that
        // later sees another sid knows it came from somewhere else.
        UserStore.getInstance().saveUser(uid, "sid-" + uid, "Player", "icon");
        // A negative age skips saveAge, which realNamePage uses for a user whose age is unknown.
        if (age >= 0) {
            UserStore.getInstance().saveAge(age);
        }
    }

    /** Runs the main looper until the condition holds, while the network thread works. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 300 rounds of 10 ms, about three seconds of wall time; each round drains the main
        // looper so results posted from background threads get delivered.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // Doubles as the timeout: if the condition never held, the test fails here.
        assertTrue(condition.getAsBoolean());
    }

    private void awaitEvent(String event) throws InterruptedException {
        await(() -> events.contains(event));
    }

    /** Creates the activity started last, which must be of the given class. */
    private <T extends Activity> T started(Class<T> type) {
        // getNextStartedActivity removes the intent from Robolectric's queue, so successive calls
        // see successive starts.
        Intent intent = shadowOf(activity.getApplication()).getNextStartedActivity();
        // A missing start compares the class name with null and fails the assertion instead of
        // throwing a NullPointerException.
        assertEquals(type.getName(), intent == null ? null : intent.getComponent().getClassName());
        // Robolectric only records started intents, so the activity is built here from the
        // recorded intent to run its screen.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void click(Activity screen, String id) {
        // Idles after the click so whatever the click posted has run before the caller checks
        // anything.
        screen.findViewById(ResourceUtil.getId(screen, id)).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void clickInDialog(Activity screen, String id) {
        // Idles first so a pending fragment transaction has added the dialog before it is looked
        // up by its "CustomDialog" tag.
        ShadowLooper.idleMainLooper();
        DialogFragment dialog = (DialogFragment) screen.getFragmentManager().findFragmentByTag("CustomDialog");
        dialog.getDialog().findViewById(ResourceUtil.getId(screen, id)).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String shownMessage() throws InterruptedException {
        // The alert appears only after the background check answers, so waiting for it is needed
        // before reading its message.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString();
    }

    private void checkState() {
        // Each call starts a fresh check with this test as the callback, so calls made in sequence
        // add to the same events list.
        LoginEntry.getInstance().login(activity, this, LoginStep.CHECK_STATE);
    }


    @Test
    public void initWithAKeyLogsInThroughTheCompanionApp() throws Exception {
        user("u1", 20);
        // CompanionApp splits this into uid, sid, name and icon, so the sid s1 differs from the
        // "sid-u1" stored just above.
        System.setProperty("companion.account", "u1,s1,Ann,icon");
        SGUnity sgUnity = new SGUnity(activity, () -> events.add("initFinish"));
        sgUnity.init();
        // Waiting for sid "s1" shows that the values came from the companion answer and not from
        // the store.
        await(() -> "s1".equals(sgUnity.sid) && "u1".equals(sgUnity.uid));
        sgUnity.login(() -> events.add("loginFinish"));
        awaitEvent("loginFinish");
    }

    @Test
    public void initWithAnEmptyKeyFailsAndOpensTheRealNamePage() {
        SGUnity sgUnity = new SGUnity(activity, null);
        // The key is changed after construction but before init, so init runs with an empty key.
        sgUnity.APP_KEY = "";
        sgUnity.init();
        started(RealNameActivity.class);
    }

    @Test
    public void loginWithoutAnAccountShowsTheReasonAndFailsWith13() throws Exception {
        MetaApi.login(activity, this);
        // createPackageContext needs the package to be known to the package manager, so an
        // installed PackageInfo is registered first.
        PackageInfo other = new PackageInfo();
        other.packageName = "other.app";
        other.applicationInfo = new ApplicationInfo();
        shadowOf(app.getPackageManager()).installPackage(other);
        // an app without the companion app's permission cannot answer
        app.createPackageContext("other.app", 0).sendBroadcast(new Intent(app.getPackageName() + "_META_LOGIN_RESP"));
        ShadowLooper.idleMainLooper();
        // The expected result is a dialog screen; confirming it must yield exactly one failure
        // with code 13.
        click(started(MpgDialogActivity.class), "btnDialogConfirm");
        assertEquals(List.of("loginFail 13"), events);
    }


    @Test
    public void eachAnswerOfTheStateCheckGivesItsResult() throws Exception {
        user("u1", 20);
        // With u1 saved and no server property set, GameServer.checkState returns 200 "ok".
        checkState();
        awaitEvent("loginSuccess u1");
        // Makes GameServer.request throw an IOException, which the test expects to surface as code
        // 17.
        System.setProperty("server.offline", "true");
        checkState();
        awaitEvent("loginFail 17");
        System.clearProperty("server.offline");
        // An empty uid makes GameServer.checkState answer 401 before any other check, expected as
        // code 18.
        user("", -1);
        checkState();
        awaitEvent("loginFail 18");
    }

    @Test
    public void blacklistedUserSeesTheMessageAndFailsWith14() throws Exception {
        user("u1", 20);
        // GameServer splits the list on commas, so u1 is matched as a whole entry and gets code
        // 3009 with the message checked below.
        System.setProperty("server.blacklist", "u0,u1");
        checkState();
        assertEquals("account u1 is banned", shownMessage());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Only one event, and only after the button, so nothing is reported while the message is
        // showing.
        assertEquals(List.of("loginFail 14"), events);
    }

    @Test
    public void maintenanceHoldsTheLoginUntilTheWindowIsOver() throws Exception {
        user("u1", 20);
        // A window of 300 ms, short enough for the test to outlast it with a real sleep.
        long end = System.currentTimeMillis() + 300;
        System.setProperty("server.maintenance.end", String.valueOf(end));
        checkState();
        assertEquals("Server maintenance", shownMessage());
        // While the window is open the login is held: neither success nor failure has been
        // reported.
        assertTrue(events.isEmpty());

        // The state check is expected to have started SystemMaintenanceService; its intent carries
        // the "time" extra used below.
        Intent start = shadowOf(activity.getApplication()).getNextStartedService();
        // Robolectric does not run started services itself, so the service is created and given
        // its start command here.
        Robolectric.buildService(SystemMaintenanceService.class, start).create().startCommand(0, 1);
        // GameServer compares against the real clock, so the test must actually sleep past the
        // end, with 20 ms to spare.
        Thread.sleep(end - System.currentTimeMillis() + 20);
        // Advances the main looper by the intent's time extra so work the service posted with that
        // delay runs now.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(start.getLongExtra("time", 0)));
        awaitEvent("loginSuccess u1");
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The service must stop the same component it was started as once the login goes through.
        assertEquals(start.getComponent(), shadowOf(activity.getApplication()).getNextStoppedService().getComponent());
    }


    /** Logs in a user whose age is unknown, through the hint, up to the real-name page. */
    private RealNameActivity realNamePage() throws Exception {
        user("u1", -1);
        checkState();
        // peek leaves the intent in the queue so that started() below can take it.
        await(() -> shadowOf(activity.getApplication()).peekNextStartedActivity() != null);
        // A user without an age first gets a hint dialog whose confirm leads on to the real-name
        // page.
        click(started(MpgDialogActivity.class), "btnDialogConfirm");
        return started(RealNameActivity.class);
    }

    private static void enter(RealNameActivity page, String name, String idNumber) {
        ((EditText) page.findViewById(ResourceUtil.getId(page, "etIdentifyRealName"))).setText(name);
        ((EditText) page.findViewById(ResourceUtil.getId(page, "etIdentifyNumber"))).setText(idNumber);
        click(page, "tvStartIdentifyCertification");
    }

    /**
     * Two confirms: the first sends the name and number, the second closes the success dialog once
     * the age is stored.
     */
    @Test
    public void validNameAndNumberLogInWithTheAgeStored() throws Exception {
        RealNameActivity page = realNamePage();
        enter(page, "Zhang San", VALID_ID);
        clickInDialog(page, "tvRealNameConfirm");
        // The server answer arrives on another thread; a stored age of zero or more shows it has
        // been handled.
        await(() -> UserStore.getInstance().getUser().age >= 0);
        clickInDialog(page, "tvRealNameConfirm");
        assertEquals(List.of("loginSuccess u1"), events);
        // Computed the same way as GameServer.verifyRealName, whole years from the birth date in
        // VALID_ID up to today.
        assertEquals(Period.between(LocalDate.of(2000, 1, 1), LocalDate.now()).getYears(), UserStore.getInstance().getUser().age);
        assertTrue(page.isFinishing());
    }

    @Test
    public void badInputShowsItsMessageAndSendsNothing() throws Exception {
        RealNameActivity page = realNamePage();
        // Whitespace only, a one-letter name and a 14-digit number; each row names the string
        // resource of its expected toast.
        String[][] cases = {{" ", VALID_ID, "mpg_error_name_no_input"}, {"Z", VALID_ID, "mpg_error_name_too_short"},
                {"Zhang San", "11010520000101", "mpg_error_no_too_short"}};
        for (String[] input : cases) {
            enter(page, input[0], input[1]);
            assertEquals(ResourceUtil.getString(page, input[2]), ShadowToast.getTextOfLatestToast());
            // No "CustomDialog" fragment means the confirm step never opened, so nothing was sent.
            assertEquals(null, page.getFragmentManager().findFragmentByTag("CustomDialog"));
        }
    }

    @Test
    public void backOnThePageFailsTheLoginWith10() throws Exception {
        // Leaving the page with its back button must end the login as failure 10 and nothing else.
        click(realNamePage(), "ibBack");
        assertEquals(List.of("loginFail 10"), events);
    }

    @Test
    public void infoLinkOpensItsPageUnderItsTitle() throws Exception {
        RealNameActivity page = realNamePage();
        click(page, "tvIdentifyWhatIs");
        MpgWebActivity web = started(MpgWebActivity.class);
        assertEquals(ResourceUtil.getString(page, "mpg_id_explain"), web.getTitle().toString());
        // The WebView is expected as the first child of the content view.
        WebView view = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(shadowOf(view).getLastLoadedUrl().endsWith("/certificationsteps/index.html"));
    }


    @Test
    public void ageLimitsFollowTheStoredAge() {
        // With no user stored yet, the check returns false and shows the no-age toast.
        assertFalse(FcmUtils.isLimitMoney(activity, 100));
        assertEquals(ResourceUtil.getString(activity, "mpg_pay_limit_no_age"), ShadowToast.getTextOfLatestToast());
        // Each row is age, amount and the expected result, 1 for true; pairs such as 5000 and 5001
        // at age 15 pin where the result changes.
        int[][] rules = {{7, 100, 0}, {15, 5000, 1}, {15, 5001, 0}, {17, 10000, 1}, {17, 10001, 0}, {18, 100000, 1}};
        for (int[] rule : rules) {
            // Saving again overwrites the age, so every row is checked against its own age.
            user("u1", rule[0]);
            assertEquals("age " + rule[0] + " amount " + rule[1], rule[2] == 1, FcmUtils.isLimitMoney(activity, rule[1]));
        }
    }

    @Test
    public void payChecksTheAgeLimitThenEndsAsTheServerAnswers() throws Exception {
        user("u1", 10);
        SGUnity sgUnity = new SGUnity(activity, null);
        sgUnity.pay(0, 2, this);
        // Asserted with no wait, so product 2 is expected to be refused synchronously with an
        // empty reason.
        assertEquals(List.of("payFail 2 "), events);
        sgUnity.pay(0, 0, this);
        // The default desk answers 402, which arrives as the reason of the failure.
        awaitEvent("payFail 0 402");
        // Succeeds only for uid u1 and a price of 600, so the success below also checks which user
        // and price product 0 is sent with.
        GameServer.payDesk = (uid, payInfo) -> new GameServer.Answer(uid.equals("u1") && payInfo.price == 600 ? 0 : 1, "paid", -1);
        sgUnity.pay(0, 0, this);
        awaitEvent("paySuccess 0");
    }


    @Test
    public void carrierCallsFollowThePayType() {
        // SGPay.setting reads this on each call, and a payment type makes SGUnity defer to SGPay's
        // exit dialog, titled with the type.
        System.setProperty("sg.payType", "cmcc");
        SGUnity cmcc = new SGUnity(activity, null);
        assertEquals("cmcc", cmcc.getName());
        assertFalse(cmcc.exitGameShow());
        cmcc.exitGame(this);
        assertEquals("cmcc: exit game?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        System.clearProperty("sg.payType");
        // With the type cleared, the expected name is "nosdk" and the exit dialog is Unity's
        // default one.
        SGUnity none = new SGUnity(activity, null);
        assertEquals("nosdk", none.getName());
        assertTrue(none.exitGameShow());
        none.exitGame(this);
        assertEquals("Exit game?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Android delivers alert button clicks through a handler, so idling lets both clicks reach
        // the callbacks before the list is checked.
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("exit", "cancel"), events);
    }
}
