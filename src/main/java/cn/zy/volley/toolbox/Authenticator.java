/*
 * Contract for a source of auth tokens: fetch one, and discard one that is invalid.
 */
package cn.zy.volley.toolbox;

import cn.zy.volley.AuthFailureError;

public interface Authenticator {

	public String getAuthToken() throws AuthFailureError;

	public void invalidateAuthToken(String token);
}
