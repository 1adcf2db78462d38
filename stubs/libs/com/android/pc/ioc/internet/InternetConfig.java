// Stand-in for the IoC library's InternetConfig: written from this app's calls.
package com.android.pc.ioc.internet;

/**
 * Per-request settings: the key the reply echoes and the timeout in milliseconds.
 */
public class InternetConfig {
    private int key;
    // Some callers never set a timeout; they get ten seconds.
    private int timeout = 10000;

    public void setKey(int key) {
        this.key = key;
    }

    public int getKey() {
        return key;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public int getTimeout() {
        return timeout;
    }
}
