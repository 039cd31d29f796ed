// Stand-in for Amazon's in-app purchasing SDK (see PurchasingService).
package com.amazon.device.iap.model;

public record Product(String getSku, ProductType getProductType, String getDescription, String getPrice, String getTitle)
{
}
