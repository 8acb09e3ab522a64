/*
 * Shows a draggable floating assist button and a pop-up panel as extra windows over an Activity,
 * added and moved through the platform WindowManager. One shared instance is built lazily; the
 * constructor makes the button view, inflates the panel layout and prepares window layout params
 * for the button, which the panel params copy. showAssistButton clamps a requested point, adds the
 * button window and starts edge-docking or fade tasks on the view. showAssistPanel measures the
 * panel, places it beside the button and moves the button next to it, while the update methods
 * rewrite the shared button params and relayout. The flags mButtonShown and mPanelShown guard
 * adding and removing, and the context is cast to Activity throughout, so it must be one.
 */
package com.vivo.assist;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.Utils.VivoLog;
import com.vivo.account.base.accounts.BBKAccountManager;
import com.vivo.account.base.adapter.FloatViewConfigAdapter;
import com.vivo.assist.panel.LinearLayoutTextButtonPanel;
import com.vivo.assist.panel.Panel;
import com.vivo.assist.util.LogUtil;
import com.vivo.assist.widget.AssistView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Registered with the button as its drag listener, so a drag state change can close an open panel.
 */
public class AssistWindowManager implements AssistView.OnDragStateChangedListener {
    /**
     * Holds the first manager built; getInstance ignores the context of every later call until
     * removeAssistButton clears this.
     */
    private static AssistWindowManager sInstance;
    AssistView mAssistButton;
    /**
     * True from the panel's addView in showAssistPanel until hideAssistPanel or removeVmView
     * removes it; it stops the same view from being added twice.
     */
    boolean mPanelShown = false;
    private boolean mButtonShown = false;
    private Context mContext;
    private WindowManager mWindowManager;
    private View mPanelView;
    private LayoutParams mAssistButtonParams;
    private LayoutParams mPanelParams;
    private BBKAccountManager mAccountManager;
    public static AssistView mBackgroundAssistButton;
    public static LayoutParams mBackgroundAssistButtonParams;

    /**
     * Cached only to read the display size in the constructor; removeAssistButton resets it so a
     * new manager fetches it again.
     */
    private static WindowManager sWindowManager;

    private Panel mPanel;

