// Stand-in for Amazon's in-app purchasing SDK (see PurchasingService).
package com.amazon.device.iap.model;

public record UserDataResponse(UserData getUserData, RequestStatus getRequestStatus)
{
	public enum RequestStatus { SUCCESSFUL, FAILED, NOT_SUPPORTED }
}
