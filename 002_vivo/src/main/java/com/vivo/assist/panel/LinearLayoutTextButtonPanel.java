/*
 * Supplies BasePanel with its two rows, found as LinearLayouts inside the given base view. It also
 * builds each function's button, inflated from the greet_item layout, at a fixed size taken from
 * dimension resources. Each button shows the function's title and icon. The gift and account
 * buttons show an arrow when the matching static flag in AssistView is set. Their arrows are kept
 * so that BasePanel can change their visibility later.
 */
package com.vivo.assist.panel;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.account.base.Utils.MResource;
import com.vivo.assist.AssistWindowManager;
import com.vivo.assist.function.Function;
import com.vivo.assist.widget.AssistView;

public class LinearLayoutTextButtonPanel extends BasePanel {
    /**
     * These have the same values as the matching FunctionFactory constants, so function.id can be
     * switched on here.
     */
    public static final int STRATERY = 0;
    public static final int FORUM = 1;
    public static final int GIFT = 2;
    public static final int ACCOUNT = 3;
    public static final int HIDE = 4;
    public static final int ACTIVITY = 5;
    /**
     * These three fields are reassigned on every createFunctionButtonView call, so they hold the
     * views of the most recently built button.
     */
    public TextView mEidtButton;
    public ImageView mArrow;
    public ImageView mVivolistviewitemdottedlineimage;
    /**
     * These stay null until an ACCOUNT or GIFT button is built, and until then the notification
     * setters in BasePanel do nothing.
     */
    public ImageView mpersonalShowNotificationArrow;
    public ImageView mgiftShowNotificationArrow;

    public LinearLayoutTextButtonPanel(Context context,
            AssistWindowManager assistWindowManager, View baseView) {
        super(context, assistWindowManager, baseView);
    }

    @Override
    protected ViewGroup createPanelViewone(Context context, View baseViewone) {
        Log.i("LinearLayoutTextButtonPanel", "createPanelView" + baseViewone + "context" + context);
        return (LinearLayout) baseViewone.findViewById(MResource.getIdByName
                (context, "id", "float_view_window_bg_layout_first"));
    }

    @Override
    protected ViewGroup createPanelViewtwo(Context context, View baseViewtwo) {
        Log.i("LinearLayoutTextButtonPanel", "createPanelView" + baseViewtwo
                + "context" + context);
        return (LinearLayout) baseViewtwo.findViewById(MResource.getIdByName
                (context, "id", "float_view_window_bg_layout_second"));
    }

    @Override
    protected View createFunctionButtonView(Context context, Function function) {
        Resources resources = context.getResources();
        int width = resources.getDimensionPixelSize(MResource.getIdByName
                (mContext, "dimen", "assist_textview_width"));
        int height = resources.getDimensionPixelSize(MResource.getIdByName
                (mContext, "dimen", "assist_textview_height"));
        View view = View.inflate(context, MResource.getIdByName(mContext, "layout", "greet_item"),
                null);
        mEidtButton = (TextView) view.findViewById(MResource.getIdByName(mContext, "id",
                "action_text"));
        mArrow = (ImageView) view.findViewById(MResource.getIdByName(mContext, "id",
                "action_check"));
        mVivolistviewitemdottedlineimage = (ImageView) view.findViewById(MResource.getIdByName
                (mContext, "id", "action_image"));
        // Ids with their own title resource use function.title. For example, id 6 falls to the
        // default case and shows titleText.
        switch (function.id) {
            case STRATERY:
                mEidtButton.setText(function.title);
                break;
            case FORUM:
                mEidtButton.setText(function.title);
                break;
            // The ACTIVITY arrow is set from its flag only here and is not kept in a field for
            // later changes.
            case ACTIVITY:
                if (AssistView.activityShowNotification) {
                    mArrow.setVisibility(View.VISIBLE);
                }
                mEidtButton.setText(function.title);
                break;
            case GIFT:
                if (AssistView.giftShowNotification) {
                    mArrow.setVisibility(View.VISIBLE);
                }
                mgiftShowNotificationArrow = mArrow;
                mEidtButton.setText(function.title);
                break;
            case ACCOUNT:
                if (AssistView.personalShowNotification) {
                    mArrow.setVisibility(View.VISIBLE);
                }
                mpersonalShowNotificationArrow = mArrow;
                mEidtButton.setText(function.title);
                break;
            default:
                mEidtButton.setText(function.titleText);
                break;
        }
        mVivolistviewitemdottedlineimage.setImageResource(function.icon);
        // LinearLayout params match the LinearLayout rows returned by the two row factories.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        view.setLayoutParams(params);
        return view;
    }

    @Override
    protected View personalShowNotification() {
        return mpersonalShowNotificationArrow;
    }

    @Override
    protected View giftShowNotification() {
        return mgiftShowNotificationArrow;
    }
}
