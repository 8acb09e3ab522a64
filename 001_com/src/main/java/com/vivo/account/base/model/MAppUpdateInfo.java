/*
 * Holds the fields of an app update response as public fields with no logic. The int fields start
 * at -1 and the String fields at null, so those values mean a field was never filled in.
 */
package com.vivo.account.base.model;

public class MAppUpdateInfo {
	public int stat = -1;
    public int size = -1;
    public String version = null;
    public String vercode = null;
    public String msg = null;
    public String md5 = null;
    public String addTime = null;
    public String description = null;
    public String durl = null;
    public String filename = null;
    public String level = null;
    public String lowMd5 = null;
    public int mode = -1;
    public String patchFilename = null;
    public String patchMd5 = null;
    public int patchSize = -1;
    public String patchUrl = null;
    public int logswitch = -1;
    public String sendTitle;
    public String sendContent;

}
