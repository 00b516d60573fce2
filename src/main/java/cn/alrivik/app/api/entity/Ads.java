/*
 * Banner response: the ApiResult status fields plus a list of AdItem entries.
 */
package cn.alrivik.app.api.entity;

import java.util.List;

public class Ads extends ApiResult{

	private List<AdItem> Items;

	public List<AdItem> getItems() {
		return Items;
	}

	public void setItems(List<AdItem> items) {
		Items = items;
	}

	@Override
	public String toString() {
		// Prints only the items and leaves out the inherited status fields.
		return "Ads [Items=" + Items + "]";
	}

	
}
