/*
 * Pairs a storage path with a checked flag, both taken from the constructor and changed only
 * through the setters. The "" default is always replaced by the constructor's path.
 */
package com.velvovik.library.data;

public class GridItemData {
	private String mSdCardPath = "";
	private boolean isChecked = false;


	public GridItemData(String path, boolean check){
		mSdCardPath = path;
		this.isChecked = check;
	}

	public String getSdCardPath() {
		return mSdCardPath;
	}

	public void setSdCardPath(String name) {
		mSdCardPath = name;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public void setChecked(boolean choose) {
		this.isChecked = choose;
	}

}