    private AssistWindowManager(Context context) {
        mContext = context;
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        mAssistButton = new AssistView(mContext, this);

        mAssistButton.setOnClickListener(new AssistButtonClickListener(this));
        mAssistButton.setOnDragListener(this);

        // The layout id is looked up by name at run time through MResource, not through a
        // generated constant.
        mPanelView = View.inflate(context, MResource.getIdByName(mContext, "layout", "float_view_window_bg_layout"), null);
        mPanel = new LinearLayoutTextButtonPanel(mContext, this, mPanelView);

        // An application panel window is tied to the app's window; not focusable and not
        // touch-modal lets touches outside the button reach the activity and keeps key focus
        // there.
        mAssistButtonParams = new LayoutParams();
        mAssistButtonParams.type = LayoutParams.TYPE_APPLICATION_PANEL;
        mAssistButtonParams.format = PixelFormat.RGBA_8888;
        mAssistButtonParams.flags = LayoutParams.FLAG_NOT_FOCUSABLE | LayoutParams.FLAG_NOT_TOUCH_MODAL;
        // With LEFT|TOP gravity, x and y are offsets from the display's top-left corner, which
        // every position update below relies on.
        mAssistButtonParams.gravity = Gravity.LEFT | Gravity.TOP;
        if (sWindowManager == null) {
            sWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
        // The button starts at the right edge, halfway down: on a 1080x1920 display x is 1080 and
        // y is 960.
        int w = sWindowManager.getDefaultDisplay().getWidth();
        int h = sWindowManager.getDefaultDisplay().getHeight();
        mAssistButtonParams.x = w;
        mAssistButtonParams.y = h / 2;
        mAssistButtonParams.width = AssistView.viewWidth;
        mAssistButtonParams.height = AssistView.viewHeight;

        mPanelParams = new LayoutParams();
        // The panel inherits type, flags, gravity and also the button's width and height;
        // showAssistPanel changes only its x and y.
        mPanelParams.copyFrom(mAssistButtonParams);
        mAccountManager = new BBKAccountManager(mContext);
    }

    /**
     * Lazily creates the single manager on first use; later calls return it without using their
     * context.
     */
    public static AssistWindowManager getInstance(Context context) {
        if (null == sInstance) {
            sInstance = new AssistWindowManager(context);
        }

        return sInstance;
    }

    /**
     * Returns at once when the button is already shown, so addView is never repeated for the same
     * view.
     */
    public void showAssistButton(int x, int y) {
        if (mButtonShown) {
            return;
        }
        LogUtil.i(3, "showAssistButton in point( " + x + "," + y + " )");
        // A point within 200 px of the right edge moves 100 px left, e.g. x 950 on a 1080 wide
        // display becomes 850; negative x becomes 10.
        if (x >= getGetDisplayWidth() - 200) {
            mAssistButtonParams.x = x - 100;
        } else if (x < 0) {
            mAssistButtonParams.x = 10;
        } else {
            mAssistButtonParams.x = x;
        }

        // The same idea vertically: within 100 px of the bottom moves up 50, negative y becomes
        // 10.
        if (y >= getGetDisplayHeight() - 100) {
            mAssistButtonParams.y = y - 50;
        } else if (y < 0) {
            mAssistButtonParams.y = 10;
        } else {
            mAssistButtonParams.y = y;
        }

        // A failing addView is logged and swallowed; the method still runs on and sets the docking
        // state.
        try {
            mWindowManager.addView(mAssistButton, mAssistButtonParams);
        } catch (Exception e) {
            VivoLog.e("----显示悬浮窗有异常，被捕获-----");
            e.printStackTrace();
        }
        // The casts here and below throw if the manager was built from a non-Activity context.
        Log.i("AssistViewshowAssistButton",
                ((Activity) mContext).getRequestedOrientation() + "mContext.getResources().getConfiguration().orientation"
                        + mContext.getResources().getConfiguration().orientation
        );
        // Because && binds tighter than ||, this reads: (requested landscape and now landscape, or
        // requested portrait and now portrait) and SDK level at most 17.
        if ((((Activity) mContext).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                && mContext.getResources()
                .getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE || ((Activity) mContext).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                && mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
                && android.os.Build.VERSION.SDK_INT <= 17) {
            if (x < 150) {
                if (((Activity) mContext).getRequestedOrientation() != mContext.getResources().getConfiguration().orientation
                        && android.os.Build.VERSION.SDK_INT <= 17) {
                    AssistView.rawX = -10;
                    AssistView.rawY = y;
                }
                Log.i("AssistView", "nin");

            } else if (x > getGetDisplayHeight() - 150) {
                Log.i("AssistView", "ten");
                if (((Activity) mContext).getRequestedOrientation() != mContext.getResources().getConfiguration().orientation
                        && android.os.Build.VERSION.SDK_INT <= 17) {
                    AssistView.rawX = getGetDisplayHeight() + 10;
                    AssistView.rawY = y;
                }
            } else {
                // Away from both edges the button is free: both alignments are cleared, the edge
                // task stops and the fade task starts.
                Log.i("AssistView", "ele");
                mAssistButton.misRightAlign = false;
                mAssistButton.misLeftAlign = false;
                mAssistButton.stopTask();
                mAssistButton.startAlphaTask();
            }
        } else {
            // Within 150 px of the left edge the button docks left: the fade task stops, the edge
            // task starts and rawX is set just off screen at -10.
            if (x < 150) {
                if ((((Activity) mContext).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        && mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE || ((Activity) mContext)
                        .getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        && mContext.getResources()
                        .getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
                        && android.os.Build.VERSION.SDK_INT <= 17) {
                    AssistView.rawX = -10;
                    AssistView.rawY = y;
                    return;
                }
                Log.i("AssistView", "nin");
                mAssistButton.stopAlphaTask();
                mAssistButton.startTask();
                mAssistButton.misRightAlign = false;
                mAssistButton.misLeftAlign = true;
                AssistView.rawX = -10;
                AssistView.rawY = y;
            } else if (x > getGetDisplayWidth() - 150) {
                Log.i("AssistView", "ten");

                mAssistButton.stopAlphaTask();
                mAssistButton.startTask();
                mAssistButton.misLeftAlign = false;
                mAssistButton.misRightAlign = true;

                AssistView.rawX = getGetDisplayWidth() + 10;
                AssistView.rawY = y;
            } else {
                Log.i("AssistView", "ele");
                mAssistButton.misRightAlign = false;
                mAssistButton.misLeftAlign = false;
                mAssistButton.stopTask();
                mAssistButton.startAlphaTask();
            }
        }
        mButtonShown = true;
    }

    /**
     * Only makes both views visible again; it adds no window, so it works only on views already
     * attached.
     */
    public void restoreAssistButton() {
        mAssistButton.setVisibility(View.VISIBLE);
        mPanelView.setVisibility(View.VISIBLE);
    }

    @SuppressWarnings("deprecation")
    public void showAssistPanel() {
        if (mPanelShown) {
            return;
        }
        VivoLog.e("11111111111111111");

        Point location = null;
        Rect rect = new Rect();
        // UNSPECIFIED lets the panel measure to its own content size; the display sizes passed are
        // only hints, not limits.
        mPanelView.measure(View.MeasureSpec.makeMeasureSpec(getLcdWidth(), View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(getLcdHeight(), View.MeasureSpec.UNSPECIFIED));

        // The button's frame rectangle is the anchor both side cases below measure from.
        mAssistButton.getRectInFrame(rect);
        VivoLog.e("rect: " + rect + " left: " + rect.left + " top: " + rect.top + " right: " + rect.right + " bottom: "
              + rect.bottom);
        location = new Point();

        // Button on the left half: the panel starts at its right edge, pulled left to fit, e.g.
        // width 1080, rect.right 300, panel 900 gives 1080 - 900 = 180.
        if (rect.right < getGetDisplayWidth() / 2) {
            VivoLog.e("222222222222222222222222");
            location.x = rect.right;
            if (getGetDisplayWidth() - rect.right < mPanelView.getMeasuredWidth()) {
                location.x = getGetDisplayWidth() - mPanelView.getMeasuredWidth();
                VivoLog.e("44444444444444444444");
            }
            Log.i("AssistivePoint", "location.x" + location.x);
        } else if (rect.right >= getGetDisplayWidth() / 2) {
            VivoLog.e("3333333333333333333");
            int assitBtnWidth = mAssistButton.getMeasuredWidth();
            int assitBtnHeight = mAssistButton.getMeasuredHeight();
            VivoLog.e("assitBtnWidth: " + assitBtnWidth + " assitBtnHeight: " + assitBtnHeight);
            location.x = rect.left - mPanelView.getMeasuredWidth();

            if (location.x < 0) {
                location.x = 0;
                VivoLog.e("55555555555555555");
            }
            if (location.x < assitBtnWidth) {
                if (isOrientationNotPortrait()) {
                    location.x = assitBtnWidth;
                    VivoLog.e("666666666666666666666");
                }
            }
            Log.i("AssistivePoint", "location.x" + location.x + " rect.left " + rect.left + " mPanelView.getMeasuredWidth() "
                    + mPanelView.getMeasuredWidth());
        }
        // Panel y is the button's vertical centre: its frame top plus half its measured height.
        location.y = rect.top + mAssistButton.getMeasuredHeight() / 2;
        int x = location.x;
        int y = location.y;

        LogUtil.i(3, "showAssistPanel in point( " + x + "," + y + " )" + "getGetDisplayWidth()" + getGetDisplayWidth());
        // With a negative x or y this block is skipped and the panel is added with whatever x and
        // y its params already hold.
        if (x >= 0 && y >= 0) {
            Log.i("AssistivePoint", "mAssistButton.isAlign(AlignStrategy.bottom)mAssistButton.isAlign(AlignStrategy.RIGHT");
            // The side is chosen by the button's window x, not by the frame rectangle used above;
            // left side gets left padding and the left background.
            if (mAssistButtonParams.x < getGetDisplayWidth() / 2) {
                mPanelView.setPadding(50, 0, 0, 0);
                mPanelView.setBackgroundDrawable(mContext.getResources().getDrawable(
                        MResource.getIdByName(mContext, "drawable", "float_view_window_bg")));
                mPanelParams.x = x;
                // The upward offset is picked by exact display width in portrait, e.g. 1080 turns
                // y 960 into 870; a width matching none of the cases leaves the earlier y in
                // place.
                if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    if (getGetDisplayWidth() == 1440) {
                        mPanelParams.y = y - 100;
                    } else if (getGetDisplayWidth() == 1080) {
                        mPanelParams.y = y - 90;
                    } else if (getGetDisplayWidth() == 720) {
                        mPanelParams.y = y - 60;
                    } else if (getGetDisplayWidth() == 540) {
                        mPanelParams.y = y - 40;
                    } else if (getGetDisplayWidth() == 480 || getGetDisplayWidth() == 484) {
                        mPanelParams.y = y - 40;
                    }
                } else if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    if (getGetDisplayHeight() == 1440) {
                        mPanelParams.y = y - 100;
                    } else if (getGetDisplayHeight() == 1080) {
                        mPanelParams.y = y - 90;
                    } else if (getGetDisplayHeight() == 720) {
                        mPanelParams.y = y - 60;
                    } else if (getGetDisplayHeight() == 540 || getGetDisplayHeight() == 480 || getGetDisplayHeight() == 484) {
                        mPanelParams.y = y - 40;
                    }
                }
                // These screen coordinates feed only the log line below.
                int[] location2 = new int[2];
                mPanelView.getLocationOnScreen(location2);
                Log.i("AssistivePoint", "AssistivePoint" + mPanelParams.x + "mPanelView.getMeasuredWidth()" + mPanelView.getMeasuredWidth()
                        + "mAssistButtonParams.x" + mAssistButtonParams.x + "mAssistButton.getWidth()" + mAssistButton.getWidth()
                        + "location[0]" + location2[0] + "location[1]" + location2[1] + "mPanelView.getHeight()" + mPanelView.getHeight()
                );
                // If the space right of the button is narrower than the panel, the panel is pinned
                // to the right display edge.
                if (getGetDisplayWidth() - (mAssistButtonParams.x + mAssistButton.getWidth()) < mPanelView.getMeasuredWidth()) {
                    mPanelParams.x = getGetDisplayWidth() - mPanelView.getMeasuredWidth();

                }
                // With the second panel layout visible and the button in the lower half, the
                // button is raised until the panel fits, e.g. height 1920, button y 1600 and
                // height 100, panel 500 give 1920 - 500 = 1420.
                if (mPanel.getPanelLayouttwoVisiblity() == View.VISIBLE) {
                    if (mAssistButtonParams.y > getGetDisplayHeight() / 2) {
                        if (getGetDisplayHeight() - (mAssistButtonParams.y + mAssistButton.getHeight()) < mPanelView.getMeasuredHeight()) {
                            mAssistButtonParams.y = getGetDisplayHeight() - mPanelView.getMeasuredHeight();
                        }
                    }
                }
                // The button then sits just left of the panel, and updateAssistButtonPos also
                // saves that point to the account manager.
                updateAssistButtonPos(mPanelParams.x - mAssistButton.getWidth(), mAssistButtonParams.y);
            } else if (mAssistButtonParams.x >= getGetDisplayWidth() / 2) {

                // Mirror case for a button on the right half: right padding and the right-pointing
                // background.
                mPanelView.setPadding(0, 0, 50, 0);
                mPanelView.setBackgroundDrawable(mContext.getResources().getDrawable(
                        MResource.getIdByName(mContext, "drawable", "float_view_window_bg_right")));
                mPanelParams.x = x;
                if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    if (getGetDisplayWidth() == 1440) {
                        mPanelParams.y = y - 100;
                    } else if (getGetDisplayWidth() == 1080) {
                        mPanelParams.y = y - 90;
                    } else if (getGetDisplayWidth() == 720) {
                        mPanelParams.y = y - 60;
                    } else if (getGetDisplayWidth() == 540) {
                        mPanelParams.y = y - 40;
                    } else if (getGetDisplayWidth() == 480 || getGetDisplayWidth() == 484) {
                        mPanelParams.y = y - 40;
                    }
                } else if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    if (getGetDisplayHeight() == 1440) {
                        mPanelParams.y = y - 100;
                    } else if (getGetDisplayHeight() == 1080) {
                        mPanelParams.y = y - 90;
                    } else if (getGetDisplayHeight() == 720) {
                        mPanelParams.y = y - 60;
                    } else if (getGetDisplayHeight() == 540 || getGetDisplayHeight() == 480 || getGetDisplayHeight() == 484) {
                        mPanelParams.y = y - 40;
                    }
                }
                // E.g. panel x 300 and width 600 give 900; a button x of 950 stays, one of 850 is
                // set to 600.
                if (mAssistButtonParams.x < mPanelView.getMeasuredWidth() + mPanelParams.x) {
                    mAssistButtonParams.x = mPanelView.getMeasuredWidth();

                }
                if (mPanel.getPanelLayouttwoVisiblity() == View.VISIBLE) {
                    if (mAssistButtonParams.y > getGetDisplayHeight() / 2) {
                        if (getGetDisplayHeight() - (mAssistButtonParams.y + mAssistButton.getHeight()) < mPanelView.getMeasuredHeight()) {
                            mAssistButtonParams.y = getGetDisplayHeight() - mPanelView.getMeasuredHeight();
                        }
                    }
                }
                updateAssistButtonPos(mAssistButtonParams.x, mAssistButtonParams.y);

            }

        }

        // Not wrapped in a try: if addView throws, the exception reaches the caller and
        // mPanelShown stays false.
        mWindowManager.addView(mPanelView, mPanelParams);
        mPanelShown = true;
    }

