// Stand-in for Amazon's in-app purchasing SDK (see PurchasingService).
package com.amazon.device.iap;

import com.amazon.device.iap.model.*;

public interface PurchasingListener
{
	void onProductDataResponse(ProductDataResponse response);
	void onUserDataResponse(UserDataResponse response);
	void onPurchaseUpdatesResponse(PurchaseUpdatesResponse response);
	void onPurchaseResponse(PurchaseResponse response);
}
