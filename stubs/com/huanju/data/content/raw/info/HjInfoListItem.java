/*
 * Stand-in for the strategy-content SDK's HjInfoListItem: one row of a strategy or review list, as
 * HjDataClient hands it to an IHjRequestItemListListener. The content SDK is absent here.
 */
package com.huanju.data.content.raw.info;

public class HjInfoListItem {

    public String id;
    public String title;
    /** When the item was written, in milliseconds since 1970. */
    public long ctime;
    /** How many times the item was viewed. */
    public long vcnt;
}
