/*
 * Sends each request as one blocking call through a single java.net.http client, created with the
 * service and reused for every request, declaring JSON in both directions, and returns the body
 * text of any 2xx answer; any other status and any I/O failure surface as unchecked exceptions.
 */
package com.github.davidmoten.odata.client;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpRequest.BodyPublishers;
import java.net.http.HttpResponse;
import java.net.http.HttpResponse.BodyHandlers;

/**
 * The live service: sends JSON requests over HTTP under its base path.
 */
public final class DefaultHttpService implements HttpService {

    private final String basePath;
    private final HttpClient client = HttpClient.newHttpClient();

    public DefaultHttpService(String basePath) {
        this.basePath = basePath;
    }

    @Override
    public String getBasePath() {
        return basePath;
    }

    @Override
    public String submit(String method, String url, String body) {
        HttpRequest request = HttpRequest.newBuilder(URI.create(url))
                .header("Accept", "application/json")
                .header("Content-Type", "application/json")
                .method(method, body == null ? BodyPublishers.noBody() : BodyPublishers.ofString(body))
                .build();
        HttpResponse<String> response;
        try {
            response = client.send(request, BodyHandlers.ofString());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (InterruptedException e) {
            // Restores the interrupt flag before rethrowing so code further up can still see the
            // interruption.
            Thread.currentThread().interrupt();
            throw new RuntimeException(e);
        }
        // Integer division keeps only the hundreds digit: 204 gives 2 and passes, 404 gives 4 and
        // throws.
        if (response.statusCode() / 100 != 2) {
            throw new RuntimeException(method + " " + url + " answered " + response.statusCode()
                    + ": " + response.body());
        }
        return response.body();
    }

}
