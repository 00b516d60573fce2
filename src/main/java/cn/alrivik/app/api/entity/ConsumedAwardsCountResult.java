/*
 * Response carrying one integer count next to the ApiResult status. The count reads 0 when unset.
 */
package cn.alrivik.app.api.entity;

public class ConsumedAwardsCountResult extends ApiResult {

	private static final long serialVersionUID = 1L;

	private int Count;

	public int getCount() {
		return Count;
	}

	public void setCount(int count) {
		Count = count;
	}

	@Override
	public String toString() {
		// The printed label leaves out the Result suffix of the class name.
		return "ConsumedAwardsCount [Count=" + Count + "]";
	}

}
