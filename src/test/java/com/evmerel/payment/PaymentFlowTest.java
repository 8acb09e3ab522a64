/*
 * Runs whole payments under Robolectric. Each test logs a payer in, sets balances, tickets or
 * server answers, starts GameActivity and presses Pay. It then walks the screens the payment side
 * starts: next takes each started intent, build creates the activity from it, and receiveResult
 * hands a finished screen's result back to the waiting screen. Outcomes are checked in three
 * places: texts on the screens, requests and balances on the server, and the lines the game's pay
 * listener writes to its log. Amounts are in hundredths throughout, so a price of 100 shows as
 * 1.00.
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
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.evmerel.payment.tenpay.VivoQQPayResultActivity;
import com.evmerel.payment.util.ResourceUtil;
import com.evmerel.payment.weixin.VivoWXPayEntryActivity;
import com.example.game.GameActivity;
import com.example.game.R;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mobileqq.openpay.api.OpenApiFactory;
import com.tencent.mobileqq.openpay.data.pay.PayResponse;
import com.vivo.account.base.aidl.VivoUnionManager;

import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Paying an order, from the game's Pay button through the pay screens and channels. */
@RunWith(RobolectricTestRunner.class)
public class PaymentFlowTest {

    /**
     * The payer's openid, used for the server balance checks.
     */
    private String uid;
    /**
     * Kept so that assertions can read the log the game's listeners write.
     */
    private GameActivity game;

    @Before
    public void setUp() {
        // Starts every test from the server's default settings, so gifts, tickets and answers set
        // by an earlier test don't leak in.
        billing().resetSettings();
    }

    /** The game pays; returns the pay screen once the server registered the order. */
    private PaymentActivity pay(boolean visitor, long balance) {
        // The balance is set before the game starts, so the pay screen reads it when it loads the
        // order.
        uid = login(visitor);
        billing().setBalance(uid, balance);
        game = startGame();
        click(game, R.id.example_pay);
        PaymentActivity pay = open(PaymentActivity.class);
        // The main layout only becomes visible once the order is loaded, so callers can read
        // prices and balances as soon as this returns.
        waitFor(() -> view(pay, "creditsmain_layout").getVisibility() == View.VISIBLE);
        return pay;
    }

    /**
     * Grid positions as these tests use them: 0 opens the Alipay choice screen and 2 opens the
     * card screen.
     */
    private static void pickChannel(PaymentActivity pay, int position) {
        ((GridView) view(pay, "GrilView")).performItemClick(null, position, position);
    }

    @Test
    public void setUpShowsThePromotionOnceWithItsDetails() {
        // A promotion that the game's setup fetches and shows in the popup.
        billing().addActivity("A1", "充值送V币", "5月1日至7日", "全部玩家", "充100送10", "<p>活动细则</p>", false);
        login(false);
        startGame();
        // next only takes the intent; build creates the activity from it, which shows the dialog.
        Intent popup = next(PaymentActionActivity.class);
        build(PaymentActionActivity.class, popup);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("充值送V币", ((TextView) dialog.findViewById(ResourceUtil.getId(dialog.getContext(), "action_title_id"))).getText().toString());
        // Opens the details screen, which loads the rules into a WebView as HTML.
        dialog.findViewById(ResourceUtil.getId(dialog.getContext(), "action_details_ok_id")).performClick();
        PaymentDetailsActivity details = open(PaymentDetailsActivity.class);
        waitFor(() -> shadowOf(details.contentView).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(details.contentView).getLastLoadDataWithBaseURL().data.contains("活动细则"));

        // Built again from the same intent, the popup shows again, because it has not yet been
        // accepted.
        build(PaymentActionActivity.class, popup);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((CheckBox) dialog.findViewById(ResourceUtil.getId(dialog.getContext(), "action_read_and_accept_id"))).performClick();
        // Cancelling with read-and-accept checked marks the promotion as seen, so the third build
        // finishes at once: the popup appears only once.
        dialog.findViewById(ResourceUtil.getId(dialog.getContext(), "action_cancel_id")).performClick();
        assertTrue(build(PaymentActionActivity.class, popup).isFinishing());
    }

