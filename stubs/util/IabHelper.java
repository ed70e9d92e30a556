// Stand-in for the in-app billing sample's IabHelper: a plain local stand-in bound to the local billing service, which answers unpaid.
package util;

import android.content.Context;
import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;

public class IabHelper {
	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	public boolean mSubscriptionsSupported;
	public IInAppBillingService mService = new IInAppBillingService();
	public Context mContext;
	public int mRequestCode;
	public OnIabPurchaseFinishedListener mPurchaseListener;
	public String mPurchasingItemType;
	private String mAsyncOperation;

	public IabHelper(Context context) {
		mContext = context;
	}

	/** There is no dispose here, so the helper is never disposed. */
	public void checkNotDisposed() {
	}

	/** Setup is done when the helper is made, bound to the local service. */
	public void checkSetupDone(String operation) {
	}

	public void flagStartAsync(String operation) {
		mAsyncOperation = operation;
	}

	public void flagEndAsync() {
		mAsyncOperation = null;
	}

	public static int getResponseCodeFromBundle(Bundle bundle) {
		// A code stored as a Long reads as 0 here, where the sample's helper converts it.
		return bundle.getInt("RESPONSE_CODE", 0);
	}

	public static String getResponseDesc(int code) {
		return String.valueOf(code);
	}
}
