// Stand-in for Amazon's in-app purchasing SDK (see PurchasingService).
package com.amazon.device.iap.model;

public record PurchaseResponse(RequestId getRequestId, UserData getUserData, Receipt getReceipt, RequestStatus getRequestStatus)
{
	public enum RequestStatus { SUCCESSFUL, ALREADY_PURCHASED, INVALID_SKU, FAILED, NOT_SUPPORTED }
}
