/*
 * Sets "dontshowagain", dismisses MarketHelper's static rate dialog and finishes the activity;
 * here the flag is written before the dismiss.
 */
package com.obdatra.game.lib;

import android.app.Activity;
import android.content.DialogInterface;

final class SuppressAndExitListener implements DialogInterface.OnClickListener
{
    private final Activity activity;

    SuppressAndExitListener(Activity activity)
    {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        AppHelper.setFlagTrue(this.activity, "dontshowagain", true);
        MarketHelper.rateDialog.dismiss();
        this.activity.finish();
    }
}
