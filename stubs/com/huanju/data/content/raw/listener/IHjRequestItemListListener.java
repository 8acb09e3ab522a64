/*
 * Stand-in for the strategy-content SDK's IHjRequestItemListListener: what HjDataClient's list and
 * search requests report to. The content SDK is absent here.
 */
package com.huanju.data.content.raw.listener;

import com.huanju.data.content.raw.info.HjAlbumInfo;

import java.util.List;

public interface IHjRequestItemListListener {

    /**
     * One page: totalCount items match in all, hasMore tells whether a later page has more; tags
     * is an ArrayList of tag names, items an ArrayList of HjInfoListItem.
     */
    void onSuccess(long totalCount, boolean hasMore, List tags, HjAlbumInfo albumInfo, List items);

    /** Nothing matches, or the page is past the last one. */
    void onEmpty();

    void onFailed(int httpStatusCode, int errorCode, String errorMessage);
}
