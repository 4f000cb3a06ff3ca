/* Stand-in for the unavailable OkGo library: a small working replacement over OkHttp with only the members this app calls. */
package com.lzy.okgo;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * Holds the one OkHttpClient of the app; requests are tagged (Request.Builder.tag) so they can be
 * cancelled by that tag.
 */
public class OkGo {

    private static OkGo instance;

    /**
     * Keeps OkHttp's default timeouts; OkGo's own client sets 60-second ones.
     */
    private final OkHttpClient okHttpClient = new OkHttpClient();

    private OkGo() {
    }

    public static synchronized OkGo getInstance() {
        if (instance == null) {
            instance = new OkGo();
        }
        return instance;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /** Cancels every queued or running call whose request carries this tag. */
    public void cancelTag(Object tag) {
        if (tag == null) {
            return;
        }
        for (Call call : okHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : okHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
