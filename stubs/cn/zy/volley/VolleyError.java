// Stand-in for the maker's repackaged Volley (cn.zy.volley, not served): a Volley error; errors of the
// served Volley 1.0.19 reach cn.zy listeners wrapped in one (the original as its cause).
package cn.zy.volley;

public class VolleyError extends com.android.volley.VolleyError {

	public VolleyError() {
	}

	public VolleyError(String message) {
		super(message);
	}

	public VolleyError(String message, Throwable cause) {
		super(message, cause);
	}
}
