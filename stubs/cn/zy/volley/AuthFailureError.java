// Stand-in for the maker's repackaged Volley (cn.zy.volley, not served): an authentication failure.
package cn.zy.volley;

public class AuthFailureError extends VolleyError {

	public AuthFailureError() {
	}

	public AuthFailureError(String message) {
		super(message);
	}
}
