/*
 * Rate-dialog button handler that dismisses MarketHelper's static rate dialog and sets the
 * "dontshowagain" flag. It neither finishes the activity nor starts a rating.
 */
package com.obdatra.game.lib;

import android.app.Activity;
import android.content.DialogInterface;

final class DismissSuppressListener implements DialogInterface.OnClickListener
{
    private final Activity activity;

    DismissSuppressListener(Activity activity)
    {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        MarketHelper.rateDialog.dismiss();
        AppHelper.setFlagTrue(this.activity, "dontshowagain", true);
    }
}
