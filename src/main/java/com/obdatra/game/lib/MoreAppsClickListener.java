/*
 * Row click handler for the more-apps list that opens the row's package through
 * MarketHelper.showApp, using the adapter's activity.
 */
package com.obdatra.game.lib;

import android.view.View;

final class MoreAppsClickListener implements View.OnClickListener
{
    private MoreAppsAdapter adapter;
    private final MoreAppsViewHolder holder;

    MoreAppsClickListener(MoreAppsAdapter adapter, MoreAppsViewHolder holder)
    {
        this.adapter = adapter;
        this.holder = holder;
    }

    public final void onClick(View view)
    {
        MarketHelper.showApp(this.adapter.activity, this.holder.packageName, false);
    }
}
