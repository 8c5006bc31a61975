// Stand-in for the maker's repackaged Volley (cn.zy.volley, not served): hands on to a RequestQueue
// of the served Volley 1.0.19.
package cn.zy.volley;

public class RequestQueue {

	private final com.android.volley.RequestQueue mQueue;

	public RequestQueue(com.android.volley.RequestQueue queue) {
		mQueue = queue;
	}

	public <T> Request<T> add(Request<T> request) {
		mQueue.add(request);
		return request;
	}

	public void start() {
		mQueue.start();
	}

	public void stop() {
		mQueue.stop();
	}

	public void cancelAll(Object tag) {
		mQueue.cancelAll(tag);
	}
}
