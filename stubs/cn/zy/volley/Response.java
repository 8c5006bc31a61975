// Stand-in for the maker's repackaged Volley (cn.zy.volley, not served): the error callback of a request.
package cn.zy.volley;

public class Response {

	public interface ErrorListener {
		void onErrorResponse(VolleyError error);
	}
}
