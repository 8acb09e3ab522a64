/*
 * Runs the assist button's motion and fade steps, one step per message posted by the timer tasks,
 * on the thread whose Looper it was created on. Messages 2 and 5 each move the shared static
 * AssistView.rawX by one pixel and push the new position to the window manager, so a slide moves
 * one pixel per period of the posting task. When a slide reaches its threshold, the handler swaps
 * tasks itself: 2 starts the hide update task, and 5 clears the hidden flag and stops that task.
 * The idle flag decides the x math: when idle, rawX is the window x; otherwise the window sits
 * width/2 to the left of rawX.
 */
package com.vivo.assist.widget;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.vivo.account.base.Utils.MResource;

/**
 * Drives the assist button: sliding it towards the screen edge to hide it (2),
 * sliding it back out (5) and its fade animations (6, 7).
 */
final class AssistViewHandler extends Handler {
	private AssistView assistView;

	AssistViewHandler(AssistView assistView) {
		// The no-argument Handler constructor binds to the calling thread's Looper, so this object
		// must be built on a thread that has one, and view calls in handleMessage then run on that
		// thread.
		super();
		this.assistView = assistView;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		Log.i("AssistView", "msg.what" + msg.what);
		switch (msg.what) {
		// Places the button half off the left edge and centres it vertically on rawY; for width
		// 100, height 80 and rawY 500, the window goes to (-50, 460).
		case 1:
			TranslateAnimation translateAnimation = new TranslateAnimation(
					0.1f, 100, 0.1f, 100);
			translateAnimation.setDuration(1000);

			AlphaAnimation alphaAnimation = new AlphaAnimation(0.1f, 1.0f);

			assistView.startAnimation(alphaAnimation);
			assistView.assistWindowManager.updateHideAssistButtonPos(-assistView.getWidth() / 2,
					AssistView.rawY - assistView.getHeight() / 2);
			break;
		case 2:
			Log.i("AssistView", "AssistView" + AssistView.misLeftAlign
					+ "misRightAlign" + assistView.misRightAlign + "hidex"
					+ assistView.hidex + "getWidth() / 2"
					+ assistView.getWidth() / 2 + "mShowPanelLoading"
					+ assistView.hidePanelClicked);
			// misLeftAlign is read as a static and misRightAlign per instance; if both are true,
			// only this left branch runs.
			if (AssistView.misLeftAlign) {
				AssistView.rawX = AssistView.rawX - 1;
				Log.i("AssistivePoint" + "misLeftAlign", "rawY  - getHeight() / 2"
						+ (AssistView.rawY - assistView.getHeight() / 2) + "rawX" + AssistView.rawX
						+ "getWidth() / 2"
						+ assistView.getWidth() / 2 + "mShowPanelLoading" + assistView.hidePanelClicked);
				// Both modes stop when the window x would reach -width. Idle uses rawX as x and
				// stops at rawX <= -width; non-idle subtracts width/2 and stops at rawX <=
				// -width/2. For width 100, idle stops at rawX -100, and non-idle stops at rawX
				// -50, which is window x -100.
				if(assistView.idle) {
					if (AssistView.rawX <=-assistView.getWidth()) {
						assistView.stopTask();
						assistView.stopUpdateTask();
						assistView.startHideUpdateTask();
						
						// The break skips the position update, so the window keeps its previous
						// position even though rawX has already moved one more pixel.
						break;
					}
				} else {
					if (!assistView.idle) {
						if (AssistView.rawX <= -(assistView.getWidth() / 2)) {
							assistView.stopTask();
							assistView.stopUpdateTask();
							assistView.startHideUpdateTask();
							
							break;
						}
					}
				}
				assistView.setAlignPosition(AssistView.rawY);
				// Only the y value, index 1, is used below, so non-idle moves keep the view's
				// current vertical screen position rather than rawY.
				assistView.getLocationOnScreen(assistView.screenLocation);
				Log.i("AssistivePoint" + "misLeftAlign", "location[1]" + assistView.screenLocation[1]);
				if(assistView.idle) {
					assistView.assistWindowManager.updateHideAssistButtonPos(
							AssistView.rawX, AssistView.rawY);
				} else {
					if (assistView.hidePanelClicked) {
						assistView.assistWindowManager.updateHideAssistButtonPos(
								AssistView.rawX - assistView.getWidth() / 2,
								assistView.screenLocation[1]);
					} else {
						 assistView.assistWindowManager.updateHideAssistButtonPos(
								 AssistView.rawX - assistView.getWidth() / 2, assistView.screenLocation[1]);
					}
				}
			} else if (assistView.misRightAlign) {
				AssistView.rawX = AssistView.rawX + 1;
				Log.i("AssistivePoint" + "misRightAlign", "rawY  - getHeight() / 2"
						+ (AssistView.rawY - assistView.getHeight() / 2) + "rawX" + AssistView.rawX
						+ "getWidth() / 2"
						+ assistView.getWidth() / 2);
				// These are the mirrored thresholds: idle stops at rawX >= displayWidth - width/2,
				// and non-idle stops at rawX >= displayWidth + width/2, where the window x equals
				// displayWidth. With displayWidth 1080 and width 100, idle stops at rawX 1030 and
				// non-idle at 1130.
				if(assistView.idle) {
					if (AssistView.rawX >= (assistView.assistWindowManager.getGetDisplayWidth() - assistView
							.getWidth() / 2)) {
						assistView.stopTask();
						assistView.stopUpdateTask();
						assistView.startHideUpdateTask();
						
						break;
					}
				} else {
					if (!assistView.idle && AssistView.rawX >= 
							assistView.assistWindowManager.getGetDisplayWidth() + (assistView.getWidth() / 2)) {
						assistView.stopTask();
						assistView.stopUpdateTask();
						assistView.startHideUpdateTask();
						
						break;
					}
				}
				
				assistView.getLocationOnScreen(assistView.screenLocation);
				assistView.setAlignPosition(AssistView.rawY);
				if (assistView.idle) {
					assistView.assistWindowManager.updateHideAssistButtonPos(
							AssistView.rawX, AssistView.rawY);
				} else {
					if (assistView.hidePanelClicked) {
						assistView.assistWindowManager.updateHideAssistButtonPos(
								AssistView.rawX - assistView.getWidth() / 2,
								assistView.screenLocation[1]);
					} else {
						assistView.assistWindowManager.updateHideAssistButtonPos(
								AssistView.rawX - assistView.getWidth() / 2, assistView.screenLocation[1]);
					}
				}
			}
			break;
		// Same placement as case 1, half off the left edge and centred on rawY, but no animation
		// is started.
		case 3:
			assistView.assistWindowManager.updateHideAssistButtonPos(-assistView.getWidth() / 2,
					AssistView.rawY - assistView.getHeight() / 2);
			break;
		// FirstLoadingTask posts this after setHided(true); the update task is started before
		// stopTask runs, which hands over to the periodic position updates.
		case 4:
			assistView.startUpdateTask();
			assistView.stopTask();
			break;
		case 5:
			// Sliding back out reverses the direction of case 2. Reaching the threshold clears
			// the hidden flag (setHided(false)) and stops the hide task, which ends the repeats of
			// message 5.
			if (AssistView.misLeftAlign) {
				AssistView.rawX = AssistView.rawX + 1;
				Log.i("AssistivePoint" + "misLeftAlign", "rawY  - getHeight() / 2"
						+ (AssistView.rawY - assistView.getHeight() / 2) + "rawX" + AssistView.rawX
						+ "getWidth()/2" + assistView.getWidth() / 2
						+ "misLeftAlign" + AssistView.rawX + "mFirstLoading" + assistView.idle
						+ "mShowPanelLoading" + assistView.hidePanelClicked + "mAssistiveManager.getGetDisplayWidth()" + assistView.assistWindowManager.getGetDisplayWidth());
				// The thresholds put the window back at x 0: idle stops at rawX >= 0, and non-idle
				// stops at rawX >= width/2, where rawX - width/2 is 0.
				if (assistView.idle) {
					if (AssistView.rawX >= 0) {

						assistView.setHided(false);
						assistView.stopHideUpdateTask();

						break;
					}
				} else {
					if (AssistView.rawX >= assistView.getWidth() / 2) {
						assistView.setHided(false);
						assistView.stopHideUpdateTask();

						break;
					}
				}

				assistView.getLocationOnScreen(assistView.screenLocation);
				if (assistView.idle) {
					assistView.assistWindowManager.updateHideAssistButtonPos(
							AssistView.rawX, AssistView.rawY);
				} else {
					if (assistView.hidePanelClicked) {
						assistView.assistWindowManager.updateHideAssistButtonPos(
								AssistView.rawX - assistView.getWidth() / 2,
								assistView.screenLocation[1]);
					} else {
						assistView.assistWindowManager.updateHideAssistButtonPos(
								AssistView.rawX - assistView.getWidth() / 2, assistView.screenLocation[1]);
					}
				}

			} else if (assistView.misRightAlign) {
				AssistView.rawX = AssistView.rawX - 1;
				Log.i("AssistivePoint" + "misRightAlign", "rawY  - getHeight() / 2"
						+ (AssistView.rawY - assistView.getHeight() / 2) + "rawX" + AssistView.rawX
						+ "getWidth()/2" + assistView.getWidth() / 2
						+ "misLeftAlign" + AssistView.rawX + "mFirstLoading" + assistView.idle
						+ "mShowPanelLoading" + assistView.hidePanelClicked + "mAssistiveManager.getGetDisplayWidth()" + assistView.assistWindowManager.getGetDisplayWidth());
				// The return stops once the window x drops below displayWidth - width. With
				// displayWidth 1080 and width 100, it stops at rawX 979 when idle and at rawX 1029
				// (window x 979) when not.
				if (assistView.idle) {
					if (AssistView.rawX < (assistView.assistWindowManager.getGetDisplayWidth() - assistView.getWidth())) {

						assistView.setHided(false);
						assistView.stopHideUpdateTask();

						break;
					}
				} else {
					if (!assistView.idle) {
						if (AssistView.rawX < (assistView.assistWindowManager.getGetDisplayWidth() - assistView
								.getWidth() / 2)) {
							assistView.setHided(false);
							assistView.stopHideUpdateTask();

							break;
						}
					}
				}
				assistView.getLocationOnScreen(assistView.screenLocation);
				// Unlike the left branch, the idle move on the right takes its y from
				// screenLocation rather than from rawY.
				if (assistView.idle) {
					Log.i("AssistivePoint" + "misRightAlign", "mFirstLoadingrawX- 165"
							+ (AssistView.rawX - 165));
					assistView.assistWindowManager.updateHideAssistButtonPos(
							AssistView.rawX, assistView.screenLocation[1]);
				} else {
					if (assistView.hidePanelClicked) {
						Log.i("AssistivePoint" + "misRightAlign", "mFirstLoadingrawX- 165"
								+ (AssistView.rawX - 165));
						assistView.assistWindowManager.updateHideAssistButtonPos(
								AssistView.rawX - assistView.getWidth() / 2,
								assistView.screenLocation[1]);
					} else {
						Log.i("AssistivePoint" + "misRightAlign", "rawX- 165"
								+ (AssistView.rawX - 165));
						assistView.assistWindowManager.updateHideAssistButtonPos(
								AssistView.rawX - assistView.getWidth() / 2, assistView.screenLocation[1]);
					}
				}

			}
			break;
			
		case 6:
			// If alphaTimer is null (the fade was stopped), the fade is skipped entirely and no tasks are stopped.
			if(null == assistView.alphaTimer) {
				return;
			}
			assistView.stopTask();
			Log.i("AssistView", "AssistView6");
			
			// Both fade-outs are looked up by resource name on every message, so each message
			// builds new Animation objects.
			Animation als = AnimationUtils.loadAnimation(
					assistView.context,
					MResource.getIdByName(assistView.context, "anim", "floatview_hide_alpha_anim"));
			
			Animation infoAls = AnimationUtils.loadAnimation(
					assistView.context,
					MResource.getIdByName(assistView.context, "anim", "floatview_notification_hide_alpha_anim"));
			
			LinearInterpolator lir = new LinearInterpolator();
			als.setInterpolator(lir);
			infoAls.setInterpolator(lir);
			
			((LinearLayout) assistView.findViewById(MResource.getIdByName(
					assistView.context, "id", "small_window_layout")))
					.startAnimation(als);
			
			// The notification icon fades only while it is VISIBLE; infoAls is the same Animation
			// instance that hideLayout starts next, so both views run one shared animation.
			if (((ImageView) assistView
					.findViewById(MResource.getIdByName(assistView.context, "id",
							"float_window_notification_icon_right")))
					.getVisibility() == View.VISIBLE) {
				((ImageView) assistView
						.findViewById(MResource.getIdByName(assistView.context, "id",
								"float_window_notification_icon_right")))
						.startAnimation(infoAls);
			}
			assistView.hideLayout.startAnimation(infoAls);
			assistView.startAssistBgLayoutHideTask();
			break;
		// Starts the same fade-in as AssistAnimationListener but does not cancel a finished
		// animation first; startAnimation replaces whatever animation hideLayout is running.
		case 7:
			Animation alphaAnimation1 = AnimationUtils
					.loadAnimation(assistView.context, MResource.getIdByName(assistView.context,
							"anim", "floatview_alpha_anim"));
			LinearInterpolator lir1 = new LinearInterpolator();
			alphaAnimation1.setInterpolator(lir1);
			assistView.hideLayout.startAnimation(alphaAnimation1);
			break;
		}
	}
}
