/*
 * Dialog button handler that only dismisses the dialog it was clicked on.
 */
package com.obdatra.game.lib;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener
{
    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
