/*
 * Holds an id, a name and a long time value. id and name start as empty strings rather than null.
 */
package com.vivo.account.base;

public class MenuItem {

	private String id  = "";
	private String name = "";
	private long time;
	
	public long getTime() {
		return time;
	}
	public void setTime(long time) {
		this.time = time;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	 
	
}
