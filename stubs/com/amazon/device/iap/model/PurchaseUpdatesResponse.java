// Stand-in for Amazon's in-app purchasing SDK (see PurchasingService).
package com.amazon.device.iap.model;

import java.util.List;

public record PurchaseUpdatesResponse(List<Receipt> getReceipts, RequestStatus getRequestStatus)
{
	public enum RequestStatus { SUCCESSFUL, FAILED, NOT_SUPPORTED }
}
