package com.github.davidmoten.odata.client;

/**
 * What every request of a container runs over: the service that answers it.
 */
public final class Context {

    private final HttpService service;

    public Context(HttpService service) {
        this.service = service;
    }

    /**
     * Every request of a path goes through this service.
     */
    public HttpService service() {
        return service;
    }

}