    @Test
    public void payScreenShowsTheOrderAndOffersVisitorsAnUpgrade() {
        uid = login(true);
        // 30 is below the price of 100, so the screen shows a balance of 0.30 and the channel
        // choice.
        billing().setBalance(uid, 30);
        game = startGame();
        // A second setup through a new manager, with the extra flag true; the assertion below
        // still expects the latest initPay request to carry test=0.
        new VivoUnionManager(game).paymentInitial(game, "0", "example-app-id", true);
        click(game, R.id.example_pay);
        PaymentActivity pay = open(PaymentActivity.class);
        waitFor(() -> view(pay, "creditsmain_layout").getVisibility() == View.VISIBLE);
        assertEquals("100 gems", text(pay, "order_title"));
        assertEquals("1.00", text(pay, "order_price"));
        assertEquals("0.30", text(pay, "bbk_order_vcoin_balance_name"));
        assertEquals("不使用代金券", text(pay, "bbk_order_vcoin_gift_state"));
        assertEquals(View.VISIBLE, view(pay, "bbk_vcoin_chose_layout").getVisibility());
        assertEquals("0", last("/vcoin/initPay").param("test"));
        // Stays null if no shown dialog has a positive button reading 升级帐号; the click below would
        // then fail the test.
        AlertDialog visitor = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View upgrade = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE) : null;
            if (upgrade != null && "升级帐号".equals(((TextView) upgrade).getText().toString())) {
                visitor = (AlertDialog) dialog;
            }
        }
        // The negative button only dismisses the dialog; the wait confirms that it closes.
        visitor.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AlertDialog shown = visitor;
        waitFor(() -> !shown.isShowing());
    }

    @Test
    public void vcoinPaymentOpensTheSuccessScreenAndTellsTheGame() {
        // The server returns this gift text with the payment, and the success screen is expected
        // to show it as a toast.
        billing().setGift("支付赠送5V币");
        PaymentActivity pay = pay(false, 500);
        // 500 covers the price of 100, so the screen pays straight from V-coin; 500 - 100 leaves
        // 400, shown as 4.00.
        view(pay, "pay_submit").performClick();
        Intent succIntent = next(PaySuccActivity.class);
        PaySuccActivity succ = build(PaySuccActivity.class, succIntent);
        assertEquals("支付成功", text(succ, "bbk_pay_succ_id"));
        assertEquals("本次支付1.00 V币", text(succ, "bbk_pay_succ_content"));
        assertEquals("V币余额：4.00", text(succ, "bbk_pay_succ_user_blance"));
        waitFor(() -> "支付赠送5V币".equals(ShadowToast.getTextOfLatestToast()));
        view(succ, "bbk_pay_succ_bt").performClick();
        // Hands the success screen's result to the pay screen. That is what makes the game log ":
        // paid 9000" and puts result_code into pay_info.
        shadowOf(pay).receiveResult(succIntent, shadowOf(succ).getResultCode(), shadowOf(succ).getResultIntent());
        assertTrue(log(game).contains(": paid 9000"));
        assertEquals("9000", shadowOf(pay).getResultIntent().getBundleExtra("pay_info").getString("result_code"));
        assertEquals(400, billing().balance(uid));
    }

    @Test
    public void refusedVcoinPaymentShowsTheFailure() {
        PaymentActivity pay = pay(false, 500);
        // Lowered after the screen loaded with 500. The screen still offers payment, but the
        // server refuses it and the balance stays at 10.
        billing().setBalance(uid, 10);
        view(pay, "pay_submit").performClick();
        PaySuccActivity fail = open(PaySuccActivity.class);
        assertEquals("支付失败", text(fail, "bbk_pay_succ_id"));
        assertEquals(10, billing().balance(uid));
    }

    /** Too low a balance: the rest goes through alipay and the server settles the recharge as told; once the
     * detection screen shows that status, its button returns to the pay screen. Returns the detection screen. */
    private DetectPayResultActivity payByAlipay(Consumer<String> settle, String status) {
        // A balance of 0 forces a channel for the whole price.
        PaymentActivity pay = pay(false, 0);
        // Must be set before the channel starts, so that the Alipay call returns the paid answer.
        PayTask.setPendingResult(ALIPAY_PAID);
        pickChannel(pay, 0);
        Intent choiceIntent = next(RechargeChoiceActivity.class);
        build(RechargeChoiceActivity.class, choiceIntent);
        Intent detectIntent = next(DetectPayResultActivity.class);
        // Settles the recharge after the choice screen has run but before the detection screen
        // exists, so the detection screen's first look finds the final status.
        settle.accept(billing().lastRecharge());
        DetectPayResultActivity detect = build(DetectPayResultActivity.class, detectIntent);
        waitFor(() -> status.equals(text(detect, "bbk_pay_succ_id")));
        view(detect, "bbk_pay_succ_bt").performClick();
        // Hands back the choice screen as cancelled; the callers' log checks show the pay screen
        // then reports detection's outcome to the game.
        shadowOf(pay).receiveResult(choiceIntent, Activity.RESULT_CANCELED, null);
        return detect;
    }

    @Test
    public void lowBalancePaysThroughAChannelAndDetectsThePayment() {
        payByAlipay(number -> billing().setRechargePaid(number), "支付成功");
        // Grid position 0 asks the server for channel parameters with payChannel 1.
        assertEquals("1", last("/vcoin/getChannelParams").param("payChannel"));
        assertTrue(log(game).contains(": paid 9000"));
    }

    @Test
    public void detectionShowsAFailedRecharge() {
        DetectPayResultActivity detect = payByAlipay(number -> billing().setRechargeFailed(number, "银行卡余额不足"), "支付失败");
        // The server's failure reason is shown unchanged, and the game receives code 4006.
        assertEquals("银行卡余额不足", text(detect, "bbk_pay_succ_content"));
        assertTrue(log(game).contains("not paid 4006"));
    }

    @Test
    public void detectionShowsAPartlyPaidOrderWithTheNewBalance() {
        PaymentActivity pay = pay(false, 0);
        // Position 2 is the card screen. A 17-digit number and an 18-digit password pass for the
        // first amount offered.
        pickChannel(pay, 2);
        Intent cardIntent = next(CardActivity.class);
        CardActivity card = build(CardActivity.class, cardIntent);
        view(card, "sp_game_card_amount").performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ((EditText) view(card, "card_number")).setText("12345678901234567");
        ((EditText) view(card, "card_passwd")).setText("123456789012345678");
        view(card, "submit_game_card").performClick();
        Intent detectIntent = next(DetectPayResultActivity.class);
        // Only 50 of the price of 100 is paid, so detection reports that 0.50 is still needed.
        billing().setRechargePaid(billing().lastRecharge(), 50);
        DetectPayResultActivity detect = build(DetectPayResultActivity.class, detectIntent);
        waitFor(() -> "还需0.50 V币".equals(text(detect, "bbk_pay_succ_content")));
        view(detect, "bbk_pay_succ_bt").performClick();
        shadowOf(pay).receiveResult(cardIntent, Activity.RESULT_CANCELED, null);
        // The new balance of 50 is shown, and the pay screen stays open for the remainder instead
        // of finishing.
        assertEquals("0.50", text(pay, "bbk_order_vcoin_balance_name"));
        assertFalse(pay.isFinishing());
    }

    @Test
    public void ticketsLowerThePriceAndNoTicketClearsIt() {
        uid = login(false);
        // Tickets worth 30 and 50 against a balance of 60. Without a ticket the price of 100
        // exceeds 60; with the 50 ticket, 50 remains, which 60 covers.
        billing().addTicket(uid, "A" + uid, "3元代金券", 30, 0);
        billing().addTicket(uid, "C" + uid, "5元代金券", 50, 0);
        billing().setBalance(uid, 60);
        game = startGame();
        click(game, R.id.example_pay);
        PaymentActivity pay = open(PaymentActivity.class);
        // The server puts the 50 ticket on the order, so the screen shows 0.50 and offers direct
        // payment.
        waitFor(() -> "0.50V币".equals(text(pay, "bbk_order_vcoin_gift_state")));
        assertEquals(View.VISIBLE, view(pay, "pay_submit").getVisibility());

        view(pay, "bbk_vcoin_ticket_layout").performClick();
        Intent ticketIntent = next(TicketActivity.class);
        TicketActivity tickets = build(TicketActivity.class, ticketIntent);
        // The button appears only once the ticket list has loaded.
        waitFor(() -> view(tickets, "giftcertificate_button_id").getVisibility() == View.VISIBLE);
        // the order's ticket is the one marked chosen
        ListView chosen = (ListView) view(tickets, "ticket_list");
        View first = chosen.getAdapter().getView(0, null, chosen);
        assertEquals("5元代金券", ((TextView) view(first, "ticket_title")).getText().toString());
        assertEquals("已选择", ((TextView) view(first, "ticket_status")).getText().toString());
        // This button takes the order back to no ticket; with 100 above 60, the channel choice
        // shows again.
        view(tickets, "giftcertificate_button_id").performClick();
        shadowOf(pay).receiveResult(ticketIntent, shadowOf(tickets).getResultCode(), shadowOf(tickets).getResultIntent());
        assertEquals("不使用代金券", text(pay, "bbk_order_vcoin_gift_state"));
        assertEquals(View.VISIBLE, view(pay, "bbk_vcoin_chose_layout").getVisibility());

        view(pay, "bbk_vcoin_ticket_layout").performClick();
        ticketIntent = next(TicketActivity.class);
        TicketActivity again = build(TicketActivity.class, ticketIntent);
        ListView list = (ListView) view(again, "ticket_list");
        // Waits until both tickets are listed before choosing one.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // Position 1 is expected to be the 50 ticket, since the screen then shows 0.50 again.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        shadowOf(pay).receiveResult(ticketIntent, shadowOf(again).getResultCode(), shadowOf(again).getResultIntent());
        assertEquals("0.50V币", text(pay, "bbk_order_vcoin_gift_state"));
        assertEquals(View.VISIBLE, view(pay, "pay_submit").getVisibility());
    }

    @Test
    public void cancelledChannelKeepsTheChoiceAndBackTellsTheGame6001() {
        PaymentActivity pay = pay(false, 0);
        pickChannel(pay, 0);
        Intent choiceIntent = next(RechargeChoiceActivity.class);
        // Counted before the screen is built, so the wait below sees this screen's own request.
        int asked = server().received("/vcoin/getChannelParams").size();
        RechargeChoiceActivity choice = build(RechargeChoiceActivity.class, choiceIntent);
        waitFor(() -> server().received("/vcoin/getChannelParams").size() > asked);
        // Gives the choice screen time to finish by itself if it were going to; it must stay open.
        pause(500);
        assertFalse(choice.isFinishing());
        // Back on the choice screen returns to a pay screen that stays open. Back on the pay
        // screen then ends the payment with 6001, both in the listener and in the result intent.
        choice.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(pay).receiveResult(choiceIntent, shadowOf(choice).getResultCode(), shadowOf(choice).getResultIntent());
        assertFalse(pay.isFinishing());
        pay.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(log(game).contains("not paid 6001"));
        assertEquals("6001", shadowOf(pay).getResultIntent().getBundleExtra("pay_info").getString("result_code"));
    }

    @Test
    public void missingOrderFieldFailsWith1000() {
        login(false);
        game = startGame();
        // Matches GameActivity.order() except that transNo and userId are missing, so the pay
        // screen finishes at once and the game receives code 1000.
        Bundle order = new Bundle();
        order.putString("package", "com.example.game");
        order.putString("accessKey", "key");
        order.putString("appId", "example-app-id");
        order.putString("productName", "100 gems");
        order.putString("productDes", "gems");
        order.putLong("price", 100);
        new VivoUnionManager(game).payment(game, order);
        assertTrue(open(PaymentActivity.class).isFinishing());
        assertTrue(log(game).contains("not paid 1000"));
    }

    @Test
    public void channelResultScreensHandTheirAnswerToTheWaitingChannel() {
        login(false);
        game = startGame();
        click(game, R.id.example_recharge);
        PaymentRechargeActivity recharge = open(PaymentRechargeActivity.class);
        // The same grid is used twice: position 4 is WeChat and position 5 is QQ.
        GridView grid = (GridView) view(recharge, "GrilView");

        grid.performItemClick(null, 4, 4);
        RechargeChoiceActivity choice = open(RechargeChoiceActivity.class);
        ((EditText) view(choice, "inputamountedittext")).setText("5");
        view(choice, "submit_game_card").performClick();
        // No WeChat app is installed, and the test waits for the toast that says so; the pending
        // response then stands in as WeChat's answer.
        waitFor(() -> "请先安装微信功能".equals(ShadowToast.getTextOfLatestToast()));
        PayResp wx = new PayResp();
        wx.errCode = 0;
        WXAPIFactory.setPendingResp(wx);
        // Building the entry activity delivers the pending response to it, and a detection screen
        // follows.
        Robolectric.buildActivity(VivoWXPayEntryActivity.class).setup();
        next(DetectPayResultActivity.class);

        grid.performItemClick(null, 5, 5);
        choice = open(RechargeChoiceActivity.class);
        ((EditText) view(choice, "inputamountedittext")).setText("5");
        view(choice, "submit_game_card").performClick();
        waitFor(() -> "请先安装手机QQ".equals(ShadowToast.getTextOfLatestToast()));
        PayResponse qq = new PayResponse();
        qq.retCode = 0;
        OpenApiFactory.setPendingResponse(qq);
        // QQ answers on the callback scheme that TencentPay gives it
        Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse("qwallet" + recharge.getPackageName() + "://pay"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolved from the manifest; a null here would mean no activity answers the scheme, and
        // the next line would then fail.
        ResolveInfo answered = recharge.getPackageManager().resolveActivity(back, 0);
        Robolectric.buildActivity(VivoQQPayResultActivity.class,
                back.setClassName(recharge, answered.activityInfo.name)).setup();
        next(DetectPayResultActivity.class);
    }
}
