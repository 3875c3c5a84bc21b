/*
 * Shows a loaded icon in the begin dialog: a non-null bitmap makes the stored view visible and
 * sets it, while null leaves the view hidden.
 */
package com.obdatra.game.lib;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

final class BeginDialogImageCallback implements ImageLoadCallback {
	private final ImageView imageView;

	BeginDialogImageCallback(ShowBeginDialogTask task, ImageView imageview) {
		this.imageView = imageview;
	}

	@Override
	public final void onImageLoaded(Bitmap bitmap, ImageView imgView) {
		if (bitmap != null) {
			imageView.setVisibility(View.VISIBLE);
			imageView.setImageBitmap(bitmap);
		}
	}
}
