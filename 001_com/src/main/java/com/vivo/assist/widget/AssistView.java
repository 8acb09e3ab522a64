/*
 * Implements a draggable floating assist button: the constructor inflates its layout and shows a
 * notification icon when any of three static flags is set, and onTouchEvent moves the button
 * through AssistWindowManager once a drag passes a 10-pixel threshold. On release it either docks
 * to the left or right edge, when within 150 pixels of it, and starts a 2-second hide timer, or
 * stays where it is and starts a 3-second fade timer. Five java.util.Timer fields drive delayed
 * and repeating tasks. Each stop method cancels its timer and nulls it, so the matching start
 * method builds a new one. Touch position is kept in static rawX and rawY, shared by all
 * instances, with rawY measured below the status bar.
 */
package com.vivo.assist.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.vivo.account.base.Utils.MResource;
import com.vivo.account.base.accounts.BBKAccountManager;
import com.vivo.assist.AssistWindowManager;
import com.vivo.assist.align.AlignStrategy;
import com.vivo.assist.align.AlignStrategyFactory;
import com.vivo.assist.util.LogUtil;

import java.util.Timer;

public class AssistView
  extends FrameLayout
{
  /**
   * Bitmask read by isAlign and replaced by the align strategy in setAlignPosition. The initial 5
   * has bits 1 and 4 set, so isAlign(1) and isAlign(4) are true and isAlign(2) is false until the
   * first alignment.
   */
  private int alignFlags = 5;
  private AlignStrategy alignStrategy;
  Context context;
  private Timer hideTimer;
  Timer alphaTimer;
  private Timer updateTimer;
  private Timer hideUpdateTimer;
  private Timer bgLayoutHideTimer;
  /**
   * Finger position at ACTION_DOWN, after the status-bar shift, and -1 until the first down;
   * ACTION_MOVE measures drag distance from here.
   */
  private int downX = -1;
  private int downY = -1;
  /**
   * Told 0 when a drag begins and 1 when it ends; it may be null, and every call site checks for
   * that.
   */
  private OnDragStateChangedListener dragListener;
  AssistWindowManager assistWindowManager;
  /**
   * Set from small_window_layout's layout params in the constructor, so each new instance
   * overwrites the shared values.
   */
  public static int viewWidth = 0;
  public static int coordinateX = 0;
  public static int coordinateY = 0;
  /**
   * Flags shared by all instances: when any of the three is true the notification icon is shown.
   * setAssistBg rewrites personalShowNotification from the account state, while the gift and
   * activity flags are only read in this class.
   */
  public static Boolean onConfiguration = Boolean.valueOf(false);
  public static Boolean giftShowNotification = Boolean.valueOf(false);
  public static Boolean activityShowNotification = Boolean.valueOf(false);
  public static Boolean personalShowNotification = Boolean.valueOf(false);
  /**
   * Docked x position: -10 after a left dock and display width minus the view width after a right
   * dock in onTouchEvent.
   */
  public int hidex = -10;
  /**
   * While true, onTouchEvent consumes every event and does nothing else.
   */
  boolean hiding = false;
  boolean idle = true;
  boolean hidePanelClicked = false;
  private boolean mHided = false;
  private boolean mAlignInProgress = false;
  /**
   * Which edge the button is docked to; the docking branches set at most one of them. misLeftAlign
   * is static and so shared by all instances, unlike misRightAlign. startHideUpdateTask picks the
   * side background from these.
   */
  public boolean misRightAlign = false;
  public static boolean misLeftAlign = false;
  /**
   * Set as soon as a fade is scheduled, not when it runs. The next touch resets it and clears the
   * layout's animation.
   */
  private boolean alphaHided = false;
  private boolean alphaPending = false;
  private int lastX = 0;
  private int movedX = 0;
  private int movedY = 0;
  private int starty = 0;
  /**
   * Drag threshold in pixels, set to 10 in the constructor; a move counts as a drag only when its
   * straight-line distance from the down point exceeds it.
   */
  private int minDragDistance = -1;
  /**
   * True once the current gesture has passed the drag threshold. It decides whether UP, CANCEL and
   * OUTSIDE end a drag or fall through to the superclass.
   */
  private boolean moved = false;
  /**
   * Starts at 0. getStatusHeight only does its lookup when this is 0, so the constructor's call
   * reads the real status bar height.
   */
  int statusHeight = 0;
  /**
   * Last touch point, static and therefore shared. rawY is already reduced by statusHeight, and
   * the docking branches overwrite rawX with -10 or with the display width plus 10.
   */
  public static int rawX = 0;
  public static int rawY = 0;
  private LinearLayout smallWindowLayout;
  LinearLayout hideLayout;
  final int[] screenLocation = new int[2];
  public static int viewHeight;
  private View.OnLayoutChangeListener layoutChangeListener = new LayoutChangeListener(this);
  Handler handler = new AssistViewHandler(this);
  
  public AssistView(Context context, AssistWindowManager assistWindowManager)
  {
    super(context);
    new GestureHelper(this);
    this.context = context;
    this.minDragDistance = 10;
    this.statusHeight = getStatusHeight();
    // Inflates into this view itself, so the findViewById calls that follow can find the layout's
    // children.
    LayoutInflater.from(context).inflate(MResource.getIdByName(context, "layout", "float_window_small"), this);
    addOnLayoutChangeListener(this.layoutChangeListener);
    this.smallWindowLayout = ((LinearLayout)findViewById(MResource.getIdByName(context, "id", "small_window_layout")));
    this.hideLayout = ((LinearLayout)findViewById(MResource.getIdByName(context, "id", "small_window_layout_hide")));
    Log.i("AssistView", "AssistView" + this.smallWindowLayout);
    // Reads the declared layout width and height rather than a measured size, since nothing has
    // been laid out yet.
    viewWidth = this.smallWindowLayout.getLayoutParams().width;
    viewHeight = this.smallWindowLayout.getLayoutParams().height;
    Log.i("AssistService", "giftShowNotification" + giftShowNotification + "activityShowNotification" + activityShowNotification);
    // The icon shows if any of the three notification flags is set.
    if ((giftShowNotification.booleanValue()) || (activityShowNotification.booleanValue()) || (personalShowNotification.booleanValue())) {
      ((ImageView)findViewById(MResource.getIdByName(context, "id", "float_window_notification_icon_right"))).setVisibility(View.VISIBLE);
    } else {
      ((ImageView)findViewById(MResource.getIdByName(context, "id", "float_window_notification_icon_right"))).setVisibility(View.GONE);
    }
    this.alignStrategy = AlignStrategyFactory.createAlignStrategy();
    this.assistWindowManager = assistWindowManager;
    // Created here; startUpdateTask reuses it until stopUpdateTask cancels and nulls it, after
    // which a new one is made.
    this.updateTimer = new Timer();
  }
  
  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    Log.i("AssistView", "mHiding" + this.hiding + "mShowingfalse" + "event.getAction()" + event.getAction());
    // A hiding button swallows the event before any timer or drag state is touched.
    if (this.hiding)
    {
      Log.i("AssistView", " mAssistiveManager.removeAssistButton()");
      return true;
    }
    // Unless hiding, every touch cancels the pending edge hide and the repeating position updates.
    stopTask();
    stopUpdateTask();
    if (this.alphaHided)
    {
      this.alphaHided = false;
      ((LinearLayout)findViewById(MResource.getIdByName(this.context, "id", "small_window_layout"))).clearAnimation();
    }
    this.idle = false;
    this.hidePanelClicked = false;
    // Runs on every event, each MOVE included: it restores the orange background, clears
    // animations, resets the button position through the manager and refreshes the notification
    // state.
    setAssistBg();
    stopAssistBgLayoutHideTask();
    int action = event.getAction();
    this.rawX = ((int)event.getRawX());
    // Shifting by the status-bar height puts touch y in the same space as the rect filled by
    // getRectInFrame.
    this.rawY = ((int)event.getRawY() - this.statusHeight);
    String actionName;
    int dx;
    int dy;
    int distance;
    switch (action)
    {
    default: 
      actionName = null;
      break;
    case MotionEvent.ACTION_OUTSIDE: 
      actionName = "ACTION_OUTSIDE";
      if (this.moved)
      {
        LogUtil.touchEvent("AssistivePoint onTouchEvent action = " + actionName + " at (" + this.rawX + "," + this.rawY + ")");
        if (this.dragListener != null) {
          this.dragListener.onDragStateChanaged(1);
        }
        this.moved = false;
        return true;
      }
      break;
    case MotionEvent.ACTION_DOWN: 
      actionName = "ACTION_DOWN";
      this.movedX = this.rawX;
      this.starty = this.rawY;
      this.downX = this.rawX;
      this.downY = this.rawY;
      this.moved = false;
      break;
    case MotionEvent.ACTION_MOVE: 
      actionName = "ACTION_MOVE";
      dx = this.rawX - this.downX;
      dy = this.rawY - this.downY;
      // Example: dx 6 and dy 8 give 10, which is not above the threshold of 10, so nothing moves;
      // dx 9 and dy 9 give 12 and start the drag.
      distance = (int)Math.hypot(dx, dy);
      this.movedX = this.rawX;
      this.movedY = (this.rawY - this.starty);
      LogUtil.touchEvent("AssistivePoint move dx = " + dx + " dy = " + dy + " d = " + distance + " mindistance = " + this.minDragDistance
          + "rawX" + this.rawX + "mDownX" + this.downX + "mHided" + this.mHided + "rawY" + this.rawY
          + "mHiding" + this.hiding + "mShowingfalse" + "getWidth()/ 2" + getWidth() / 2);
      // Only start dragging once the finger has moved past the minimum distance
      if ((action == 2) && (distance > this.minDragDistance))
      {
        LogUtil.touchEvent("ACTION_MOVEmMovedX10" + "mMovedX2" + this.movedX + "mMovedY1" + this.movedY + "mMovedY2" + this.starty);
        LogUtil.touchEvent("AssistivePoint move distance > mindistance so move it and cancel");
        // Centres the button on the finger by offsetting half the view's width and height.
        this.assistWindowManager.updateAssistButtonPos(this.rawX - getWidth() / 2, this.rawY - getHeight() / 2);
        // The drag-start callback fires only on the first move past the threshold in a gesture.
        if ((!this.moved) && (this.dragListener != null)) {
          this.dragListener.onDragStateChanaged(0);
        }
        this.moved = true;
      }
      break;
    case MotionEvent.ACTION_UP: 
      actionName = "ACTION_UP";
      Log.i("AssistView", "mHiding" + this.hiding + "mShowingfalse" + "event.getAction()" + event.getAction() + "mMoved" + this.moved);
      // A tap without a drag skips this block and reaches super.onTouchEvent, so normal click
      // handling applies.
      if (this.moved)
      {
        LogUtil.touchEvent("AssistivePoint onTouchEvent action = " + actionName + "mMovedX10" + "mMovedX2" + this.movedX + "rawY" + this.rawY + "rawX" + this.rawX);
        this.moved = false;
        if (this.dragListener != null) {
          this.dragListener.onDragStateChanaged(1);
        }
        this.assistWindowManager.updateAssistButtonPos(this.rawX - getWidth() / 2, this.rawY - getHeight() / 2);
        Log.i("AssistView", "eig");
        // Snap to the nearest screen edge when released close to it
        if (this.rawX < 150)
        {
          // Within 150 px of the left edge: the fade timer is dropped and the 2-second hide timer
          // starts.
          Log.i("AssistView", "nin");
          stopAlphaTask();
          startTask();
          this.misRightAlign = false;
          misLeftAlign = true;
          this.rawX = -10;
          this.hidex = -10;
        }
        else if (this.rawX > this.assistWindowManager.getGetDisplayWidth() - 150)
        {
          // Example: on a 1080-wide display a release at x 1000 exceeds 930, so the button docks
          // right with rawX 1090 and hidex 1080 minus the view width.
          Log.i("AssistView", "ten");
          stopAlphaTask();
          startTask();
          misLeftAlign = false;
          this.misRightAlign = true;
          this.rawX = (10 + this.assistWindowManager.getGetDisplayWidth());
          this.hidex = (this.assistWindowManager.getGetDisplayWidth() - getWidth());
        }
        else
        {
          // Between the two bands the button stays where released; any hide is cancelled and it
          // fades after 3 seconds.
          Log.i("AssistView", "ele");
          this.misRightAlign = false;
          misLeftAlign = false;
          stopTask();
          startAlphaTask();
        }
        return true;
      }
      break;
    case MotionEvent.ACTION_CANCEL: 
      actionName = "ACTION_CANCEL";
      if (this.moved)
      {
        LogUtil.touchEvent("AssistivePoint onTouchEvent action = " + actionName + " at (" + this.rawX + "," + this.rawY + ")");
        this.moved = false;
        if (this.dragListener != null) {
          this.dragListener.onDragStateChanaged(1);
        }
        this.assistWindowManager.updateAssistButtonPos(this.rawX - getWidth() / 2, this.rawY - getHeight() / 2);
        // Cancel uses a 100-pixel band instead of 150 and leaves the alignment flags and hidex
        // unchanged.
        if ((this.rawX < 100) | (this.rawX > this.assistWindowManager.getGetDisplayWidth() - 100)) {
          startTask();
        } else {
          startAlphaTask();
        }
        return true;
      }
      Log.i("AssistView", "ACTION_CANCEL" + isAlign(1));
      break;
    }
    LogUtil.touchEvent("AssistivePoint onTouchEvent action = " + actionName + " at (" + this.rawX + "," + this.rawY + ")");
    return super.onTouchEvent(event);
  }
  
  /**
   * Left empty without calling super, so FrameLayout's drawable-state refresh never runs for this
   * view.
   */
  protected void drawableStateChanged() {}
  
  @Override
  protected void onConfigurationChanged(Configuration configuration)
  {
    super.onConfigurationChanged(configuration);
    LogUtil.touchEvent("Point onConfigurationChanged START");
    LogUtil.touchEvent("Point onConfigurationChanged END");
    // getStatusHeight only looks the value up while statusHeight is 0, so this keeps the cached
    // height unless the first lookup failed.
    this.statusHeight = getStatusHeight();
    // On API 17 and below, a button in the middle band restarts the 3-second fade after the
    // change.
    if ((Build.VERSION.SDK_INT <= 17) && (this.rawX >= 150) && (this.rawX <= this.assistWindowManager.getGetDisplayWidth() - 150))
    {
      Log.i("AssistView", "ele");
      this.misRightAlign = false;
      misLeftAlign = false;
      stopTask();
      startAlphaTask();
    }
  }
  
  /**
   * Fills the given rect with the view's on-screen bounds, its top shifted up by statusHeight to
   * match the rawY space used in onTouchEvent.
   */
  public void getRectInFrame(Rect rect)
  {
    int[] location = new int[2];
    getLocationOnScreen(location);
    rect.top = (location[1] - this.statusHeight);
    rect.left = location[0];
    rect.bottom = (rect.top + getHeight());
    rect.right = (rect.left + getWidth());
  }
  
  public int getStatusHeight()
  {
    // The lookup runs only while no height is cached. If reflection throws, the value stays 0 and
    // is retried on the next call.
    if (this.statusHeight == 0)
    {
      // Reads the hidden status_bar_height dimension via reflection
      try
      {
        Class dimenClass = Class.forName("com.android.internal.R$dimen");
        int id = ((Integer)dimenClass.getField("status_bar_height").get(dimenClass.newInstance())).intValue();
        this.statusHeight = getResources().getDimensionPixelSize(id);
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    LogUtil.display("getStatusHeight() " + this.statusHeight);
    return this.statusHeight;
  }
  
  public void startAssistBgLayoutHideTask()
  {
    Log.i("AssistView", "startTask");
    // A java.util.Timer cannot schedule after cancel, which is why each stop method nulls its
    // field and the start methods create a fresh timer.
    if (this.bgLayoutHideTimer == null) {
      this.bgLayoutHideTimer = new Timer();
    }
    // Runs AlphaAnimationTask once after 300 ms; a second call before it fires schedules another
    // run on the same timer.
    this.bgLayoutHideTimer.schedule(new AlphaAnimationTask(this), 300L);
  }
  
  public void stopAssistBgLayoutHideTask()
  {
    if (this.bgLayoutHideTimer != null) {
      this.bgLayoutHideTimer.cancel();
    }
    this.bgLayoutHideTimer = null;
  }
  
  public void startTask()
  {
    Log.i("AssistView", "startTask");
    if (this.hideTimer == null) {
      this.hideTimer = new Timer();
    }
    // FirstLoadingTask runs once, 2 seconds later, unless stopTask cancels it first, which
    // onTouchEvent does on every touch.
    this.hideTimer.schedule(new FirstLoadingTask(this), 2000L);
  }
  
  public void startUpdateTask()
  {
    if (this.updateTimer == null) {
      this.updateTimer = new Timer();
    }
    Log.i("AssistView", "startUpdateTask");
    // PositionUpdateTask runs every 5 ms after a 10 ms delay until stopUpdateTask; each extra call
    // adds another repeating task to the same timer.
    this.updateTimer.scheduleAtFixedRate(new PositionUpdateTask(this), 10L, 5L);
  }
  
  public void stopUpdateTask()
  {
    Log.i("AssistView", "stopUpdateTask");
    if (this.updateTimer != null)
    {
      this.updateTimer.cancel();
      this.updateTimer = null;
    }
  }
  
  public void startHideUpdateTask()
  {
    Log.i("AssistView", "startHideUpdateTask");
    if (this.hideUpdateTimer == null) {
      this.hideUpdateTimer = new Timer();
    }
    // Chooses the side-specific background and hides the hide layout. With neither side set, the
    // background is left as it is, but the task is still scheduled.
    if (misLeftAlign)
    {
      this.smallWindowLayout.setBackgroundDrawable(getResources().getDrawable(MResource.getIdByName(this.context, "drawable", "float_view_bg_hide")));
      this.hideLayout.clearAnimation();
      
      this.hideLayout.setVisibility(View.GONE);
    }
    else if (this.misRightAlign)
    {
      this.smallWindowLayout.setBackgroundDrawable(getResources().getDrawable(MResource.getIdByName(this.context, "drawable", "float_view_bg_hide_right")));
      this.hideLayout.clearAnimation();
      this.hideLayout.setVisibility(View.GONE);
    }
    // HideAlignTask repeats every 5 ms until stopHideUpdateTask cancels the timer.
    this.hideUpdateTimer.scheduleAtFixedRate(new HideAlignTask(this), 10L, 5L);
  }
  
  public void stopHideUpdateTask()
  {
    Log.i("AssistView", "startTask");
    if (this.hideUpdateTimer != null)
    {
      this.hideUpdateTimer.cancel();
      this.hideUpdateTimer = null;
    }
  }
  
  public void stopTask()
  {
    if (this.hideTimer != null) {
      this.hideTimer.cancel();
    }
    this.hideTimer = null;
  }
  
  public void stopAllTask()
  {
    // Cancels four timers; bgLayoutHideTimer is handled only by stopAssistBgLayoutHideTask.
    stopUpdateTask();
    stopHideUpdateTask();
    stopTask();
    stopAlphaTask();
  }
  
  public void startAlphaTask()
  {
    Log.i("AssistView", "startAlphaTask");
    if (this.alphaTimer == null) {
      this.alphaTimer = new Timer();
    }
    this.alphaHided = true;
    // HideAnimationTask runs once after 3 seconds; stopAlphaTask cancels it but does not reset
    // alphaHided.
    this.alphaTimer.schedule(new HideAnimationTask(this), 3000L);
  }
  
  public void stopAlphaTask()
  {
    Log.i("AssistView", "stopAlphaTask");
    if (this.alphaTimer != null) {
      this.alphaTimer.cancel();
    }
    this.alphaTimer = null;
  }
  
  public boolean isAlign(int align)
  {
    // Bitwise test, so a mask with several bits gives true when any one of them is set in
    // alignFlags.
    if ((this.alignFlags & align) != 0) {
      return true;
    }
    return false;
  }
  
  public boolean getHided()
  {
    return this.mHided;
  }
  
  public boolean getAlphaHided()
  {
    return this.alphaHided;
  }
  
  public View getview()
  {
    return this;
  }
  
  public void setAssistBg()
  {
    
    this.smallWindowLayout.setBackgroundDrawable(getResources().getDrawable(MResource.getIdByName(this.context, "drawable", "float_view_bg_orange")));
    ((ImageView)findViewById(MResource.getIdByName(this.context, "id", "float_window_notification_icon_right"))).clearAnimation();
    this.smallWindowLayout.clearAnimation();
    this.hideLayout.clearAnimation();

    // Because onTouchEvent calls this method, the manager resets the button position on every
    // touch event.
    this.assistWindowManager.resetAssistButtonPos();
    this.hideLayout.setVisibility(View.VISIBLE);
    // A visitor account turns the personal flag on. The 0 and 8 passed to the manager are the
    // values of View.VISIBLE and View.GONE.
    if (new BBKAccountManager(this.context).getVisitor())
    {
      personalShowNotification = Boolean.valueOf(true);
      this.assistWindowManager.setPersonalShowNotification(0);
    }
    else
    {
      personalShowNotification = Boolean.valueOf(false);
      this.assistWindowManager.setPersonalShowNotification(8);
    }
    if (giftShowNotification.booleanValue()) {
      this.assistWindowManager.setGiftShowNotification(0);
    } else {
      this.assistWindowManager.setGiftShowNotification(8);
    }
    Log.i("setAssistBg", "" + giftShowNotification + activityShowNotification + personalShowNotification);
    
    
    // showNotificationIcon and hideNotificationIcon both re-test this condition, so the icon ends
    // visible when any flag is set and gone otherwise; only the hide path also clears its
    // animation.
    if ((giftShowNotification.booleanValue()) || (activityShowNotification.booleanValue()) || (personalShowNotification.booleanValue())) 
    {
      showNotificationIcon();
    } 
    else 
    {
      hideNotificationIcon();
    }
  }
  
  public void showNotificationIcon()
  {
    // Sets visibility from the three flags, so this also hides the icon when none is set.
    if ((giftShowNotification.booleanValue()) || (activityShowNotification.booleanValue()) || (personalShowNotification.booleanValue())) {
      ((ImageView)findViewById(MResource.getIdByName(this.context, "id", "float_window_notification_icon_right"))).setVisibility(View.VISIBLE);
    } else {
      ((ImageView)findViewById(MResource.getIdByName(this.context, "id", "float_window_notification_icon_right"))).setVisibility(View.GONE);
    }
  }
  
  public void hideNotificationIcon()
  {
    // Keeps the icon visible while any flag is set; only when all three are false does it clear
    // the animation and hide the icon.
    if ((giftShowNotification.booleanValue()) || (activityShowNotification.booleanValue()) || (personalShowNotification.booleanValue()))
    {
      ((ImageView)findViewById(MResource.getIdByName(this.context, "id", "float_window_notification_icon_right"))).setVisibility(View.VISIBLE);
    }
    else
    {
      ((ImageView)findViewById(MResource.getIdByName(this.context, "id", "float_window_notification_icon_right"))).clearAnimation();
      ((ImageView)findViewById(MResource.getIdByName(this.context, "id", "float_window_notification_icon_right"))).setVisibility(View.GONE);
    }
    Log.i("setAssistBg", "hideNotificationIcon" + giftShowNotification + activityShowNotification + personalShowNotification);
  }
  
  /**
   * Hides the icon whatever the flags say and leaves the flags unchanged.
   */
  public void showAssistPanehideNotificationIcon()
  {
    ((ImageView)findViewById(MResource.getIdByName(this.context, "id", "float_window_notification_icon_right"))).setVisibility(View.GONE);
    Log.i("setAssistBg", "hideNotificationIcon" + giftShowNotification + activityShowNotification + personalShowNotification);
  }
  
  public void setHided(boolean hided)
  {
    this.mHided = hided;
  }
  
  /**
   * Docks the button against the nearer side edge at its row (the align strategy moves it) and
   * keeps the sides the strategy reports in alignFlags, which isAlign tests.
   */
  public void setAlignPosition(int y)
  {
    this.alignFlags = this.alignStrategy.align(this.context, this, this.assistWindowManager, this.rawX, y);
  }
  
  /**
   * Applies the same edge bands as a drag release, using the last rawX, but also sets
   * hidePanelClicked and leaves hidex as it was.
   */
  public void OnAssistViewHideAssistPanelClickListener()
  {
    Log.i("AssistView", "OnAssistViewClickListener--mHided" + this.mHided + "mShowingfalse");
    // The left branch returns early; the right and middle branches simply leave the if-else.
    if (this.rawX < 150)
    {
      Log.i("AssistView", "nin");
      stopAlphaTask();
      startTask();
      this.misRightAlign = false;
      misLeftAlign = true;
      this.hidePanelClicked = true;
      this.rawX = -10;
      return;
    }
    if (this.rawX > this.assistWindowManager.getGetDisplayWidth() - 150)
    {
      Log.i("AssistView", "ten");
      stopAlphaTask();
      startTask();
      misLeftAlign = false;
      this.misRightAlign = true;
      this.hidePanelClicked = true;
      this.rawX = (10 + this.assistWindowManager.getGetDisplayWidth());
    }
    else
    {
      Log.i("AssistView", "ele");
      this.misRightAlign = false;
      misLeftAlign = false;
      stopTask();
      startAlphaTask();
    }
  }
  
  public void setOnDragListener(OnDragStateChangedListener listener)
  {
    this.dragListener = listener;
  }
  
  /**
   * State 0 marks a drag start and 1 a drag end, sent on UP, CANCEL or OUTSIDE after a drag.
   */
  public static abstract interface OnDragStateChangedListener
  {
    public abstract void onDragStateChanaged(int state);
  }
}
