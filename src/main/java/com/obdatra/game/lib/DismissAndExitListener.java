/*
 * Rate-dialog button handler that dismisses the rate dialog, sets the "dontshowagain" flag and
 * finishes the activity.
 */
package com.obdatra.game.lib;

import android.app.Activity;
import android.content.DialogInterface;

final class DismissAndExitListener implements DialogInterface.OnClickListener
{
    private final Activity activity;

    DismissAndExitListener(Activity activity)
    {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        // Dismisses MarketHelper's static rate dialog, not the dialog argument.
        MarketHelper.rateDialog.dismiss();
        AppHelper.setFlagTrue(this.activity, "dontshowagain", true);
        this.activity.finish();
    }
}
