/*
 * Row click handler for the exit list that opens the row's package through MarketHelper.showApp,
 * using the adapter's context.
 */
package com.obdatra.game.lib;

import android.view.View;

final class ExitItemClickListener implements View.OnClickListener
{
    private ExitListAdapter adapter;
    private final ExitViewHolder holder;

    ExitItemClickListener(ExitListAdapter adapter, ExitViewHolder holder)
    {
        this.adapter = adapter;
        this.holder = holder;
    }

    public final void onClick(View view)
    {
        MarketHelper.showApp(this.adapter.context, this.holder.packageName, false);
    }
}
