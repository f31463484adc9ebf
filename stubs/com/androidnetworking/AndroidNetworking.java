// Stand-in for Fast Android Networking (not served by the registries here): only the members this
// app calls, written from its callers. Requests are handed on to OkHttp.
package com.androidnetworking;

import com.androidnetworking.common.ANRequest;

public final class AndroidNetworking {
    public static ANRequest.GetRequestBuilder get(String url) {
        return new ANRequest.GetRequestBuilder(url);
    }
}
