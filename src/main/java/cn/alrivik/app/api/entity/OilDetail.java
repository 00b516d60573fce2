/*
 * Adds three double prices to Oil: original, actual and standard. It declares its own
 * serialVersionUID, which covers only this subclass.
 */
package cn.alrivik.app.api.entity;

public class OilDetail extends Oil {

	private static final long serialVersionUID = 1L;
	private double OriginalPrice;
	private double ActualPrice;
	private double StandardPrice;
	
	public double getOriginalPrice() {
		return OriginalPrice;
	}

	public void setOriginalPrice(double originalPrice) {
		OriginalPrice = originalPrice;
	}

	public double getActualPrice() {
		return ActualPrice;
	}

	public void setActualPrice(double actualPrice) {
		ActualPrice = actualPrice;
	}

	public double getStandardPrice() {
		return StandardPrice;
	}

	public void setStandardPrice(double standardPrice) {
		StandardPrice = standardPrice;
	}

	@Override
	public String toString() {
		// Prints only the prices and leaves out the Id, Name and Unit inherited from Oil. A log
		// line of an OilDetail therefore does not show which fuel it is.
		return "OilDetail [OriginalPrice=" + OriginalPrice + ", ActualPrice="
				+ ActualPrice + ", StandardPrice=" + StandardPrice + "]";
	}
	
	
}
