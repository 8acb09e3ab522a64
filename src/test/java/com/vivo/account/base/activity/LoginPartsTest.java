/*
 * Drives the SDK's login dialog, plug-in update dialog, plug-in service bridge, account provider,
 * event upload and play-time service under Robolectric. Each test then checks what reaches the
 * game's log, the test server or the local databases. Helpers such as loginDialog and updateOffer
 * first store an account through BBKAccountManager, or set the server's plug-in answers, and only
 * then build the activity under test. Where a result arrives later, the test polls with waitFor
 * instead of asserting at once.
 */
package com.vivo.account.base.activity;

import static com.example.testing.TestDevice.*;
import static com.vivo.account.base.activity.LoginFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.game.GameActivity;
import com.example.game.R;
import com.example.server.AccountStore;
import com.example.server.LoginPaths;
import com.vivo.account.base.SelfUpdateDialog;
import com.vivo.account.base.Utils.FunctionUtils;
import com.vivo.account.base.accounts.BBKAccountManager;
import com.vivo.account.base.accounts.LocalService;
import com.vivo.account.base.data.AccountEventInfoDbHelper;
import com.vivo.account.base.data.AccountInfoOperator;
import com.vivo.plugin.aidl.ExecuteServiceAIDL;
import com.vivo.plugin.aidl.IAccountCallBack;
import com.vivo.plugin.aidl.IPayAndRechargeCallBack;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The login dialog, the plug-in check and bridge, the reports and the manifest's parts. */
@RunWith(RobolectricTestRunner.class)
public class LoginPartsTest {

    /**
     * Application context that the managers, database helpers and broadcasts below are built on.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Runs before every test, so each one starts from freshProcess rather than from what an
        // earlier test stored.
        freshProcess();
    }

    /** The login dialog for a saved account whose game ID was picked. */
    private LoginDialogActivity loginDialog() {
        // Openid, token and nickname are stored before buildActivity, because setup() creates the
        // dialog with whatever is stored at that moment. The nickname Knight is the value the
        // label check expects.
        AccountStore.Account account = savedLogin();
        BBKAccountManager manager = new BBKAccountManager(app);
        manager.setOpenId(account.openid);
        manager.setToken(account.authtoken);
        manager.setGameNickName("Knight");
        return Robolectric.buildActivity(LoginDialogActivity.class).setup().get();
    }

