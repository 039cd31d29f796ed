/*
 * Receives the asynchronous Amazon IAP callbacks and forwards them to the AmazonBilling given to
 * the constructor and, through LLStoreHelp, to native code. Product and user answers update the
 * billing manager. Purchase-history answers and single-purchase answers are each turned into
 * purchase strings and pushed with cppPurchasedSku, followed by cppBillingAsyncProcessDidEnd.
 * Failed history requests instead go to disableAllPurchases and send nothing to native code.
 */
package org.cocos2dx.amazonbilling;

import com.amazon.device.iap.PurchasingListener;
import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.FulfillmentResult;
import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.UserDataResponse;

import java.util.HashSet;
import java.util.Set;

import org.cocos2dx.billing.LLStoreHelp;

public class AmazonBillingListener implements PurchasingListener 
{
	private static final boolean debugClass = false;
	private static final String TAG = "cocos2dj::AmzBillList..";
	
	private final AmazonBilling mBillingManager;
	
	public AmazonBillingListener(AmazonBilling manager)
	{
		mBillingManager = manager;
	}
	
   @Override
   public void onProductDataResponse(final ProductDataResponse response) {
	   // Here, we enabled known valid SKUs and disable all unavailable
	   final ProductDataResponse.RequestStatus status = response.getRequestStatus();
	   
	   // On success, the list of recognized products is forwarded first and the unavailable SKUs
	   // second. FAILED and NOT_SUPPORTED pass null, which enablePurchaseForSkus returns on at
	   // once, and then fall through to the default break.
	   switch (status){
	    	case SUCCESSFUL:
            final Set<String> unavailableSkus = response.getUnavailableSkus();            
            // Contain the list of products recognized by store and found in
			// the available list of SKUs to checked ---
            mBillingManager.enablePurchaseForSkus(response.getProductData());            
            // Sku is unknow...
            mBillingManager.disablePurchaseForSkus(unavailableSkus);
            break;
            
	    	case FAILED:
	    	case NOT_SUPPORTED:
				mBillingManager.enablePurchaseForSkus(null);
	    	default: 
	    		break;
	    }
   }

	@Override
	public void onUserDataResponse(final UserDataResponse response) {
		final UserDataResponse.RequestStatus status = response.getRequestStatus();
	        
	    // Only these three statuses are handled, and any other status changes nothing. A success
	    // stores the user id and marketplace, and a failure clears the stored user.
	    switch (status) {
	        case SUCCESSFUL:
	                mBillingManager.setAmazonUserId(response.getUserData().getUserId(),
	                                            response.getUserData().getMarketplace());
	                break;
	
	        case FAILED:
	        case NOT_SUPPORTED:
	                mBillingManager.setAmazonUserId(null, null);             
	                break;
	    }
	}
	
    @Override
    public void onPurchaseUpdatesResponse(final PurchaseUpdatesResponse response) {
        
        final PurchaseUpdatesResponse.RequestStatus status = response.getRequestStatus();

        switch (status) {
            case SUCCESSFUL:                                              
                StringBuilder purchaseParam = new StringBuilder();
                // Cancelled receipts are skipped, and the rest are concatenated, each tagged with
                // its SKU, purchase date text and "OK". For example, two active receipts and one
                // cancelled receipt give two entries in a single cppPurchasedSku call.
                for (Receipt r : response.getReceipts()) {
                    if (!r.isCanceled())
                    {	
	                    String recStr = 	LLStoreHelp.stringWithPurchase(r.getSku(), 
								                    						r.getPurchaseDate().toString(), 
								                    						"OK", ""/*UniId*/, "");
	                    purchaseParam.append(recStr);
                    }
                }

                LLStoreHelp.cppPurchasedSku(purchaseParam.toString());

                // The end-of-process signal is sent only on this success path. The failure branch
                // below does not send it.
                LLStoreHelp.cppBillingAsyncProcessDidEnd();
                break;
                
            case FAILED:
            case NOT_SUPPORTED: 
            		mBillingManager.disableAllPurchases();
                    break;

            default:
                    break;
        }
    }
    
	@Override
	public void onPurchaseResponse(final PurchaseResponse response) {
		     
        response.getRequestId().toString();
        response.getUserData().getUserId();
        final PurchaseResponse.RequestStatus status = response.getRequestStatus();

        String purchaseState = "";
        // Each status maps to the state string that is reported later: "OK", "ALREADY" or
        // "FAILED". A status not listed leaves the string empty.
        switch (status) {
                case SUCCESSFUL:
                	purchaseState = "OK";
                	// Update IAP userId
                	mBillingManager.setAmazonUserId(response.getUserData().getUserId(),
                            						response.getUserData().getMarketplace());

                	mBillingManager.refreshLevel2Availability();
                	break;

                case ALREADY_PURCHASED:
                	purchaseState = "ALREADY";
                  break;

                // The rejected SKU is wrapped in a one-element set so that disablePurchaseForSkus,
                // which takes a set, can be reused.
                case INVALID_SKU:
                	purchaseState = "FAILED";
                	// Could not purchase this SKU. we should disable this sku
	               	Set<String> invalidSkus = new HashSet<String>();
	               	invalidSkus.add(response.getReceipt().getSku());
	               	mBillingManager.disablePurchaseForSkus(invalidSkus);
                  	break;

                case FAILED:
                case NOT_SUPPORTED:
                	purchaseState = "FAILED";
	               	mBillingManager.purchaseFailed(response.getReceipt().getSku());
                  	break;
                default:
            }   	

        // Whatever the status, the receipt's SKU and purchase date are reported with the state
        // chosen above, and then the async step is marked as ended.
        Receipt receipt = response.getReceipt();
        
		LLStoreHelp.cppPurchasedSku(LLStoreHelp.stringWithPurchase(receipt.getSku(), 
																	receipt.getPurchaseDate().toString(), 
																	purchaseState, 
																	""/*UniId*/, 
																	""));        
        LLStoreHelp.cppBillingAsyncProcessDidEnd();
        
        // Notify Amazon the purchase is fulfilled
        try{
        	// The fulfillment notice is sent for every response that reaches this point, after
        	// native code has been told. Anything thrown by the call is ignored, so the callback
        	// still returns normally.
        	PurchasingService.notifyFulfillment(receipt.getReceiptId(), FulfillmentResult.FULFILLED);
        }catch(Throwable t){}
    
	}    
}
