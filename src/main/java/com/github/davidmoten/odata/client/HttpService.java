package com.github.davidmoten.odata.client;

public interface HttpService {

    /**
     * The service's root URL. Paths such as /Cars are added below it.
     */
    String getBasePath();

    /**
     * Sends the request (body null for none) and returns the answer's body. An answer that is not
     * 2xx throws, naming the method, the URL, the status and the body.
     */
    String submit(String method, String url, String body);

}
