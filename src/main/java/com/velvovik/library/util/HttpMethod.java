/*
 * An Apache HTTP request whose method name is chosen at run time and defaults to "GET". Because it
 * extends the entity-enclosing base, a body can be attached whatever method is set, and getMethod
 * returns the stored name.
 */
package com.velvovik.library.util;

import java.net.URI;

import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;

public class HttpMethod extends HttpEntityEnclosingRequestBase {
    private String method = "GET";

    public HttpMethod() {
        super();
    }

    public HttpMethod(final String uri) {
        super();
        setURI(URI.create(uri));
    }

    public HttpMethod(final URI uri) {
        super();
        setURI(uri);
    }

    public void setMethod(String method) {
        this.method = method;
    }

    @Override
    public String getMethod() {
        return this.method;
    }


}
