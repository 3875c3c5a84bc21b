/*
 * Handler for the begin dialog's button that dismisses the helper's begin dialog and appends the
 * app's package to the ";"-joined "haveshowedapp" preference. It then opens the app through
 * MarketHelper.showApp.
 */
package com.obdatra.game.lib;

import android.content.DialogInterface;

final class ShowAppListener implements DialogInterface.OnClickListener
{
    private OnlineHelper helper;
    private final AppInfo app;

    ShowAppListener(OnlineHelper helper, AppInfo app)
    {
        this.helper = helper;
        this.app = app;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        this.helper.beginDialog.dismiss();
        // From "" the stored value becomes ";pkg", then ";pkg;pkg2"; duplicates are appended
        // again.
        String shown = AppHelper.getStringPref(this.helper.activity, "haveshowedapp", "");
        AppHelper.setStringPref(this.helper.activity, "haveshowedapp", shown + ";" + this.app.packageName);
        MarketHelper.showApp(this.helper.activity, this.app.packageName, false);
    }
}
