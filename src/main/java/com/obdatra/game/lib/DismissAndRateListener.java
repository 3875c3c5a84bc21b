/*
 * Rate-dialog button handler that dismisses MarketHelper's static rate dialog and sets the
 * "dontshowagain" flag. It then starts rating through MarketHelper.startRate and leaves the
 * activity open.
 */
package com.obdatra.game.lib;

import android.app.Activity;
import android.content.DialogInterface;

final class DismissAndRateListener implements DialogInterface.OnClickListener
{
    private final Activity activity;

    DismissAndRateListener(Activity activity)
    {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        MarketHelper.rateDialog.dismiss();
        AppHelper.setFlagTrue(this.activity, "dontshowagain", true);
        MarketHelper.startRate(this.activity);
    }
}
