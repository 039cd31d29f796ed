// Stand-in for Amazon's in-app purchasing SDK (see PurchasingService).
package com.amazon.device.iap.model;

import java.util.Date;

public record Receipt(String getReceiptId, String getSku, Date getPurchaseDate, boolean isCanceled)
{
}
