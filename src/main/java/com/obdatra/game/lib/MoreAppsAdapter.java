package com.obdatra.game.lib;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Reads UpdateOnlineAppsHelper.topApps directly, without a copy, so count and rows follow that
 * static list.
 */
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

    /**
     * Each call inflates a new row and ignores the passed view.
     */
    public final View getView(int position, View view, ViewGroup parent)
    {
        AppHelper helper = new AppHelper();
        LayoutInflater inflater = LayoutInflater.from(this.activity.getApplicationContext());
        int layoutId = AppHelper.getLayoutResId(this.activity, "gmoreapp_list_item");
        View itemView = inflater.inflate(layoutId, null);
        MoreAppsViewHolder holder = new MoreAppsViewHolder(this);
        ImageView iconView = (ImageView)itemView.findViewById(AppHelper.getIdResId(this.activity, "game_icon"));
        holder.icon = iconView;
        TextView nameView = (TextView)itemView.findViewById(AppHelper.getIdResId(this.activity, "game_name"));
        holder.name = nameView;
        TextView descriptionView = (TextView)itemView.findViewById(AppHelper.getIdResId(this.activity, "game_des"));
        holder.description = descriptionView;
        AppInfo info = (AppInfo)UpdateOnlineAppsHelper.topApps.get(position);
        // A null item leaves the default texts and a null packageName for the click listener.
        if(info != null)
        {
            String title = info.title;
            holder.name.setText(title);
            String packageName = info.packageName;
            holder.packageName = packageName;
            TextView targetDescription = holder.description;
            String description = info.description;
            targetDescription.setText(description);
            MoreAppsActivity itemActivity = this.activity;
            String iconPackage = info.packageName;
            String iconUrl = info.iconUrl;
            ImageView targetIcon = holder.icon;
            MoreAppsImageCallback callback = new MoreAppsImageCallback(this);
            // A bitmap returned now is set at once. Otherwise MoreAppsImageCallback sets the icon
            // if one arrives later.
            Bitmap bitmap = helper.loadBitmap(itemActivity, iconPackage, iconUrl, targetIcon, callback);
            if(bitmap != null)
            {
                ImageView loadedIcon = holder.icon;
                loadedIcon.setImageBitmap(bitmap);
            }

        }

        // The listener reads holder.packageName at click time.
        MoreAppsClickListener listener = new MoreAppsClickListener(this, holder);
        itemView.setOnClickListener(listener);
        return itemView;
    }
}
