package standin;

import com.google.gson.JsonElement;

/**
 * Part of the stand-in for the app's server (the real one can't be had), used by tests and the
 * start command: the status, content type and body of one answer. A body is never empty.
 */
final class Reply {
    final int status;
    final String type;
    final String body;

    private Reply(int status, String type, String body) {
        this.status = status;
        this.type = type;
        this.body = body;
    }

    static Reply json(JsonElement json) {
        return new Reply(200, "application/json; charset=utf-8", json.toString());
    }

    /** Raw text, for the bodies the app reads as a URL or as hex. */
    static Reply text(String text) {
        return new Reply(200, "text/plain; charset=utf-8", text);
    }

    static Reply html(String html) {
        return new Reply(200, "text/html; charset=utf-8", html);
    }

    static Reply notFound() {
        return new Reply(404, "application/json; charset=utf-8", Json.obj("message", "Not found").toString());
    }

    static Reply error(Exception e) {
        return new Reply(500, "application/json; charset=utf-8", Json.obj("message", String.valueOf(e)).toString());
    }
}
