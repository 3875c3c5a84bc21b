/*
 * List adapter that shows a fixed list of apps. Each row uses the "gmoreapp_list_item" layout with
 * an icon, a title and a description. The constructor copies the given entries into the adapter's
 * own list, so later changes to the caller's list do not show. Each row gets a click listener that
 * passes the row's package name to MarketHelper.showApp.
 */
package com.obdatra.game.lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public final class ExitListAdapter extends BaseAdapter
{
    Context context;
    private ArrayList<AppInfo> items = new ArrayList<AppInfo>();

    public ExitListAdapter(Context context, ArrayList<AppInfo> apps)
    {
        super();
        this.context = context;
        // Copies the entries rather than keeping the caller's list; a null apps argument makes
        // addAll throw.
        this.items.addAll(apps);
    }

    public final int getCount()
    {
        return this.items.size();
    }

    public final Object getItem(int position)
    {
        return this.items.get(position);
    }

    public final long getItemId(int position)
    {
        // The row position doubles as its id.
        return position;
    }

    public final View getView(int position, View view, ViewGroup parent)
    {
        // Every call inflates a fresh row and does not reuse the passed view.
        AppHelper helper = new AppHelper();
        LayoutInflater inflater = LayoutInflater.from(this.context);
        int layoutId = AppHelper.getLayoutResId(this.context, "gmoreapp_list_item");
        View itemView = inflater.inflate(layoutId, null);
        ExitViewHolder holder = new ExitViewHolder(this);
        holder.icon = itemView.findViewById(AppHelper.getIdResId(this.context, "game_icon"));
        holder.name = itemView.findViewById(AppHelper.getIdResId(this.context, "game_name"));
        holder.description = itemView.findViewById(AppHelper.getIdResId(this.context, "game_des"));
        AppInfo info = this.items.get(position);
        // A null entry leaves the layout's default texts, and its click listener then gets a null
        // package name.
        if(info != null)
        {
            holder.name.setText(info.title);
            holder.packageName = info.packageName;
            // A non-null return is shown at once; the callback also sets the icon whenever it is
            // handed a non-null bitmap.
            Bitmap bitmap = helper.loadBitmap(this.context, info.packageName, info.iconUrl, holder.icon, new ExitImageCallback(this));
            if(bitmap != null)
            {
                holder.icon.setImageBitmap(bitmap);
            }

            Log.v("ExitListAdapter", "appdes " + holder.description);
            Log.v("ExitListAdapter", "info.des " + info.description);
            holder.description.setText(info.description);
        }

        itemView.setOnClickListener(new ExitItemClickListener(this, holder));
        return itemView;
    }
}
