/*
 * Supplies shared helpers for activities built on BaseActionBarActivity: short toasts, debug
 * logging, a default Volley error handler, and a request queue that network() creates lazily and
 * onDestroy() tears down. Subclasses pass requests to network() and may use mErrorListener as
 * their error callback.
 */
package com.ixnezo.shoushua.Base;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import cn.zy.log.ZYLog;
import cn.zy.volley.Request;
import cn.zy.volley.RequestQueue;
import cn.zy.volley.Response;
import cn.zy.volley.VolleyError;
import cn.zy.volley.toolbox.Volley;

import com.velvovik.library.BaseActionBarActivity;

import java.util.HashMap;
import java.util.Map;

public class BaseActivity extends BaseActionBarActivity {
    Context context;
    private RequestQueue mRequestQueue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity itself serves as the context for every toast.
        context=this;
    }
    /**
     * 显示消息
     */
    protected void showToast(String content) {
        Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
    }

    /**
     * debug日志
     */
    protected void debugLog(String message) {
        Log.d("debug", message);
    }

    /**
     * 错误处理
     */
    protected Response.ErrorListener mErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            ZYLog.e(error.getMessage(), error.getCause());

            showToast("network error");
        }
    };
    /**
     * 发起网络请求
     */
    protected <T> void network(Request<T> request) {
        // The queue is built on first use, so an activity that never sends a request never creates
        // one.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(this);
        }

        mRequestQueue.add(request);
        mRequestQueue.start();
    }

    /**
     * 获取公共请求头
     */
    protected Map<String, String> getDefaultHeaders() {
        // Returns a new empty map on every call; a subclass can override it to supply headers.
        return new HashMap<>();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mRequestQueue != null) {
            mRequestQueue.stop();
            mRequestQueue.cancelAll(this);
            // Nulling the field lets a later network() call build a fresh queue instead of adding
            // to a stopped one.
            mRequestQueue=null;
        }
    }
}
