/*
 * Turns store product details and purchases into one-line JSON objects for the C++ side, and
 * declares the native calls that pass such text, or the end of an asynchronous step, across.
 */
package org.cocos2dx.billing;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The bridge to the game's C++ side, which gets the store's answers as JSON, one object a line.
 */
public class LLStoreHelp
{
	public static native void cppStoreListResponse(String productList);
	public static native void cppPurchasedSku(String purchases);
	public static native void cppBillingAsyncProcessDidEnd();

	public static String stringWithDetails(String productId, String title, String price, String description,
			String type, String localizedPrice, String currencyCode)
	{
		return toJson("productId", productId, "title", title, "price", price, "description", description,
				"type", type, "localizedPrice", localizedPrice, "currencyCode", currencyCode);
	}

	public static String stringWithPurchase(String productId, String purchaseDate, String state, String uniqueId,
			String signature)
	{
		return toJson("productId", productId, "purchaseDate", purchaseDate, "state", state,
				"uniqueId", uniqueId, "signature", signature);
	}

	// Keys and values in turn
	private static String toJson(String... pairs)
	{
		// Insertion order keeps the keys as passed, productId first; an odd count of arguments
		// throws when the last key looks for its value.
		Map<String, String> map = new LinkedHashMap<String, String>();
		for (int i = 0; i < pairs.length; i += 2)
		{
			map.put(pairs[i], pairs[i + 1]);
		}
		// The trailing newline lets several objects share one string and still be split by line.
		return new JSONObject(map).toString() + "\n";
	}
}
