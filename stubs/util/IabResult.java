// Stand-in for the in-app billing sample's IabResult: a plain local stand-in holding a response code and message.
package util;

public class IabResult {
	private final int mResponse;
	private final String mMessage;

	public IabResult(int response, String message) {
		mResponse = response;
		mMessage = message;
	}
}
