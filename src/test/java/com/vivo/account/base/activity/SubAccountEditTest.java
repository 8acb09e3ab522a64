/*
 * Tests SubAccountEditActivity opened with a parcelable list of SubAccount under "subaccountlist",
 * as the launch listener passes it. Picking the row opens a dialog; a name is typed and confirmed,
 * and the test waits until the server's stored sub-account has that nickname and the success toast
 * has shown. It then checks that the list the test built reflects the rename too.
 */
package com.vivo.account.base.activity;

import static com.example.testing.TestDevice.*;
import static com.vivo.account.base.activity.PersonalTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.example.server.AccountStore;
import com.example.server.LocalServer;
import com.vivo.account.base.adapter.SubAccount;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The game IDs' edit screen renames the one picked, with the list it is opened with. */
@RunWith(RobolectricTestRunner.class)
public class SubAccountEditTest {

    @Test
    public void renamesTheGameIdPicked() throws Exception {
        LocalServer server = server();
        AccountStore.Account account = loggedIn(server, null);
        AccountStore.Sub sub = server.accounts().subs(account).get(0);
        ArrayList<SubAccount> list = new ArrayList<>();
        // Built from the server's first sub-account of the logged-in player, so the openid and
        // subid match what the server stores; the other fields are empty or false.
        list.add(new SubAccount(String.valueOf(sub.loginTime), sub.nickname, sub.openid, sub.subid, "", false, "", ""));
        // as SubAccountEditLaunchListener opens it
        Intent intent = new Intent().putParcelableArrayListExtra("subaccountlist", list);
        SubAccountEditActivity edit = Robolectric.buildActivity(SubAccountEditActivity.class, intent).setup().get();

        // Row 0 is the only row, the sub-account built above.
        shadowOf((ListView) view(edit, "list")).performItemClick(0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(id(edit, "dialog_input"))).setText("主号");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Both the server-side nickname and the toast are polled in one condition, so the wait
        // ends only when the request has finished and the screen has reported it.
        waitFor(() -> "主号".equals(sub.nickname) && "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // The test expects the activity's rename to appear in the list object it built above.
        assertEquals("主号", list.get(0).getMnickname());
    }
}
