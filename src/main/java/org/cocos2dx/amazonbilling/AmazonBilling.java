/*
 * Connects Amazon In-App Purchasing to the native store layer. initStore sends the item ids from
 * the store info to PurchasingService and requests product data, user data and purchase history.
 * AmazonBillingListener passes the asynchronous answers back here. Product answers are turned into
 * one concatenated string through LLStoreHelp and handed to the native side. User answers replace
 * or clear the cached UserIapData.
 */
package org.cocos2dx.amazonbilling;

import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.Product;
import com.amazon.device.iap.model.ProductType;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.UserData;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.cocos2dx.billing.LLStoreHelp;
import org.cocos2dx.billing.LLStoreInfo;
import org.cocos2dx.billing.LLStoreItem;
import org.cocos2dx.cpp.LLAppActivity;

public class AmazonBilling
{
	private static final boolean debugClass = false;
	private static final String TAG = "cocos2dj::AmazonBilling";
	
	private final LLAppActivity mActivity;
	/**
	 * Holds the current Amazon user and marketplace. It is null until a successful user-data
	 * answer arrives and is set to null again when that request fails.
	 */
	private UserIapData userIapData;
	
	/**
	 * Supplies the list of item ids that initStore sends to Amazon.
	 */
	private LLStoreInfo mStoreInfo = null;
	private boolean level2ProductAvailable;

	public AmazonBilling(LLAppActivity activity, LLStoreInfo info)
	{
		mActivity = activity;
		mStoreInfo = info;
	}
	
	public void activate()
	{
	}
	public void deactivate()
	{
	}	
	public void destroy()
	{
	}
	
	/**
	 * The ids go into a set, so a duplicate item id is sent only once. The three requests are
	 * asynchronous and their answers arrive in AmazonBillingListener. Passing true to
	 * getPurchaseUpdates asks for the full purchase history rather than only the changes since the
	 * last call.
	 */
	public void initStore()
	{
		List <LLStoreItem> storeItems = mStoreInfo.getStoreItems();
		Set<String> productSkus = new HashSet<String>();

		for (LLStoreItem item : storeItems)
		{
			productSkus.add(item.getItemId());
		}
		PurchasingService.getProductData(productSkus);
		PurchasingService.getUserData();
		PurchasingService.getPurchaseUpdates(true);
	}
	
	/**
	 * A null id clears the stored data, and a new or different id replaces it. The same id keeps
	 * the existing object, so a changed marketplace that comes with an unchanged id is not stored.
	 */
	public void setAmazonUserId(String userId, String marketplace)
	{
	    if (null == userId)
	    {
	        if (null != userIapData)
	        {
	            userIapData = null;
	        }
	    }
	    else if ((null == userIapData) || !userId.equals(userIapData.getAmazonUserId()))
	    {
	        userIapData = new UserIapData(userId, marketplace);
	    }
	}
	
	public void refreshLevel2Availability()
	{
	}
	
	/**
	 * Called by an AmazonBillingListener after it receive Amazon IAP Confirmation for valid SKUS.
     *
     * @param productMap List of Product received from Amazon.
     */
	public void enablePurchaseForSkus(Map<String, Product> productMap)
	{
		// A FAILED or NOT_SUPPORTED product answer passes null here, so in that case nothing
		// reaches the native side.
		if (null == productMap)
        {
            return;
        }
		
		//Get the iterator
	    Iterator<Map.Entry<String, Product>> it = productMap.entrySet().iterator();
	    Product p;
	    String productJSON = "", strType = "";
	    ProductType pt;
	    // Entries are appended with no separator between them, so an empty map sends an empty
	    // string.
	    StringBuilder productListJSON = new StringBuilder();
	    while(it.hasNext())
	    {
	    	Map.Entry<String, Product> pairs = it.next();
	    	p = pairs.getValue();
	    	pt = p.getProductType();
	    	strType = getIsoTypeFromProductType(pt);
	    	// The Amazon price string fills both the third and the sixth argument of
	    	// stringWithDetails, and the last argument is an empty string.
	    	productJSON = LLStoreHelp.stringWithDetails(p.getSku(), p.getTitle(), 
	    			p.getPrice(), p.getDescription(), strType, p.getPrice(), "");
	    	productListJSON.append(productJSON);
	    }
	    LLStoreHelp.cppStoreListResponse(productListJSON.toString());
	}
	
	/**
	 * Called by an AmazonBillingListener with the skus Amazon did not recognize.
     *
     * @param inValidSkus Set of skus returned from Amazon as unavailable
     */
	public void disablePurchaseForSkus(Set<String> inValidSkus)
	{
	}
	
	public void disableAllPurchases()
	{		
	}
	
	public void purchaseFailed(String sku)
	{
	}

	/**
	 * Maps an Amazon product type to the store's type string. For example, ENTITLED gives "inapp",
	 * and any value not listed gives "unknown".
	 */
	public String getIsoTypeFromProductType(ProductType t)
	{
		String strType = "";
		switch(t)
		{
		case CONSUMABLE:
			strType = "consumable";
			break;
		case ENTITLED:
			strType = "inapp";
			break;
		case SUBSCRIPTION:
			strType = "subs";
			break;
		default:
			strType = "unknown";
			break;			
		}
		return strType;
	}
	
	// Get the Amazon user data
	public UserIapData getUserIapData() { return userIapData; }
	
	private void revokeEntitlement(Receipt receipt, String userId)
    {
    }

    private void saveEntitlementPurchase(Receipt receipt, String userId)
    {
    }
    
    /*
     * Receipt verification is not implemented; every receipt is accepted.
     */
    private boolean verifyReceiptFromYourService(final String receiptId, final UserData userData)
    {
        return true;
    }
    
    private void handleEntitlementPurchase(Receipt receipt, UserData userData)
    {
    }
    
    private void grantEntitlementPurchase(Receipt receipt, UserData userData)
    {
    }
}
