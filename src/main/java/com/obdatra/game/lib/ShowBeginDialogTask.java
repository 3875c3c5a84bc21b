/*
 * Runnable posted by OnlineHelper.showBeginMyAdDialog that creates and shows the begin dialog on
 * the handler's thread and stores it in the helper's beginDialog. It then tints the Play button
 * blue and shows any icon AppHelper.loadBitmap returns at once.
 */
package com.obdatra.game.lib;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;

final class ShowBeginDialogTask implements Runnable {
	private OnlineHelper onlineHelper;
	private final AlertDialog.Builder builder;
	private final AppInfo appItem;
	private final ImageView imageView;

	ShowBeginDialogTask(OnlineHelper onlineHelper, AlertDialog.Builder builder, AppInfo selectedApp, ImageView imageview) {
		this.onlineHelper = onlineHelper;
		this.builder = builder;
		this.appItem = selectedApp;
		this.imageView = imageview;
	}
	
	@Override
	public final void run() {
		onlineHelper.beginDialog = builder.create();
		onlineHelper.beginDialog.show();
		onlineHelper.beginDialog.getButton(DialogInterface.BUTTON_POSITIVE).getBackground()
			.setColorFilter(Color.BLUE, PorterDuff.Mode.MULTIPLY);
		// iconUrl is the package name with dots turned into underscores, so this cache key matches
		// the one loadAppList preloads.
		Bitmap bmp = new AppHelper().loadBitmap(onlineHelper.activity, appItem.packageName, appItem.iconUrl, null,
				new BeginDialogImageCallback(this, imageView));
		if (bmp != null) {
			imageView.setVisibility(View.VISIBLE);
			imageView.setImageBitmap(bmp);
		}
	}
}
