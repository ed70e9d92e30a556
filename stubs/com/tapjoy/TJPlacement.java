// Stand-in for Tapjoy's placement: a plain local stand-in with no offers, so a request brings nothing.
package com.tapjoy;

public class TJPlacement {
	public void requestContent() {
	}
}
