/*
 * Holds version details (version string, URL, file name, size, hash and memo) parsed from a JSON
 * string. create returns null when the text is not a JSON object and otherwise fills each field
 * with opt getters.
 */
package com.velvovik.library.data;

import org.json.JSONObject;

public class VersionData extends BaseData {

	private static final String KeyUrl = "url";
	private static final String KeyVersion = "version";
	private static final String KeyFilename = "filename";
	private static final String KeyFilesize = "filesize";
	private static final String KeyFilehash = "filehash";
	private static final String KeyMemo = "memo";

	private String version;
	private String url;
	private String filename;
	private long filesize;
	private String filehash;
	private String memo;

	public long getFilesize() {
		return filesize;
	}

	public void setFilesize(long filesize) {
		this.filesize = filesize;
	}

	public String getFilename() {
		return filename;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}

	public String getFilehash() {
		return filehash;
	}

	public void setFilehash(String filehash) {
		this.filehash = filehash;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	/**
	 * Any parse exception, including a null or empty argument, is caught and turned into a null
	 * result.
	 */
	public static VersionData create(String jsonString) {
		VersionData versionData;
		JSONObject jsonObject;

		try {
			jsonObject = new JSONObject(jsonString);
		} catch (Exception e) {
			jsonObject = null;
		}

		if (jsonObject != null) {

			versionData = new VersionData();
			versionData.setUrl(jsonObject.optString(KeyUrl));
			versionData.setVersion(jsonObject.optString(KeyVersion));
			versionData.setUrl(jsonObject.optString(KeyUrl));
			versionData.setFilename(jsonObject.optString(KeyFilename));
			versionData.setMemo(jsonObject.optString(KeyMemo));
			versionData.setFilehash(jsonObject.optString(KeyFilehash));
			// optLong keeps sizes above the int range intact; a missing or non-numeric filesize
			// gives 0.
			versionData.setFilesize(jsonObject.optLong(KeyFilesize));

		} else {
			versionData = null;
		}
		return versionData;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
