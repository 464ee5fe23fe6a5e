package com.github.davidmoten.odata.client;

/**
 * Options of a request; the generated code sends none.
 */
public final class RequestOptions {

    public static final RequestOptions EMPTY = new RequestOptions();

    /**
     * Private, so EMPTY is the only instance.
     */
    private RequestOptions() {
    }

}