    @Test
    public void loginDialogTapLogsInAtOnce() {
        GameActivity game = game();
        LoginDialogActivity dialog = loginDialog();
        // The sub-account label must be the fixed prefix followed by the nickname saved in
        // loginDialog.
        assertEquals("游戏ID：Knight", text(dialog, "vivo_sub_account_text"));
        view(dialog, "vivo_account_change_tip").performClick();
        // Passing log(game) as the message makes a failed check print the whole game log. The
        // login line must carry the stored account number, and the tap closes the dialog.
        assertTrue(log(game), log(game).contains("login: " + new BBKAccountManager(app).getAccountNum()));
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void loginDialogBackCancelsTheLogin() {
        GameActivity game = game();
        back(loginDialog());
        assertTrue(log(game), log(game).contains("login cancelled"));
    }

    @Test
    public void loginDialogChangeOpensTheSubAccounts() {
        LoginDialogActivity dialog = loginDialog();
        view(dialog, "vivo_account_change_layout").performClick();
        assertNotNull(next(SubAccountActivity.class));
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void loginDialogClosesOnTheFinishBroadcast() {
        LoginDialogActivity dialog = loginDialog();
        // Only the broadcast of this action name closes the dialog; waitFor polls until
        // isFinishing turns true.
        app.sendBroadcast(new Intent("logindialogactivity_action"));
        waitFor(dialog::isFinishing);
    }

    /** The login screen once its plug-in check offers the plug-in's update. */
    private LoginActivity updateOffer(int level) {
        // The level is passed to the server's plug-in update answer. The tests below use 3 for a
        // forced update, 1 for a reminder, and 0 together with the server flags.
        LoginPaths.of(server()).setPluginUpdate(level);
        new BBKAccountManager(app).setHasLoginSuccHis(true);
        LoginActivity login = login(game());
        // Returns only once the newest dialog is a showing SelfUpdateDialog, so part can read its
        // views.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SelfUpdateDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return login;
    }

    private static View part(String id) {
        // Always reads the latest dialog, so it must run after updateOffer. If a different dialog
        // is newest, the cast throws ClassCastException.
        SelfUpdateDialog dialog = (SelfUpdateDialog) ShadowDialog.getLatestDialog();
        return view(dialog, id);
    }

    @Test
    public void forcedPlugInUpdateExitCancelsTheLogin() {
        updateOffer(3);
        // gameController holds the game that updateOffer built, and the cancel is written to that
        // game's log.
        GameActivity game = gameController.get();
        assertEquals(string(app, "vivo_self_update_forced_message"),
                ((TextView) part("vivo_self_update_message")).getText().toString());
        assertEquals("退出", ((Button) part("vivo_self_update_negative")).getText().toString());
        part("vivo_self_update_negative").performClick();
        assertTrue(log(game), log(game).contains("login cancelled"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void serverForcedUpdateWithNoNewerPlugInOffersOnlyExit() {
        // The server flags are set before updateOffer. Even at level 0, a dialog still appears,
        // and its negative button reads 退出 as in the forced case.
        LoginPaths.of(server()).setPluginUser(true, true);
        updateOffer(0);
        assertEquals("退出", ((Button) part("vivo_self_update_negative")).getText().toString());
    }

    @Test
    public void remindedPlugInUpdateLaterGoesOnWithTheLogin() {
        LoginPaths.of(server()).setPluginUser(true, false);
        LoginActivity login = updateOffer(1);
        assertEquals(string(app, "vivo_self_update_message"),
                ((TextView) part("vivo_self_update_message")).getText().toString());
        // The latest query to the update endpoint must name the plug-in package as appName.
        java.util.List<com.example.server.Request> queries = server().received("/upapk/apk/query");
        assertEquals("com.vivo.sdkplugin", queries.get(queries.size() - 1).param("appName"));
        part("vivo_self_update_negative").performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Choosing later stores a notice time above zero and leaves the login layout visible, so
        // the login goes on.
        assertTrue(new BBKAccountManager(app).getlastNoticeTime() > 0);
        assertEquals(View.VISIBLE, view(login, "account_login_layout").getVisibility());
    }

    @Test
    public void roleReportReachesTheServer() {
        GameActivity game = game();
        // Counts the reports already received, so that only a new one ends the wait. Login is
        // tapped before the role report.
        int roles = server().received("/usrsys/reportRole").size();
        game.findViewById(R.id.example_login).performClick();
        game.findViewById(R.id.example_report_role).performClick();
        waitFor(() -> server().received("/usrsys/reportRole").size() > roles);
    }

    /** The plug-in app's service, as the plug-in would offer it: it keeps what the game hands it. */
    private static final class PlugInService extends ExecuteServiceAIDL.Stub {
        /**
         * Callbacks the game registers. The tests call them as the plug-in would, to send login,
         * cancel and pay results into the game.
         */
        IAccountCallBack account;
        IPayAndRechargeCallBack pay;
        /**
         * The five role arguments joined with commas in parameter order. For example, json
         * example-app-id, roleName player-1, roleId Hero, partyName Server 1 and roleGrade sign
         * give the string the bridge test expects.
         */
        String reportedRole;

        @Override
        public void registerCallBack(String packageName, IAccountCallBack accountCallBack,
                IPayAndRechargeCallBack payAndRechargeCallBack, int orientation) {
            // packageName and orientation are dropped. account becoming non-null is the sign the
            // bridge test waits for before calling back.
            account = accountCallBack;
            pay = payAndRechargeCallBack;
        }

        /**
         * Left empty because no test checks what the game passes to the assist service or to
         * payment setup.
         */
        @Override
        public void startAssistService(String packageName) {
        }

        @Override
        public void stopAssistService() {
        }

        @Override
        public void paymentActionInit(String payType, String params) {
        }

        @Override
        public void paymentActionInitial(String payType) {
        }

        @Override
        public void vivoAccountreportRoleInfo(String json, String roleName, String roleId, String partyName,
                String roleGrade) {
            reportedRole = json + "," + roleName + "," + roleId + "," + partyName + "," + roleGrade;
        }
    }

    @Test
    public void thePlugInBridgeHandsItsCallbacksToTheGame() throws Exception {
        // Installing a package named com.vivo.sdkplugin and mapping the plug-in's service
        // ComponentName to the stub lets the game's bindService reach PlugInService.
        PackageInfo plugin = new PackageInfo();
        plugin.packageName = "com.vivo.sdkplugin";
        shadowOf(app.getPackageManager()).installPackage(plugin);
        PlugInService service = new PlugInService();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName("com.vivo.sdkplugin", "com.vivo.plugin.aidl.LoginAccInfoService"), service);
        GameActivity game = game();
        waitFor(() -> service.account != null);
        // These calls go straight into the game's callbacks. The pay line is awaited before the
        // login line is checked, so both have reached the log.
        service.account.loginResult("Knight", "open-1", "token-1");
        service.pay.payResult("T1", true, "0", "ok", "");
        waitFor(() -> log(game).contains("pay T1"));
        assertTrue(log(game), log(game).contains("login: Knight openid=open-1 token=token-1"));
        service.account.loginCancel();
        waitFor(() -> log(game).contains("login cancelled"));

        // After login, the role report arrives in the stub's vivoAccountreportRoleInfo with its
        // five fields in the order shown in reportedRole.
        game.findViewById(R.id.example_login).performClick();
        game.findViewById(R.id.example_report_role).performClick();
        assertEquals("example-app-id,player-1,Hero,Server 1,sign", service.reportedRole);
    }

    private int savedEvents() {
        // Counts every row of sdkeventinfo; try-with-resources closes the cursor even if counting
        // throws.
        try (Cursor cursor = new AccountEventInfoDbHelper(app).getReadableDatabase()
                .query("sdkeventinfo", null, null, null, null, null, null)) {
            return cursor.getCount();
        }
    }

    /** On a new install the account provider serves its account tables: what is saved is read back. */
    @Test
    public void theAccountProviderKeepsWhatIsSaved() {
        // First a round trip through AccountInfoOperator, then a raw insert and query at
        // SDKACCOUNTINFO_CONTENT_URI through the content resolver.
        AccountInfoOperator accounts = new AccountInfoOperator(app);
        accounts.saveValues("name", "Knight");
        assertEquals("Knight", accounts.queryValue("name"));
        ContentValues row = new ContentValues();
        row.put("pacakgefrom", "com.example.game");
        app.getContentResolver().insert(FunctionUtils.SDKACCOUNTINFO_CONTENT_URI, row);
        try (Cursor cursor = app.getContentResolver().query(FunctionUtils.SDKACCOUNTINFO_CONTENT_URI,
                new String[] {"pacakgefrom"}, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("com.example.game", cursor.getString(0));
        }
    }

    @Test
    public void onWifiTheSavedEventsAreUploadedAndDeleted() {
        // After one saved event and the broadcast to SendMsgReceiver, the test waits until the
        // table holds two rows before the network changes.
        FunctionUtils.saveEventValues("001", "——", app);
        app.sendBroadcast(new Intent(app, com.vivo.account.base.accounts.SendMsgReceiver.class));
        waitFor(() -> savedEvents() == 2);
        // Wi-Fi is both set as the shadow ConnectivityManager's active network and sent as the
        // networkInfo extra of the connectivity broadcast.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
        int uploads = server().received("/usrsys/reportUsrsys").size();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra("networkInfo", wifi));
        // All rows must be gone, and the server must have received exactly one new upload request.
        waitFor(() -> savedEvents() == 0);
        assertEquals(uploads + 1, server().received("/usrsys/reportUsrsys").size());
    }

    @Test
    public void localServiceReportsThePlayTime() {
        game();
        // A login start time is stored before the service runs; startCommand(0, 1) passes flags 0
        // and start ID 1.
        FunctionUtils.setloginStartTime(app);
        int times = server().received("/usrsys/reportPlayTime").size();
        Robolectric.buildService(LocalService.class).create().startCommand(0, 1);
        waitFor(() -> server().received("/usrsys/reportPlayTime").size() > times);
    }
}
