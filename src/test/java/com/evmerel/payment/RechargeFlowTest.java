/*
 * Runs recharges and the payment side's housekeeping. A fresh payer opens the recharge screen from
 * the game, picks a channel by grid position, and fills in an amount or a card. detectPaid then
 * settles the server's latest recharge before the detection screen is built, so that screen
 * reports success. Other tests switch on event collection, or have the server offer an update, and
 * then watch the local event table, the upload requests, the install intent and the game's pay
 * log.
 */
package com.evmerel.payment;

import static com.evmerel.payment.PayFlow.*;
import static com.example.testing.TestDevice.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.GridView;

import com.alipay.sdk.app.PayTask;
import com.evmerel.payment.provider.DBAdapter.EventTable;
import com.evmerel.payment.util.ResourceUtil;
import com.example.game.GameActivity;
import com.example.game.R;

import java.io.File;
import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Recharging V-coin, paying by card, usage events and the payment side's self-update. */
@RunWith(RobolectricTestRunner.class)
public class RechargeFlowTest {

    private String uid;
    private GameActivity game;

    @Before
    public void setUp() {
        billing().resetSettings();
    }

    @After
    public void tearDown() {
        // Also reset after each test, so the update and event-collection switches set here don't
        // stay on for whatever runs next against the server.
        billing().resetSettings();
    }

    /** The game opens the recharge screen and the channel at that grid position. */
    private <T extends Activity> T recharge(int position, Class<T> screen) {
        // login comes before startGame, so setup sees a logged-in payer.
        uid = login(false);
        game = startGame();
        click(game, R.id.example_recharge);
        PaymentRechargeActivity recharge = open(PaymentRechargeActivity.class);
        ((GridView) view(recharge, "GrilView")).performItemClick(null, position, position);
        // Positions as the tests use them: 0 Alipay, 1 UnionPay, 2 phone card, 3 game card. The
        // caller names the screen class that its position opens.
        return open(screen);
    }

    private static DetectPayResultActivity detectPaid(long amount) {
        Intent detectIntent = next(DetectPayResultActivity.class);
        // The amount is in hundredths, and it decides the texts the detection screen shows.
        billing().setRechargePaid(billing().lastRecharge(), amount);
        DetectPayResultActivity detect = build(DetectPayResultActivity.class, detectIntent);
        // Waits only for success, so callers always settle the recharge as paid.
        waitFor(() -> "充值成功".equals(text(detect, "bbk_pay_succ_id")));
        return detect;
    }

    private static void pickAmount(CardActivity card) {
        view(card, "sp_game_card_amount").performClick();
        // The amount list opens as a dialog; item 0 is the first amount offered.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
    }

    @Test
    public void rechargeEndsWithTheNewBalanceForTheGame() {
        uid = login(false);
        game = startGame();
        click(game, R.id.example_recharge);
        PaymentRechargeActivity recharge = open(PaymentRechargeActivity.class);
        ((GridView) view(recharge, "GrilView")).performItemClick(null, 0, 0);
        Intent choiceIntent = next(RechargeChoiceActivity.class);
        RechargeChoiceActivity choice = build(RechargeChoiceActivity.class, choiceIntent);
        ((EditText) view(choice, "inputamountedittext")).setText("12.5");
        PayTask.setPendingResult(ALIPAY_PAID);
        view(choice, "submit_game_card").performClick();
        DetectPayResultActivity detect = detectPaid(1250);
        assertEquals("本次充值12.50 V币", text(detect, "bbk_pay_succ_content"));
        assertEquals("V币余额：12.50", text(detect, "bbk_pay_succ_user_blance"));
        view(detect, "bbk_pay_succ_bt").performClick();
        // The choice screen is handed back as cancelled, yet the recharge screen still reports
        // success to the game and returns 1250 as blance in pay_info.
        shadowOf(recharge).receiveResult(choiceIntent, Activity.RESULT_CANCELED, null);
        assertTrue(log(game).contains("recharge " + uid + ": paid 9000"));
        assertEquals(1250, shadowOf(recharge).getResultIntent().getBundleExtra("pay_info").getLong("blance"));
    }

