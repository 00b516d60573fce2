/*
 * Holds one banner entry: the link to open, its title and its image address. Ads carries a list of
 * these.
 */
package cn.alrivik.app.api.entity;

public class AdItem {

	private String Url;
	private String Title;
	private String ImgUrl;

	public String getUrl() {
		return Url;
	}

	public void setUrl(String url) {
		Url = url;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getImgUrl() {
		return ImgUrl;
	}

	public void setImgUrl(String imgUrl) {
		ImgUrl = imgUrl;
	}

	@Override
	public String toString() {
		// Fields that were never set print as the text null.
		return "AdItem [Url=" + Url + ", Title=" + Title + ", ImgUrl=" + ImgUrl
				+ "]";
	}

}
