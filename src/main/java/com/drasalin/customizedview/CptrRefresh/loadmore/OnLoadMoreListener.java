/*
 * Called by PtrFrameLayout when its list reaches the end.
 */
package com.drasalin.customizedview.CptrRefresh.loadmore;

public interface OnLoadMoreListener {

    void loadMore();
}
