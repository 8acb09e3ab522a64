/*
 * Timer job that checks whether the app is in the foreground and posts a hide or show button task
 * to the service's handler.
 */
package com.vivo.assist;

import java.util.TimerTask;

final class AssistCheckTask extends TimerTask {

	AssistService service;
	
	AssistCheckTask(AssistService s){
		super();
		service=s;
	}
	@Override
	public final void run() {
		if(!service.isAppOnForeground(service.getApplicationContext())){
			service.handler.post(new HideAssistButtonTask(this));
		}else{
			if(service.isAppOnForeground(service.getApplicationContext())){
				service.handler.post(new ShowAssistButtonTask(this));
			}
		}
	}

}
