/*
 * Drives the payment and account library from a game screen. onCreate builds one VivoUnionManager,
 * attaches an account listener and a pay listener to it, and sets payment up. The buttons then
 * route to login, payment, recharge, the assist view and role reporting. Every listener callback
 * is appended as one line to the on-screen log. onDestroy releases what onCreate attached, so the
 * manager and both listeners live exactly as long as the activity.
 */
package com.example.game;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evmerel.payment.payment.OnVivoPayResultListener;
import com.vivo.account.base.accounts.OnVivoAccountChangedListener;
import com.vivo.account.base.aidl.VivoUnionManager;

/**
 * The example game: the game's part and no more. It creates VivoUnionManager, shows what the
 * account and pay listeners receive, and offers the game's calls on buttons.
 */
public class GameActivity extends Activity {

    /**
     * The same id goes to login, payment setup, the order bundle and role reporting, so they all
     * refer to one game.
     */
    static final String APP_ID = "example-app-id";

    private VivoUnionManager unionManager;

    /**
     * Must be assigned before any listener can fire, because show appends to it.
     */
    private TextView log;

    private final OnVivoAccountChangedListener accountListener = new OnVivoAccountChangedListener() {
        @Override
        public void onAccountLogin(String name, String openid, String authtoken) {
            show("login: " + name + " openid=" + openid + " token=" + authtoken);
        }

        @Override
        public void onAccountLoginCancled() {
            show("login cancelled");
        }

        @Override
        public void onAccountRemove(boolean removed) {
            show("account removed: " + removed);
        }
    };

    private final OnVivoPayResultListener payListener = new OnVivoPayResultListener() {
        @Override
        public void payResult(String transNo, boolean paid, String resultCode, String message) {
            show("pay " + transNo + ": " + (paid ? "paid" : "not paid") + " " + resultCode + " " + message);
        }

        @Override
        public void rechargeResult(String uid, boolean paid, String resultCode, String message) {
            show("recharge " + uid + ": " + (paid ? "paid" : "not paid") + " " + resultCode + " " + message);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.example_game);
        // Looked up before the manager is created, so a callback that arrives during setup already
        // has somewhere to write.
        log = (TextView) findViewById(R.id.example_log);
        unionManager = new VivoUnionManager(this);
        unionManager.registVivoAccountChangeListener(accountListener);
        unionManager.initVivoPaymentAndRecharge(this, payListener);
        unionManager.paymentInitial(this, "0", APP_ID);
    }

    /** The buttons' onClick, named in the layout. */
    public void onGameButton(View button) {
        // Dispatches on the clicked view's id; an id not listed here does nothing.
        int id = button.getId();
        if (id == R.id.example_login) {
            unionManager.startLogin(APP_ID);
        } else if (id == R.id.example_pay) {
            unionManager.payment(this, order());
        } else if (id == R.id.example_recharge) {
            unionManager.recharge(this);
        } else if (id == R.id.example_show_assist) {
            unionManager.showVivoAssitView(this);
        } else if (id == R.id.example_hide_assist) {
            unionManager.hideVivoAssitView(this);
        } else if (id == R.id.example_report_role) {
            // A static call with fixed role values; "role reported" is logged straight after the
            // call, not from any result.
            VivoUnionManager.vivoAccountreportRoleInfo(APP_ID, "player-1", "Hero", "Server 1", this, "sign");
            show("role reported");
        }
    }

    /** A small order: what a game hands to payment. */
    static Bundle order() {
        // PaymentFlowTest builds this same bundle without transNo and userId, and expects the pay
        // screen to close with code 1000.
        Bundle order = new Bundle();
        order.putString("package", "com.example.game");
        // Unique only per millisecond; two orders built in the same millisecond share a transNo.
        order.putString("transNo", "T" + System.currentTimeMillis());
        order.putString("accessKey", "example-access-key");
        order.putString("appId", APP_ID);
        order.putString("productName", "100 gems");
        order.putString("productDes", "A bag of 100 gems");
        order.putString("userId", "player-1");
        // In hundredths: the pay screen shows a price of 100 as 1.00.
        order.putLong("price", 100);
        return order;
    }

    /**
     * Adds one line per event; the tests search this text for results such as "paid 9000".
     */
    private void show(String line) {
        log.append(line + "\n");
    }

    @Override
    protected void onDestroy() {
        // Releases in the reverse of onCreate's order: first the assist view, then the pay
        // listener, then the account listener, and only then super.onDestroy.
        unionManager.hideVivoAssitView(this);
        unionManager.cancelVivoPaymentAndRecharge(payListener);
        unionManager.unRegistVivoAccountChangeListener(accountListener);
        super.onDestroy();
    }
}
