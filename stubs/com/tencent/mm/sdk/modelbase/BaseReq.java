/*
 * Stand-in for the WeChat SDK's BaseReq: the request a caller hands to IWXAPI.sendReq; WeChat is
 * absent here. The project's code only passes requests along, so the class carries no members.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
