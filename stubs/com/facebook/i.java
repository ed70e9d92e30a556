// Stand-in for Facebook's FacebookException (obfuscated name): a plain local stand-in.
package com.facebook;

public class i extends RuntimeException {
	public i(String message) {
		super(message);
	}
}
