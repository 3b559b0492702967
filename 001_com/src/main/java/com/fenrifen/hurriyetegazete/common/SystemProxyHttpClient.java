package com.fenrifen.hurriyetegazete.common;

import org.apache.http.conn.routing.HttpRoutePlanner;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.ProxySelectorRoutePlanner;
import org.apache.http.params.HttpParams;

import java.net.ProxySelector;

/**
 * The Apache client as Android's platform copy of DefaultHttpClient behaves: routes go through the
 * system's proxy settings (the library's own DefaultHttpClient ignores them).
 */
public class SystemProxyHttpClient extends DefaultHttpClient {

    public SystemProxyHttpClient(HttpParams params) {
        super(params);
    }

    @Override
    protected HttpRoutePlanner createHttpRoutePlanner() {
        return new ProxySelectorRoutePlanner(getConnectionManager().getSchemeRegistry(), ProxySelector.getDefault());
    }
}
