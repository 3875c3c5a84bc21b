/*
 * Dialog button handler that dismisses its dialog and then calls the helper's showAdExit with
 * false.
 */
package com.obdatra.game.lib;

import android.content.DialogInterface;

final class ShowAdExitListener implements DialogInterface.OnClickListener
{
    private final OnlineHelper helper;

    ShowAdExitListener(OnlineHelper helper)
    {
        this.helper = helper;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        this.helper.showAdExit(false);
    }
}
