/*
 * Holds one promotional activity: a title, a description, an image address, a link, an on/off
 * flag, and start and end times. The times stay plain strings, so no parsing or time-zone handling
 * happens here. ExcitingActivities carries a list of these.
 */
package cn.alrivik.app.api.entity;

public class Activities {

	private String Description;
	/**
	 * This is a primitive boolean, so it reads false unless a setter assigns it.
	 */
	private boolean Enable;
	private String EndTime;
	private String ImgUrl;
	private String StartTime;
	private String Title;
	private String Url;

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public boolean isEnable() {
		return Enable;
	}

	public void setEnable(boolean enable) {
		Enable = enable;
	}

	public String getImgUrl() {
		return ImgUrl;
	}

	public void setImgUrl(String imgUrl) {
		ImgUrl = imgUrl;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public String getUrl() {
		return Url;
	}

	public void setUrl(String url) {
		Url = url;
	}

	public String getStartTime() {
		return StartTime;
	}

	public void setStartTime(String startTime) {
		StartTime = startTime;
	}

	public String getEndTime() {
		return EndTime;
	}

	public void setEndTime(String endTime) {
		EndTime = endTime;
	}

	@Override
	public String toString() {
		// Prints the fields in a different order from the order they are declared in.
		return "Activities [Description=" + Description + ", Enable="
				+ Enable + ", ImgUrl=" + ImgUrl + ", Title=" + Title + ", Url="
				+ Url + ", StartTime=" + StartTime + ", EndTime=" + EndTime
				+ "]";
	}

}
