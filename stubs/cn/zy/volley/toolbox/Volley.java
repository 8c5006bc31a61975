// Stand-in for the maker's repackaged Volley (cn.zy.volley, not served): a queue on the served Volley 1.0.19.
package cn.zy.volley.toolbox;

import android.content.Context;

import cn.zy.volley.RequestQueue;

public class Volley {

	public static RequestQueue newRequestQueue(Context context) {
		return new RequestQueue(com.android.volley.toolbox.Volley.newRequestQueue(context));
	}
}
