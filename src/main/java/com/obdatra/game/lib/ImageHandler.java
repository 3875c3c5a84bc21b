/*
 * Handler that passes the Bitmap carried in a message's obj, together with the ImageView it was
 * built for, to an image callback.
 */
package com.obdatra.game.lib;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

final class ImageHandler extends Handler
{
    private final ImageLoadCallback callback;
    private final ImageView targetView;

    ImageHandler(AppHelper helper, ImageLoadCallback callback, ImageView view)
    {
        super();
        this.callback = callback;
        this.targetView = view;
    }

    public final void handleMessage(Message message)
    {
        // With no callback, messages are dropped; message.obj must be a Bitmap or null, or the
        // cast throws.
        if(this.callback != null) {
            this.callback.onImageLoaded((Bitmap)message.obj, this.targetView);
        }

    }
}
