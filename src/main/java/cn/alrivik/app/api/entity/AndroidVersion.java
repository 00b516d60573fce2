/*
 * Describes an app release: a display version, an integer code and a download address, on top of
 * the ApiResult status fields.
 */
package cn.alrivik.app.api.entity;

public class AndroidVersion extends ApiResult {

	private static final long serialVersionUID = 1L;
	private String Version;
	/**
	 * Unlike the Version text, this is an int, so it can be compared numerically. It reads 0 when
	 * never set.
	 */
	private int VersionCode;
	private String DownloadUrl;

	public String getVersion() {
		return Version;
	}

	public void setVersion(String version) {
		Version = version;
	}

	public int getVersionCode() {
		return VersionCode;
	}

	public void setVersionCode(int versionCode) {
		VersionCode = versionCode;
	}

	public String getDownloadUrl() {
		return DownloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		DownloadUrl = downloadUrl;
	}

	@Override
	public String toString() {
		return "AndroidVersion [Version=" + Version + ", VersionCode="
				+ VersionCode + ", DownloadUrl=" + DownloadUrl + "]";
	}

}
