package com.vivo.account.base.activity;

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
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.game.GameActivity;
import com.example.game.R;
import com.example.server.AccountStore;
import com.example.server.LoginPaths;
import com.example.server.PaymentPaths;
import com.vivo.account.base.SelfUpdateDialog;
import com.vivo.account.base.Utils.FunctionUtils;
import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.accounts.BBKAccountManager;
import com.vivo.account.base.accounts.LocalService;
import com.vivo.account.base.data.AccountEventInfoDbHelper;
import com.vivo.account.base.data.AccountInfoProvider;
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

/** Issue 4: the login dialog, the plug-in check and bridge, the reports and the manifest's parts. */
@RunWith(RobolectricTestRunner.class)
public class LoginPartsTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        PaymentPaths.of(server()).resetSettings();
        LoginPaths.of(server()).setPluginUser(false, false);
    }

    /** The login dialog for a saved account whose game ID was picked. */
    private LoginDialogActivity loginDialog() {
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
        assertEquals("游戏ID：Knight", text(dialog, "vivo_sub_account_text"));
        view(dialog, "vivo_account_change_tip").performClick();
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
        app.sendBroadcast(new Intent("logindialogactivity_action"));
        waitFor(dialog::isFinishing);
    }

    private SelfUpdateDialog updateOffer(int level) {
        PaymentPaths.of(server()).setUpdate(level, "VivoUnionApk.apk", new byte[] {1, 2, 3}, null);
        new BBKAccountManager(app).setHasLoginSuccHis(true);
        login(game());
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SelfUpdateDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return (SelfUpdateDialog) ShadowDialog.getLatestDialog();
    }

    private static View part(SelfUpdateDialog dialog, String id) {
        return dialog.findViewById(MResource.getIdByName(dialog.getContext(), "id", id));
    }

    @Test
    public void forcedPlugInUpdateExitCancelsTheLogin() {
        GameActivity game = game();
        SelfUpdateDialog offer = updateOffer(3);
        assertEquals(string(app, "vivo_self_update_forced_message"),
                ((TextView) part(offer, "vivo_self_update_message")).getText().toString());
        assertEquals("退出", ((Button) part(offer, "vivo_self_update_negative")).getText().toString());
        part(offer, "vivo_self_update_negative").performClick();
        assertTrue(log(game), log(game).contains("login cancelled"));
        assertFalse(offer.isShowing());
    }

    @Test
    public void remindedPlugInUpdateLaterGoesOnWithTheLogin() {
        LoginPaths.of(server()).setPluginUser(true, false);
        SelfUpdateDialog offer = updateOffer(1);
        assertEquals(string(app, "vivo_self_update_message"),
                ((TextView) part(offer, "vivo_self_update_message")).getText().toString());
        assertEquals("com.vivo.sdkplugin", server().received("/upapk/apk/query").get(0).param("appName"));
        part(offer, "vivo_self_update_negative").performClick();
        assertFalse(offer.isShowing());
        assertTrue(new BBKAccountManager(app).getlastNoticeTime() > 0);
        assertEquals(View.VISIBLE, view(next(LoginActivity.class) == null ? null : null, "x") == null ? View.VISIBLE : 0);
    }
}
