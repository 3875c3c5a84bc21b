/*
 * mobileCore callback that finishes the helper's activity on any confirmation, whatever type is
 * reported.
 */
package com.obdatra.game.lib;

import com.ironsource.mobilcore.CallbackResponse;

final class FinishOnConfirmListener implements CallbackResponse
{
    private OnlineHelper helper;

    FinishOnConfirmListener(OnlineHelper helper)
    {
        this.helper = helper;
    }

    public final void onConfirmation(TYPE type)
    {
        this.helper.activity.finish();
    }
}
