/*
 * Stand-in for the strategy-content SDK's HjInfoDetail: one item's full text (HTML), as
 * HjDataClient.requestInfoDetail hands it to an IHjRequestItemDetailListener. The content SDK is
 * absent here.
 */
package com.huanju.data.content.raw.info;

public class HjInfoDetail {

    public String content;
}
