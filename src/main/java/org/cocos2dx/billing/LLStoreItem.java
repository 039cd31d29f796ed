/*
 * Holds one store item id, fixed at construction.
 */
package org.cocos2dx.billing;

public class LLStoreItem
{
	private final String mItemId;

	public LLStoreItem(String itemId)
	{
		mItemId = itemId;
	}

	public String getItemId() { return mItemId; }
}
