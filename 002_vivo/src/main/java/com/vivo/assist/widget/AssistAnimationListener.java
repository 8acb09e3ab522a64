/*
 * Restarts the hideLayout fade-in each time an animation it listens to ends. The ended animation
 * is cancelled, and floatview_alpha_anim, found by resource name, is started with a linear
 * interpolator. The work matches message 7 in AssistViewHandler, but here it runs from the
 * animation callback rather than from a timer.
 */
package com.vivo.assist.widget;

import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.vivo.account.base.Utils.MResource;

final class AssistAnimationListener implements
		AnimationListener {
	private AssistView assistView;

	AssistAnimationListener(AssistView assistView) {
		this.assistView = assistView;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// The finished animation is cancelled before the fade-in starts on hideLayout.
		animation.cancel();
		Animation alphaAnimation1 = AnimationUtils
				.loadAnimation(
						assistView.context,
						MResource.getIdByName(assistView.context, "anim",
								"floatview_alpha_anim"));
		// Linear interpolation keeps the alpha change at a constant rate over the animation's
		// duration.
		LinearInterpolator lir1 = new LinearInterpolator();
		alphaAnimation1.setInterpolator(lir1);
		// This replaces any animation still attached to hideLayout.
		assistView.hideLayout.startAnimation(alphaAnimation1);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
