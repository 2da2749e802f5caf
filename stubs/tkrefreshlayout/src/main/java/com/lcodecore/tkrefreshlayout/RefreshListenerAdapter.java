// Stand-in for the TwinklingRefreshLayout library (com.lcodecore.tkrefreshlayout), written for this project; only the members the app calls.
package com.lcodecore.tkrefreshlayout;

public abstract class RefreshListenerAdapter {
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
