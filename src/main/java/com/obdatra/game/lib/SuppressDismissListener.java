/*
 * Sets "dontshowagain" and dismisses MarketHelper's static rate dialog, leaving the activity
 * running.
 */
package com.obdatra.game.lib;

import android.app.Activity;
import android.content.DialogInterface;

final class SuppressDismissListener implements DialogInterface.OnClickListener
{
    private final Activity activity;

    SuppressDismissListener(Activity activity)
    {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        AppHelper.setFlagTrue(this.activity, "dontshowagain", true);
        MarketHelper.rateDialog.dismiss();
    }
}
