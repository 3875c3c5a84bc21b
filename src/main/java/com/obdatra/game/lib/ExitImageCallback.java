/*
 * Image-load callback for the exit list that puts a loaded bitmap into its ImageView; a null
 * bitmap leaves the view unchanged.
 */
package com.obdatra.game.lib;

import android.graphics.Bitmap;
import android.widget.ImageView;

final class ExitImageCallback implements ImageLoadCallback
{
    ExitImageCallback(ExitListAdapter adapter)
    {
    }

    public final void onImageLoaded(Bitmap bitmap, ImageView imageView)
    {
        if(bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }

    }
}
