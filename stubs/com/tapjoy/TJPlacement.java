// Stand-in for Tapjoy's placement: a plain local stand-in with no offers; a request is only marked.
package com.tapjoy;

public class TJPlacement {
	private boolean contentRequested;

	public void requestContent() {
		contentRequested = true;
	}

	public boolean isContentRequested() {
		return contentRequested;
	}
}
