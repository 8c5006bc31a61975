// Stand-in for the maker's repackaged Volley (cn.zy.volley, not served): a request of the served Volley
// 1.0.19 whose errors go to a cn.zy ErrorListener.
package cn.zy.volley;

public abstract class Request<T> extends com.android.volley.Request<T> {

	public Request(int method, String url, Response.ErrorListener listener) {
		super(method, url, handOn(listener));
	}

	private static com.android.volley.Response.ErrorListener handOn(final Response.ErrorListener listener) {
		if (listener == null) {
			return null;
		}
		return new com.android.volley.Response.ErrorListener() {
			@Override
			public void onErrorResponse(com.android.volley.VolleyError error) {
				listener.onErrorResponse(error instanceof VolleyError ? (VolleyError) error
						: new VolleyError(error.getMessage(), error));
			}
		};
	}
}
