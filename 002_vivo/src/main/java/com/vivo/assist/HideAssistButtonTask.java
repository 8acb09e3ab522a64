/*
 * Posted by the check task; hides the assist button through the service's window manager.
 */
package com.vivo.assist;

final class HideAssistButtonTask implements Runnable{

	private AssistCheckTask task;
	
	HideAssistButtonTask(AssistCheckTask t){
		task=t;
	}
	
	@Override
	public final void run() {
		task.service.windowManager.hideAssistButton();
	}

}
