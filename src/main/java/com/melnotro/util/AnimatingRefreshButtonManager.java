/*
 * Replaces the menu item's action view with a small ProgressBar when a refresh begins and clears
 * it when the refresh ends. The state is kept in a public flag, which callers can read to avoid
 * starting a second refresh while one is running.
 */
package com.melnotro.util;

import android.app.Activity;
import android.view.MenuItem;
import android.widget.ProgressBar;

/**
 * Shows a spinning view in place of a refresh item's icon while a refresh runs.
 */
public class AnimatingRefreshButtonManager {

    public boolean mIsRefreshInProgress;

    private final Activity mActivity;
    private final MenuItem mRefreshItem;

    public AnimatingRefreshButtonManager(Activity activity, MenuItem refreshItem) {
        mActivity = activity;
        mRefreshItem = refreshItem;
    }

    public void onRefreshBeginning() {
        mIsRefreshInProgress = true;
        mRefreshItem.setActionView(new ProgressBar(mActivity, null, android.R.attr.progressBarStyleSmall));
    }

    public void onRefreshComplete() {
        mIsRefreshInProgress = false;
        // Setting the action view to null brings back the item's normal icon.
        mRefreshItem.setActionView(null);
    }
}
