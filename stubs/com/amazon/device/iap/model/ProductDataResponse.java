// Stand-in for Amazon's in-app purchasing SDK (see PurchasingService).
package com.amazon.device.iap.model;

import java.util.Map;
import java.util.Set;

public record ProductDataResponse(Map<String, Product> getProductData, Set<String> getUnavailableSkus, RequestStatus getRequestStatus)
{
	public enum RequestStatus { SUCCESSFUL, FAILED, NOT_SUPPORTED }
}
