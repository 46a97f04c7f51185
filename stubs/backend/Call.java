// Stand-in for the app's backend API (see BackendServer): one request as a handler sees it, with
// the business parameters already opened (bizContent decrypted, or the old form's query fields).
package backend;

import com.google.gson.JsonObject;

public final class Call {
    public final String path;
    /** The api-version header (RequestBuilder callers and rcloud's "##version##" both send it). */
    public final String version;
    /** Business parameters: the opened bizContent, or the old form's query and body fields. */
    public final JsonObject params;
    /** The ticket the request carried ("" when none). */
    public final String ticket;
    private final BackendServer server;
    private JsonObject user;

    Call(BackendServer server, String path, String version, JsonObject params, String ticket) {
        this.server = server;
        this.path = path;
        this.version = version;
        this.params = params;
        this.ticket = ticket == null ? "" : ticket;
    }

    /** A parameter as text, "" when absent or null. */
    public String str(String name) {
        return Store.text(params, name);
    }

    /** A parameter that must be given. */
    public String need(String name) {
        String value = str(name);
        if (value.isEmpty()) {
            throw new ApiError(ApiError.BAD_REQUEST, "缺少参数" + name);
        }
        return value;
    }

    public int num(String name, int otherwise) {
        try {
            return Integer.parseInt(str(name));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** The user of the request's ticket; refuses with 43/44/58 as the ticket check does. */
    public JsonObject user() {
        if (user == null) {
            user = server.userOfTicket(ticket);
        }
        return user;
    }

    public Store store() {
        return server.store;
    }
}
