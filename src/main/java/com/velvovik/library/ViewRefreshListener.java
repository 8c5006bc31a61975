/*
 * Callbacks for refreshing user info and data and for signalling that loading starts.
 */
package com.velvovik.library;

/*
 * page refresh listener
*/
public interface ViewRefreshListener {

	public void onRefreshUserInfo();
	
	public void onRefreshData();
	
	public void onStartToLoad();
}
