/*
 * Plain holder for one listed app's title, description, package name and icon URL.
 */
package com.obdatra.game.lib;

public final class AppInfo
{
    public String description;
    public String iconUrl;
    public String packageName;
    public String title;

    public AppInfo(UpdateOnlineAppsHelper helper)
    {
    }
}
