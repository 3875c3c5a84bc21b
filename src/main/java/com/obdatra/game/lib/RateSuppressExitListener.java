/*
 * Rate-dialog button handler that dismisses MarketHelper's static rate dialog, sets
 * "dontshowagain" and starts rating. It then logs a "clickrate_exit" analytics event and finishes
 * the activity.
 */
package com.obdatra.game.lib;

import android.app.Activity;
import android.content.DialogInterface;

import com.umeng.analytics.MobclickAgent;

final class RateSuppressExitListener implements DialogInterface.OnClickListener
{
    private final Activity activity;

    RateSuppressExitListener(Activity activity)
    {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        MarketHelper.rateDialog.dismiss();
        AppHelper.setFlagTrue(this.activity, "dontshowagain", true);
        MarketHelper.startRate(this.activity);
        MobclickAgent.onEvent(this.activity, "clickrate_exit");
        this.activity.finish();
    }
}
