/*
 * Dialog button handler that dismisses its dialog and starts MoreAppsActivity from the stored
 * activity.
 */
package com.obdatra.game.lib;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

final class OpenMoreAppsListener implements DialogInterface.OnClickListener
{
    private final Activity activity;

    OpenMoreAppsListener(Activity activity)
    {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        // Explicit intent started from an activity context, so no new-task flag is needed.
        Intent intent = new Intent(this.activity, MoreAppsActivity.class);
        this.activity.startActivity(intent);
    }
}
