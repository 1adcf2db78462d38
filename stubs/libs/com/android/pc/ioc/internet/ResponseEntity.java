// Stand-in for the IoC library's ResponseEntity: written from this app's calls.
package com.android.pc.ioc.internet;

/**
 * One web-service reply as the callers see it: status 0 is success, content is the reply body.
 */
public class ResponseEntity {
    private final int key;
    private final int status;
    private final String url;
    private final String content;

    ResponseEntity(int key, int status, String url, String content) {
        this.key = key;
        this.status = status;
        this.url = url;
        this.content = content;
    }

    /** The key the request's InternetConfig carried. */
    public int getKey() {
        return key;
    }

    /** 0 for HTTP 200 with a non-empty body, the HTTP code for another answer, 1 otherwise. */
    public int getStatus() {
        return status;
    }

    /** The body the web method returned (JSON text), or null when none arrived. */
    public String getContentAsString() {
        return content;
    }

    @Override
    public String toString() {
        return "ResponseEntity{key=" + key + ", status=" + status + ", url=" + url + ", content=" + content + "}";
    }
}
