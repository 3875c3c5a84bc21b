package com.obdatra.game.lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Lists AppInfo items copied at construction, so later changes to the caller's list do not show.
 */
public final class ExitListAdapter extends BaseAdapter
{
    Context context;
    private ArrayList items = new ArrayList();

    public ExitListAdapter(Context context, ArrayList apps)
    {
        super();
        this.context = context;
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
        return position;
    }

    public final View getView(int position, View view, ViewGroup parent)
    {
        // Each call inflates a new row and ignores the passed view.
        AppHelper helper = new AppHelper();
        LayoutInflater inflater = LayoutInflater.from(this.context);
        int layoutId = AppHelper.getLayoutResId(this.context, "gmoreapp_list_item");
        View itemView = inflater.inflate(layoutId, null);
        ExitViewHolder holder = new ExitViewHolder(this);
        ImageView iconView = (ImageView)itemView.findViewById(AppHelper.getIdResId(this.context, "game_icon"));
        holder.icon = iconView;
        TextView nameView = (TextView)itemView.findViewById(AppHelper.getIdResId(this.context, "game_name"));
        holder.name = nameView;
        TextView descriptionView = (TextView)itemView.findViewById(AppHelper.getIdResId(this.context, "game_des"));
        holder.description = descriptionView;
        AppInfo info = (AppInfo)this.items.get(position);
        // A null item keeps the layout's default texts, and holder.packageName stays null for the
        // click listener.
        if(info != null)
        {
            String title = info.title;
            holder.name.setText(title);
            String packageName = info.packageName;
            holder.packageName = packageName;
            Context itemContext = this.context;
            String iconPackage = info.packageName;
            String iconUrl = info.iconUrl;
            ImageView targetIcon = holder.icon;
            ExitImageCallback callback = new ExitImageCallback(this);
            // A bitmap returned now is set at once. Otherwise ExitImageCallback sets the icon if
            // it is handed one later.
            Bitmap bitmap = helper.loadBitmap(itemContext, iconPackage, iconUrl, targetIcon, callback);
            if(bitmap != null)
            {
                ImageView loadedIcon = holder.icon;
                loadedIcon.setImageBitmap(bitmap);
            }

            StringBuilder viewMessage = new StringBuilder("appdes ");
            TextView loggedView = holder.description;
            // This logs the TextView object, not its text.
            String viewLine = viewMessage.append(loggedView).toString();
            Log.v("ExitListAdapter", viewLine);
            StringBuilder descriptionMessage = new StringBuilder("info.des ");
            String loggedDescription = info.description;
            String descriptionLine = descriptionMessage.append(loggedDescription).toString();
            Log.v("ExitListAdapter", descriptionLine);
            TextView targetDescription = holder.description;
            String description = info.description;
            targetDescription.setText(description);
        }

        // The listener reads holder.packageName at click time, not now.
        ExitItemClickListener listener = new ExitItemClickListener(this, holder);
        itemView.setOnClickListener(listener);
        return itemView;
    }
}
