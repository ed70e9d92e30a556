// Stand-in for the Play Store's billing service: a plain local stand-in; there is no store here, so it answers unpaid.
package com.android.vending.billing;

import android.os.Bundle;
import android.os.RemoteException;

public class IInAppBillingService {
	/** Billing unavailable (3), with no buy intent. */
	public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
			String developerPayload) throws RemoteException {
		Bundle bundle = new Bundle();
		bundle.putInt("RESPONSE_CODE", 3);
		return bundle;
	}
}
