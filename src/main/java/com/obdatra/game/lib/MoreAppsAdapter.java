/*
 * List adapter over UpdateOnlineAppsHelper's static topApps list, so the row count and rows follow
 * that shared list as it stands at each call. Rows use the "gmoreapp_list_item" layout with an
 * icon, a title and a description. A click passes the row's package to MarketHelper.showApp.
 */
package com.obdatra.game.lib;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public final class MoreAppsAdapter extends BaseAdapter
{
    MoreAppsActivity activity;

    public MoreAppsAdapter(MoreAppsActivity activity)
    {
        super();
        this.activity = activity;
    }

    public final int getCount()
    {
        // Reads the shared list live; MoreAppsHandler installs a new adapter when the list is
        // refreshed.
        return UpdateOnlineAppsHelper.topApps.size();
    }

    public final Object getItem(int position)
    {
        return UpdateOnlineAppsHelper.topApps.get(position);
    }

    public final long getItemId(int position)
    {
        return position;
    }

    public final View getView(int position, View view, ViewGroup parent)
    {
        AppHelper helper = new AppHelper();
        // Inflates with the application context, while resource ids are looked up through the
        // activity.
        LayoutInflater inflater = LayoutInflater.from(this.activity.getApplicationContext());
        int layoutId = AppHelper.getLayoutResId(this.activity, "gmoreapp_list_item");
        View itemView = inflater.inflate(layoutId, null);
        MoreAppsViewHolder holder = new MoreAppsViewHolder(this);
        holder.icon = itemView.findViewById(AppHelper.getIdResId(this.activity, "game_icon"));
        holder.name = itemView.findViewById(AppHelper.getIdResId(this.activity, "game_name"));
        holder.description = itemView.findViewById(AppHelper.getIdResId(this.activity, "game_des"));
        // A null entry leaves the layout's default texts, and the row's click listener then gets a
        // null package name.
        AppInfo info = UpdateOnlineAppsHelper.topApps.get(position);
        if(info != null)
        {
            holder.name.setText(info.title);
            holder.packageName = info.packageName;
            holder.description.setText(info.description);
            // A non-null return is shown at once; the callback sets the icon later when it gets a
            // non-null bitmap.
            Bitmap bitmap = helper.loadBitmap(this.activity, info.packageName, info.iconUrl, holder.icon, new MoreAppsImageCallback(this));
            if(bitmap != null)
            {
                holder.icon.setImageBitmap(bitmap);
            }

        }

        itemView.setOnClickListener(new MoreAppsClickListener(this, holder));
        return itemView;
    }
}
