/*
 * Posted by the check task; shows the assist button at the account manager's stored coordinates,
 * each reduced by 100.
 */
package com.vivo.assist;

final class ShowAssistButtonTask implements Runnable{

	private AssistCheckTask task;
	
	ShowAssistButtonTask(AssistCheckTask t){
		task=t;
	}
	
	@Override
	public final void run() {
		task.service.windowManager.showAssistButton(task.service.accountManager.getCoordinatex() - 100, task.service.accountManager.getCoordinatey() -100);
	}

}
