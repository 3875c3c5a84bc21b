/*
 * Handler for the begin dialog's button that dismisses the helper's begin dialog and records the
 * app as shown, without opening it.
 */
package com.obdatra.game.lib;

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

    public final void onClick(DialogInterface dialog, int which)
    {
        this.helper.beginDialog.dismiss();
        String shown = AppHelper.getStringPref(this.helper.activity, "haveshowedapp", "");
        // Appends with a ";" separator, so "" becomes ";pkg" and then ";pkg;pkg2"; duplicates are
        // not checked.
        AppHelper.setStringPref(this.helper.activity, "haveshowedapp", shown + ";" + this.app.packageName);
    }
}
