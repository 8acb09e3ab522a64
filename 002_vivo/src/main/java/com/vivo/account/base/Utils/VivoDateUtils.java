/*
 * Turns millisecond timestamps into display text: a full date and time, or a coarse "time ago"
 * label.
 */
package com.vivo.account.base.Utils;

import java.text.SimpleDateFormat;

public class VivoDateUtils {
	/*
	*将时间戳转换为时间
	*/
	public static String formatTime(long time){
		SimpleDateFormat sdf= new SimpleDateFormat("yyyy/MM/dd HH:mm");
		return sdf.format(time);
	}
	
	//比较与现在的时间差
	public static String cmpCurTimeToLast(long lastTime){

		String time="";
		long curTime = System.currentTimeMillis();
		long intervalSeconds = (curTime - lastTime) / 1000;
		
		// Any interval under 60 seconds, including a negative one when lastTime is in the future,
		// gives "刚刚".
		if(intervalSeconds < 60){
			time="刚刚";
		}else if((intervalSeconds/60)<60){
			time=(intervalSeconds/60)+"分钟前";
		}else if(((intervalSeconds/60)/60)<24){
			// Each unit is derived from the smaller ones, with months as 30 days, and any
			// remainder rounds up: 90 minutes is 5400 seconds, then 1 hour with 30 minutes left
			// over, so "2时前".
			long h=((intervalSeconds/60)%60)>0?((intervalSeconds/60)/60+1):((intervalSeconds/60)/60);
			time=h+"时前";
		}else if((((intervalSeconds/60)/60)/24)<30){
			long d=(((intervalSeconds/60)/60)%24)>0?(((intervalSeconds/60)/60)/24+1):(((intervalSeconds/60)/60)/24);
			time=d+"天前";
		}else if(((((intervalSeconds/60)/60)/24)/30)<12){
			long M=((((intervalSeconds/60)/60)/24)%30)>0?((((intervalSeconds/60)/60)/24)/30+1):((((intervalSeconds/60)/60)/24)/30);
			time=M+"月前";
		}else{
			long Y=((((intervalSeconds/60)/60)/24)/30)%12>0?(((((intervalSeconds/60)/60)/24)/30)/12+1):(((((intervalSeconds/60)/60)/24)/30)/12);
			time=Y+"年前";
		}
return time;
	}
}
