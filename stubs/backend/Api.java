// Stand-in for the app's backend API (see BackendServer): one area's endpoints. Each area writes
// backend/<Area>Api.java implementing this, and adds one line to BackendServer.APIS.
package backend;

import java.util.Map;

public interface Api {

    /** Registers the area's paths with server.post / server.secure / server.raw. */
    void register(BackendServer server);

    /** An endpoint of the app's envelope (RequestBuilder or the old UrlBuilder form). */
    interface Handler {
        /** The answer's data (a JsonElement, a bean-like map, a list, or null); ApiError refuses. */
        Object handle(Call call);
    }

    /** An endpoint of another host (WeChat's API, static pages): answered as given. */
    interface RawHandler {
        /**
         * params: the query string and any url-encoded form fields; body: the raw request body.
         * Returns the answer's body: JSON, or HTML for anything not starting with '{' or '['.
         */
        String handle(Map<String, String> params, String body);
    }
}
