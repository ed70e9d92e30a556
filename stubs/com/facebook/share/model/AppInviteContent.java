// Stand-in for Facebook's AppInviteContent: a plain local stand-in holding the invite's app link.
package com.facebook.share.model;

public final class AppInviteContent {
	/** Builder (obfuscated name); a is the app link URL. */
	public static final class a_2 {
		public String a;
	}

	private final String applinkUrl;

	public AppInviteContent(a_2 builder) {
		applinkUrl = builder.a;
	}
}
