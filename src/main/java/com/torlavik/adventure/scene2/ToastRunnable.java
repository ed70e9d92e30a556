/*
 * Shows a message as a long toast on the store's activity; the store posts it through
 * runOnUiThread after coin purchases.
 */
package com.torlavik.adventure.scene2;

import android.widget.Toast;

final class ToastRunnable implements Runnable {
	final StoreScene storeScene;
	final String message;

	ToastRunnable(StoreScene pStoreScene, String message) {
		this.storeScene = pStoreScene;
		this.message = message;
	}

	@Override
	public void run() {
		Toast.makeText(
				storeScene.game.activity, message, Toast.LENGTH_LONG).show();
	}
}
