package com.vivo.account.base.activity;

import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TmpPersonalResTest {
    @Test
    public void ids() {
        Context c = RuntimeEnvironment.getApplication();
        System.out.println("TMP A");
        int d = c.getResources().getIdentifier("vivo_list_item_arrow_selector", "drawable", c.getPackageName());
        System.out.println("TMP drawable=" + d);
        System.out.println("TMP B");
        int m = c.getResources().getIdentifier("no_such_thing", "drawable", c.getPackageName());
        System.out.println("TMP missing=" + m);
        System.out.println("TMP C");
        android.widget.ImageView iv = new android.widget.ImageView(c);
        iv.setImageResource(d);
        System.out.println("TMP D");
        new android.widget.TextView(c).setText("x");
        System.out.println("TMP E");
    }
}
