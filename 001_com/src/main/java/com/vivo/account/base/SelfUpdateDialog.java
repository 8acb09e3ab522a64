/*
 * Builds a title-less dialog from resources looked up by name through MResource. The message text
 * is chosen by style, and the two button labels are the caller's strings. Clicks go to
 * SelfUpdateConfirmListener and SelfUpdateCancelListener, each built from this dialog. The actions
 * set through the setters are kept in package-visible fields, so classes in this package can reach
 * them.
 */
package com.vivo.account.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.vivo.account.base.Utils.MResource;

/**
 * Asks the player to install the plug-in update: the positive button installs, the negative one
 * is "later" (style 1) or "exit" for a forced update (style 2).
 */
public class SelfUpdateDialog extends Dialog {

    /** The install button's action. */
    public interface PositiveOnClickListener {
        void onClick();
    }

    /** The later or exit button's action. */
    public interface NegativeOnClickListener {
        void onClick();
    }

    /**
     * Null until setPositiveClickListener is called. It is only stored here, so it can be set
     * before or after the dialog is shown.
     */
    PositiveOnClickListener confirmListener;

    NegativeOnClickListener cancelListener;

    private final String positiveText;

    private final String negativeText;

    /**
     * Only the value 2 selects the forced-update message; any other value, not just 1, gets the
     * normal message.
     */
    private final int style;

    public SelfUpdateDialog(Context context, String positiveText, String negativeText, int style) {
        super(context);
        this.positiveText = positiveText;
        this.negativeText = negativeText;
        this.style = style;
    }

    public void setPositiveClickListener(PositiveOnClickListener listener) {
        confirmListener = listener;
    }

    public void setNegativeClickListener(NegativeOnClickListener listener) {
        cancelListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        setContentView(MResource.getIdByName(context, "layout", "vivo_self_update_dialog"));
        TextView message = (TextView) findViewById(MResource.getIdByName(context, "id",
                "vivo_self_update_message"));
        // setText with an int treats it as a string resource id, so the text of the looked-up
        // string is shown.
        message.setText(MResource.getIdByName(context, "string", style == 2
                ? "vivo_self_update_forced_message" : "vivo_self_update_message"));
        Button positive = (Button) findViewById(MResource.getIdByName(context, "id",
                "vivo_self_update_positive"));
        // The labels come from the caller, unlike the message, which comes from resources.
        positive.setText(positiveText);
        positive.setOnClickListener(new SelfUpdateConfirmListener(this));
        Button negative = (Button) findViewById(MResource.getIdByName(context, "id",
                "vivo_self_update_negative"));
        negative.setText(negativeText);
        negative.setOnClickListener(new SelfUpdateCancelListener(this));
    }
}
