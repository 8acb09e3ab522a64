/*
 * Stand-in for the strategy-content SDK's HjAlbumInfo: the album a list belongs to, a parameter of
 * IHjRequestItemListListener.onSuccess that the project's code never reads. The content SDK is
 * absent here and its stand-in keeps no albums, so it always passes null.
 */
package com.huanju.data.content.raw.info;

public class HjAlbumInfo {
}
