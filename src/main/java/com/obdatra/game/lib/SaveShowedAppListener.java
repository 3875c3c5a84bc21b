package com.obdatra.game.lib;

import android.app.Activity;
import android.content.DialogInterface;

final class SaveShowedAppListener implements DialogInterface.OnClickListener
{
    private OnlineHelper helper;
    private final AppInfo app;

    SaveShowedAppListener(OnlineHelper helper, AppInfo app)
    {
        this.helper = helper;
        this.app = app;
    }

    /**
     * Records the app as shown without opening it.
     */
    public final void onClick(DialogInterface dialog, int which)
    {
        this.helper.beginDialog.dismiss();
        String shown = AppHelper.getStringPref(this.helper.activity, "haveshowedapp", "");
        Activity activity = this.helper.activity;
        String packageName = this.app.packageName;
        // Same format as ShowAppListener: "" becomes ";a", and repeats are appended again.
        String updated = String.valueOf(shown) + ";" + packageName;
        AppHelper.setStringPref(activity, "haveshowedapp", updated);
    }
}
