/*
 * Wraps each given id in a store item, in argument order; the getter returns that same list, not a
 * copy.
 */
package org.cocos2dx.billing;

import java.util.ArrayList;
import java.util.List;

public class LLStoreInfo
{
	private final List<LLStoreItem> mStoreItems = new ArrayList<LLStoreItem>();

	public LLStoreInfo(String... itemIds)
	{
		for (String itemId : itemIds)
		{
			mStoreItems.add(new LLStoreItem(itemId));
		}
	}

	public List<LLStoreItem> getStoreItems() { return mStoreItems; }
}
