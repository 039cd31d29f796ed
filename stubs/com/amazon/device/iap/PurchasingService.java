/*
 * Stand-in for Amazon's in-app purchasing SDK and store, which no registry serves. Its catalog is
 * amazon.sdktester.json in the external storage; it answers at once, and unpaid.
 */
package com.amazon.device.iap;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.amazon.device.iap.model.*;

import java.io.File;
import java.nio.file.Files;
import java.util.*;

import org.json.JSONObject;

public final class PurchasingService
{
	private static PurchasingListener sListener;

	public static void registerListener(Context context, PurchasingListener listener)
	{
		sListener = listener;
	}

	public static RequestId getProductData(Set<String> skus)
	{
		JSONObject catalog = readCatalog();
		Map<String, Product> products = new HashMap<String, Product>();
		Set<String> unavailableSkus = new HashSet<String>();
		for (String sku : skus)
		{
			JSONObject item = (null == catalog) ? null : catalog.optJSONObject(sku);
			if (null == item)
			{
				unavailableSkus.add(sku);
				continue;
			}
			products.put(sku, new Product(sku, ProductType.valueOf(item.optString("itemType")),
					item.optString("description"), item.optString("price"), item.optString("title")));
		}
		sListener.onProductDataResponse(new ProductDataResponse(products, unavailableSkus, (null == catalog)
				? ProductDataResponse.RequestStatus.FAILED : ProductDataResponse.RequestStatus.SUCCESSFUL));
		return new RequestId();
	}

	public static RequestId getUserData()
	{
		sListener.onUserDataResponse(new UserDataResponse(localUser(), UserDataResponse.RequestStatus.SUCCESSFUL));
		return new RequestId();
	}

	public static RequestId getPurchaseUpdates(boolean reset)
	{
		// Ignores reset and always reports no receipts, where Amazon's service returns the user's
		// purchases, from the start when reset is true.
		sListener.onPurchaseUpdatesResponse(new PurchaseUpdatesResponse(new ArrayList<Receipt>(), PurchaseUpdatesResponse.RequestStatus.SUCCESSFUL));
		return new RequestId();
	}

	public static RequestId purchase(String sku)
	{
		RequestId id = new RequestId();
		JSONObject catalog = readCatalog();
		Receipt receipt = new Receipt(id.toString(), sku, new Date(), false);
		sListener.onPurchaseResponse(new PurchaseResponse(id, localUser(), receipt, (null != catalog && catalog.has(sku))
				? PurchaseResponse.RequestStatus.FAILED : PurchaseResponse.RequestStatus.INVALID_SKU));
		return id;
	}

	public static void notifyFulfillment(String receiptId, FulfillmentResult result)
	{
		// Only logs the result, where Amazon's service reports the fulfillment to the store.
		Log.i("PurchasingService", "notifyFulfillment: " + receiptId + " " + result);
	}

	private static UserData localUser()
	{
		return new UserData("local-user", Locale.getDefault().getCountry());
	}

	private static JSONObject readCatalog()
	{
		try
		{
			File file = new File(Environment.getExternalStorageDirectory(), "amazon.sdktester.json");
			return new JSONObject(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
		}
		catch (Exception e)
		{
			return null;
		}
	}
}
