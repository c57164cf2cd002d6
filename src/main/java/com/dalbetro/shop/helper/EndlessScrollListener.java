package com.dalbetro.shop.helper;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for the next page when the user scrolls near the end of a list. The first call passes page
 * 1 (the callers have already loaded their first page and request page + 1), then 2, 3 and so on.
 * After a call nothing more is asked until the list has grown, so a page that brings no rows ends
 * the paging. The list must use a LinearLayoutManager or a GridLayoutManager; it is read on every
 * scroll, because the product lists swap between the two.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    // Rows left below the last visible one when the next page is asked for.
    private int visibleThreshold = 5;
    private int currentPage = 0;
    private int previousTotalItemCount = 0;
    // True until the rows of the first page (or of the page asked for) have arrived.
    private boolean loading = true;
    private LinearLayout bottomBar;

    public EndlessScrollListener() {
    }

    /**
     * bottomBar (the sort and layout bar of the product lists) is hidden while the user scrolls
     * down and shown again when the user scrolls up.
     */
    public EndlessScrollListener(LinearLayout bottomBar) {
        this.bottomBar = bottomBar;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (bottomBar != null) {
            if (dy > 0) {
                bottomBar.setVisibility(View.GONE);
            } else if (dy < 0) {
                bottomBar.setVisibility(View.VISIBLE);
            }
        }

        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int totalItemCount = layoutManager.getItemCount();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

        // The list was emptied (a new sort): paging starts again from the first page.
        if (totalItemCount < previousTotalItemCount) {
            currentPage = 0;
            previousTotalItemCount = totalItemCount;
            if (totalItemCount == 0) {
                loading = true;
            }
        }

        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false;
            previousTotalItemCount = totalItemCount;
        }

        // Only a scroll towards the end asks for more; the calls RecyclerView makes after a
        // layout (dy 0) do not.
        if (!loading && dy > 0 && lastVisibleItemPosition + visibleThreshold >= totalItemCount) {
            currentPage++;
            loading = true;
            onLoadMore(currentPage);
        }
    }

    /**
     * Called once each time the list is scrolled to its end, with 1 on the first call and one
     * more on each call after it.
     */
    public abstract void onLoadMore(int page);
}
