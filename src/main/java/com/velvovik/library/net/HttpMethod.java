/*
 * Request whose HTTP verb is chosen at run time through setMethod, defaulting to GET, while the
 * base class lets it carry a body.
 */
package com.velvovik.library.net;

import java.net.URI;

import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;

public class HttpMethod extends HttpEntityEnclosingRequestBase {
    private String method = "GET";

    public HttpMethod() {

    }

    public HttpMethod(String s) {
        // URI.create throws IllegalArgumentException for a malformed string.
        setURI(URI.create(s));
    }

    public HttpMethod(URI uri) {
        setURI(uri);
    }

    public void setMethod(String str) {
        method = str;
    }

    public String getMethod() {
        return method;
    }
}