    public void initAssistPanel(Context context, ArrayList itemList) {
        HashMap<String, View> viewList = new HashMap<String, View>();

        ArrayList<View> views = new ArrayList<View>();

        FloatViewConfigAdapter floatViewConfigAdapter = new FloatViewConfigAdapter(context, 0, itemList);
    }

    // Logs the current orientation and reports whether it is anything other than portrait.
    private boolean isOrientationNotPortrait() {
        int orientation = mContext.getResources().getConfiguration().orientation;
        VivoLog.i("AssistWindowManager", "---------oritation：" + orientation);
        return orientation != Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Clears FLAG_LAYOUT_NO_LIMITS set by the hide and fade updates, so the window is kept on
     * screen again; x and y are unchanged.
     */
    public void resetAssistButtonPos() {
        mAssistButtonParams.flags = LayoutParams.FLAG_NOT_FOCUSABLE | LayoutParams.FLAG_NOT_TOUCH_MODAL;
        mWindowManager.updateViewLayout(mAssistButton, mAssistButtonParams);
    }
    /**
     * Ignored while the activity is finishing; otherwise moves the button and saves the point to
     * the account manager.
     */
    public void updateAssistButtonPos(int x, int y) {
        if (((Activity) mContext).isFinishing()) {
            return;
        }
        mAssistButtonParams.x = x;
        mAssistButtonParams.y = y;
        Log.i("AssistView", " mAssistButtonParams.x" + mAssistButtonParams.x + "mAssistButtonParams.y" + mAssistButtonParams.y);
        // Only the saved copy is clamped: x -10 stays -10 in the params but is stored as 0.
        if (x < 0) {
            x = 0;
        }

        if (y < 0) {
            y = 0;
        }
        mAccountManager.setCoordinatex(x);
        mAccountManager.setCoordinatey(y);
        mAssistButtonParams.flags = LayoutParams.FLAG_NOT_FOCUSABLE | LayoutParams.FLAG_NOT_TOUCH_MODAL;

        try {
            mWindowManager.updateViewLayout(mAssistButton, mAssistButtonParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds FLAG_LAYOUT_NO_LIMITS so the button may be placed partly off screen, such as rawX -10;
     * the point is not saved.
     */
    public void updateHideAssistButtonPos(int x, int y) {
        if (((Activity) mContext).isFinishing()) {
            return;
        }
        mAssistButtonParams.x = x;
        mAssistButtonParams.y = y;
        mAssistButtonParams.flags = LayoutParams.FLAG_NOT_FOCUSABLE | LayoutParams.FLAG_NOT_TOUCH_MODAL |
                LayoutParams.FLAG_LAYOUT_NO_LIMITS;

        try {
            mWindowManager.updateViewLayout(mAssistButton, mAssistButtonParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Applies the no-limits flags at the button's current position without moving it.
     */
    public void updateHidingAssistButtonPos() {
        if (((Activity) mContext).isFinishing()) {
            return;
        }
        mAssistButtonParams.flags = LayoutParams.FLAG_NOT_FOCUSABLE | LayoutParams.FLAG_NOT_TOUCH_MODAL |
                LayoutParams.FLAG_LAYOUT_NO_LIMITS;

        try {
            mWindowManager.updateViewLayout(mAssistButton, mAssistButtonParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Same as updateHideAssistButtonPos: moves the button with no-limits flags and saves nothing.
     */
    public void updateAlphaAssistButtonPos(int x, int y) {
        if (((Activity) mContext).isFinishing()) {
            return;
        }
        mAssistButtonParams.x = x;
        mAssistButtonParams.y = y;
        mAssistButtonParams.flags = LayoutParams.FLAG_NOT_FOCUSABLE | LayoutParams.FLAG_NOT_TOUCH_MODAL |
                LayoutParams.FLAG_LAYOUT_NO_LIMITS;

        try {
            mWindowManager.updateViewLayout(mAssistButton, mAssistButtonParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Moves the button with the normal on-screen flags but, unlike updateAssistButtonPos, neither
     * clamps nor saves the point.
     */
    public void updateRotateAssistButtonPos(int x, int y) {
        if (((Activity) mContext).isFinishing()) {
            return;
        }
        mAssistButtonParams.x = x;
        mAssistButtonParams.y = y;
        mAssistButtonParams.flags = LayoutParams.FLAG_NOT_FOCUSABLE | LayoutParams.FLAG_NOT_TOUCH_MODAL;

        try {
            mWindowManager.updateViewLayout(mAssistButton, mAssistButtonParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the default display of the instance's WindowManager, while getGetDisplayWidth reads
     * the context's display metrics.
     */
    public int getLcdWidth() {
        return mWindowManager.getDefaultDisplay().getWidth();
    }

    public int getLcdHeight() {
        return mWindowManager.getDefaultDisplay().getHeight();
    }

    /**
     * Measured sizes are 0 until the button has been measured by a layout pass.
     */
    public int getAssistWidth() {
        return mAssistButton.getMeasuredWidth();
    }

    public int getAssistHeight() {
        return mAssistButton.getMeasuredHeight();
    }

    public int getStatusHeight() {
        return mAssistButton.getStatusHeight();
    }

    /**
     * Reads heightPixels from the context's resources and logs it on each call, which
     * showAssistPanel makes many times.
     */
    public int getGetDisplayHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        dm = mContext.getResources().getDisplayMetrics();
        VivoLog.e("--------height: -----------" + dm.heightPixels);
        return dm.heightPixels;
    }

    public int getGetDisplayWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        dm = mContext.getResources().getDisplayMetrics();
        VivoLog.e("--------width: -----------" + dm.widthPixels);
        return dm.widthPixels;
    }

    /**
     * Both notification setters forward the count to the panel unchanged.
     */
    public void setPersonalShowNotification(int number) {
        mPanel.setPersonalShowNotification(number);
    }

    public void setGiftShowNotification(int number) {
        mPanel.setGiftShowNotification(number);
    }

    /**
     * Does nothing when no panel is shown or the activity is finishing; in the finishing case
     * mPanelShown stays true.
     */
    public void hideAssistPanel() {
        if (!mPanelShown) {
            return;
        }
        if (((Activity) mContext).isFinishing()) {
            return;
        }
        try {
            mWindowManager.removeView(mPanelView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The flag clears even if removeView threw, then the button is told the panel closed and
        // shows its notification icon again.
        mPanelShown = false;
        mAssistButton.OnAssistViewHideAssistPanelClickListener();
        mAssistButton.showNotificationIcon();
    }

    @Override
    public void onDragStateChanaged(int state) {
        if (state == 0) {
            if (mPanelShown) {
                hideAssistPanel();
            }
        }
    }

    public void hideAssistButtonNotification() {
        mAssistButton.hideNotificationIcon();
    }

    /**
     * The flag clears even when removeView throws, so a later showAssistButton will add the view
     * again.
     */
    public void hideAssistButton() {
        if (((Activity) mContext).isFinishing()) {
            return;
        }
        if (mButtonShown) {
            try {
                mWindowManager.removeView(mAssistButton);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mButtonShown = false;
    }

    /**
     * Stops the button's tasks and clears every static reference, so the next getInstance builds a
     * new manager; attached windows are not removed here, which removeVmView does.
     */
    public void removeAssistButton() {
        mAssistButton.stopAllTask();
        sInstance = null;
        mBackgroundAssistButton = null;
        mBackgroundAssistButtonParams = null;
        sWindowManager = null;
    }

    /**
     * Removes the windows synchronously; one try covers both, so if removing the button throws,
     * the panel stays attached and its flag stays set.
     */
    public void removeVmView() {
        VivoLog.e("AssistWindowManager", "---removeVmView-----mButtonShown： " + mButtonShown + " mPanelShown: " + mPanelShown);
        try {
            if (mButtonShown) {
                mWindowManager.removeViewImmediate(mAssistButton);
                mButtonShown = false;
            }
            if (mPanelShown) {
                mWindowManager.removeViewImmediate(mPanelView);
                mPanelShown = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives callers the panel built in the constructor for changing its items or state directly.
     */
    public Panel getPanel() {
        return mPanel;
    }
}
