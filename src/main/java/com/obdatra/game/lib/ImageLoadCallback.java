/*
 * Receives a loaded bitmap, which may be null, and its target view.
 */
package com.obdatra.game.lib;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface ImageLoadCallback
{
    void onImageLoaded(Bitmap bitmap, ImageView imageView);
}
