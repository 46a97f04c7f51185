// Stand-in for OkGo 3's com.lzy.okgo.cache.CacheMode (not served): how a request uses the response cache.
package com.lzy.okgo.cache;

public enum CacheMode {
    /** Network only, nothing cached. */
    NO_CACHE,
    /** Network; when it fails, the cached answer. */
    REQUEST_FAILED_READ_CACHE,
    /** The cached answer first (if any), then the network one. */
    FIRST_CACHE_THEN_REQUEST
}
