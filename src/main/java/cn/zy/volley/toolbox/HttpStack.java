/*
 * Contract for running a Volley request with extra headers and returning the raw Apache response.
 */
package cn.zy.volley.toolbox;

import cn.zy.volley.AuthFailureError;
import cn.zy.volley.Request;

import java.io.IOException;
import java.util.Map;

import org.apache.http.HttpResponse;

public interface HttpStack {

	public HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders)
			throws IOException, AuthFailureError;
}
