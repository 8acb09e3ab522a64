/*
 * Stand-in for the strategy-content SDK's HjRequestFrom: which screen a request comes from, as
 * HJDataUtil, InfoMoreListFragment and the detail screens name it. The content SDK is absent here.
 */
package com.huanju.data.content.raw;

public enum HjRequestFrom {
    hj_default,
    hj_floating,
    hj_more,
    hj_tag,
    hj_search,
    hj_gamedetial
}
