/*
 * Per-row references to the icon, title and description views, plus the package name that the
 * row's click listener opens.
 */
package com.obdatra.game.lib;

import android.widget.ImageView;
import android.widget.TextView;

final class ExitViewHolder
{
    public ImageView icon;
    public TextView name;
    public String packageName;
    public TextView description;

    ExitViewHolder(ExitListAdapter adapter)
    {
    }
}
