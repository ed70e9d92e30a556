// Stand-in for Facebook's AppInviteDialog (obfuscated name): a plain local stand-in; there is no Facebook app here, so it cannot show.
package com.facebook.share.a;

import android.app.Activity;

import com.facebook.share.model.AppInviteContent;

public class a_2 {
	/** The dialog's result. */
	public static final class b {
	}

	private com.facebook.g<b> callback;

	public a_2(Activity activity) {
	}

	/** canShow: needs the Facebook app, which is not here. */
	public static boolean c() {
		return false;
	}

	/** registerCallback */
	public void a(com.facebook.b.f callbackManager, com.facebook.g<b> pCallback) {
		callback = pCallback;
	}

	/** show: without the Facebook app the invite fails, and the callback hears of it. */
	public void a(AppInviteContent content) {
		if (callback != null) {
			callback.c();
		}
	}
}
