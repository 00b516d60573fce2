/*
 * Response holding a list of Item entries beside the ApiResult status fields.
 */
package cn.alrivik.app.api.entity;

import java.util.List;

public class Items extends ApiResult {

	private List<Item> Items;

	public List<Item> getItems() {
		return Items;
	}

	public void setItems(List<Item> items) {
		Items = items;
	}

	

}
