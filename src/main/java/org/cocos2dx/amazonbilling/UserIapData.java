package org.cocos2dx.amazonbilling;

/**
 * The Amazon user of the in-app purchases: id and marketplace.
 */
public class UserIapData
{
	private final String mAmazonUserId;
	private final String mAmazonMarketplace;

	public UserIapData(String amazonUserId, String amazonMarketplace)
	{
		mAmazonUserId = amazonUserId;
		mAmazonMarketplace = amazonMarketplace;
	}

	public String getAmazonUserId() { return mAmazonUserId; }
}