    @Test
    public void unionpayAmountBelowOneYuanIsRefused() {
        RechargeChoiceActivity choice = recharge(1, RechargeChoiceActivity.class);
        // Counted before submitting, so the check below can show that no request was sent.
        int asked = server().received("/vcoin/recharge/channelparams").size();
        ((EditText) view(choice, "inputamountedittext")).setText("0.5");
        view(choice, "submit_game_card").performClick();
        // 0.5 is below the 1 yuan minimum, so the screen refuses it with a toast.
        assertEquals("充值金额不能小于1元", ShadowToast.getTextOfLatestToast());
        // Leaves time for a request to arrive if one had been sent.
        pause(300);
        assertEquals(asked, server().received("/vcoin/recharge/channelparams").size());
    }

    @Test
    public void phoneCardRechargeIsDetectedWithItsGift() {
        billing().setGift("充值赠送10V币");
        CardActivity card = recharge(2, CardActivity.class);
        // Picks the card type first. After that, a 15-digit number and a 19-digit password pass,
        // and the request carries cardType 100002.
        view(card, "order_by_lt").performClick();
        pickAmount(card);
        ((EditText) view(card, "card_number")).setText("123456789012345");
        ((EditText) view(card, "card_passwd")).setText("1234567890123456789");
        view(card, "submit_game_card").performClick();
        // 2000 hundredths are shown as 20.00, and the gift text then appears as a toast.
        DetectPayResultActivity detect = detectPaid(2000);
        assertEquals("100002", last("/vcoin/recharge/submitczk").param("cardType"));
        assertEquals("本次充值20.00 V币", text(detect, "bbk_pay_succ_content"));
        waitFor(() -> "充值赠送10V币".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void cardNumberOfTheWrongLengthIsRefused() {
        CardActivity card = recharge(2, CardActivity.class);
        pickAmount(card);
        ((EditText) view(card, "card_number")).setText("12345");
        ((EditText) view(card, "card_passwd")).setText("123456789012345678");
        // Without order_by_lt chosen, the screen requires 17 digits, so the 5-digit number is
        // refused.
        view(card, "submit_game_card").performClick();
        assertEquals("卡号应为17位", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void gameCardRechargeIsDetected() {
        // The game card screen needs no amount pick; the number and the password have 16 digits
        // each.
        JCardActivity card = recharge(3, JCardActivity.class);
        ((EditText) view(card, "card_number")).setText("1234567890123456");
        ((EditText) view(card, "card_passwd")).setText("6543210987654321");
        view(card, "submit_game_card").performClick();
        DetectPayResultActivity detect = detectPaid(3000);
        assertEquals("本次充值30.00 V币", text(detect, "bbk_pay_succ_content"));
        // The fresh payer starts from 0, so the whole 3000 becomes the balance.
        assertEquals(3000, billing().balance(uid));
    }

    @Test
    public void usageEventsAreRecordedAndTheOlderOnesUploadedOnWifi() {
        // Event collection is switched on at the server before the game starts.
        billing().setEventPoint(true);
        uid = login(false);
        game = startGame();
        Context app = RuntimeEnvironment.getApplication();
        Calendar today = Calendar.getInstance();
        // Today's midnight: events before it count as old.
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        ContentValues old = new ContentValues();
        old.put(EventTable.KEY_EVENT_CODE, "popups_show");
        old.put(EventTable.KEY_EVENT_VALUE, "1");
        // One day before midnight, so this event counts as old.
        old.put(EventTable.KEY_EVENT_TIME, today.getTimeInMillis() - 86400000L);
        old.put(EventTable.KEY_PACKAGE, app.getPackageName());
        old.put(EventTable.KEY_USERID, uid);
        app.getContentResolver().insert(EventTable.CONTENT_URI, old);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // newInstance takes only the type number, so the type name is also set, through
        // reflection.
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
        // Counted before paying, so the wait sees a new upload.
        int uploads = server().received("/vcoineventpoint/app/collect").size();

        click(game, R.id.example_pay);
        PaymentActivity pay = open(PaymentActivity.class);
        waitFor(() -> server().received("/vcoineventpoint/app/collect").size() > uploads);
        assertTrue(last("/vcoineventpoint/app/collect").text().contains("popups_show"));
        String[] before = {String.valueOf(today.getTimeInMillis())};
        // Afterwards no event older than midnight remains, and opening the pay screen has recorded
        // exactly one payorder_show.
        waitFor(() -> count(app, EventTable.KEY_EVENT_TIME + " < ?", before) == 0
                && count(app, EventTable.KEY_EVENT_CODE + " = ?", new String[] {"payorder_show"}) == 1);
    }

    private static int count(Context app, String selection, String[] args) {
        // try-with-resources closes the cursor; the result is the number of matching rows.
        try (Cursor cursor = app.getContentResolver().query(EventTable.CONTENT_URI, null, selection, args, null)) {
            return cursor.getCount();
        }
    }

    /** An update of that level (3: forced) is offered when the pay screen opens; returns its dialog. */
    private AlertDialog update(int level, String md5) {
        // These bytes are what the server serves as the apk; a null md5 leaves the download
        // without a given checksum.
        billing().setUpdate(level, "payment-2.0.apk", "new payment side".getBytes(), md5);
        Context app = RuntimeEnvironment.getApplication();
        // The download needs mounted external storage with room; StatFs is made to report 1000
        // blocks.
        Environment.getExternalStorageDirectory().mkdirs();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
        uid = login(false);
        game = startGame();
        click(game, R.id.example_pay);
        open(PaymentActivity.class);
        // A dialog counts as the update offer only once it has an update_now button.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().findViewById(ResourceUtil.getId(app, "update_now")) != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void selfUpdateDownloadsChecksAndAsksToInstall() {
        AlertDialog update = update(3, null);
        update.findViewById(ResourceUtil.getId(update.getContext(), "update_now")).performClick();
        // After the download, the install intent is an ACTION_VIEW of the apk MIME type that
        // points at an existing file, and the payment ends with 6000.
        Intent install = next(intent -> Intent.ACTION_VIEW.equals(intent.getAction()));
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(new File(install.getData().getPath()).isFile());
        waitFor(() -> log(game).contains("not paid 6000"));
    }

    @Test
    public void downloadWithAWrongMd5IsRefused() {
        // The downloaded bytes are not expected to have this md5, so the file is refused with a
        // toast.
        AlertDialog update = update(3, "0123456789abcdef0123456789abcdef");
        update.findViewById(ResourceUtil.getId(update.getContext(), "update_now")).performClick();
        waitFor(() -> "下载的文件有误，请重新下载".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void decliningAForcedUpdateFailsThePaymentWith6000() {
        AlertDialog update = update(3, null);
        update.findViewById(ResourceUtil.getId(update.getContext(), "update_later")).performClick();
        // Declining a forced update fails the payment at once with 6000.
        assertTrue(log(game).contains("not paid 6000"));
    }

    @Test
    public void laterLeavesAnOptionalUpdateAndThePaymentGoesOn() {
        AlertDialog update = update(1, null);
        update.findViewById(ResourceUtil.getId(update.getContext(), "update_later")).performClick();
        // An optional update at level 1 just closes, and the payment goes on with no failure
        // logged.
        assertFalse(update.isShowing());
        assertFalse(log(game).contains("not paid"));
    }

    @Test
    public void skippingTheDownloadOfAForcedUpdateFailsThePaymentWith6000() {
        AlertDialog update = update(3, null);
        update.findViewById(ResourceUtil.getId(update.getContext(), "update_now")).performClick();
        // Cancelling the download of a forced update once it has started also ends with 6000.
        update.findViewById(ResourceUtil.getId(update.getContext(), "cancel")).performClick();
        assertFalse(update.isShowing());
        assertTrue(log(game).contains("not paid 6000"));
    }
}
