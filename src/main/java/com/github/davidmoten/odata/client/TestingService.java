/*
 * Answers requests from classpath files with no network: a builder maps paths under a base URL to
 * resource names, and build() freezes that map into a TestingService, wraps it in a Context and
 * hands it to the subclass's _create. Only GETs are served, and a URL is found only when what
 * follows the base URL, query included, equals a registered path; anything else throws, naming the
 * method and URL.
 */
package com.github.davidmoten.odata.client;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * A service for tests that answers GETs from classpath resources, with no network.
 */
public final class TestingService implements HttpService {

    private final String baseUrl;
    private final Map<String, String> replies;

    private TestingService(String baseUrl, Map<String, String> replies) {
        this.baseUrl = baseUrl;
        this.replies = replies;
    }

    @Override
    public String getBasePath() {
        return baseUrl;
    }

    @Override
    public String submit(String method, String url, String body) {
        String resource = method.equals("GET") && url.startsWith(baseUrl)
                ? replies.get(url.substring(baseUrl.length())) : null;
        if (resource == null) {
            throw new RuntimeException("no reply for " + method + " " + url);
        }
        try (InputStream in = TestingService.class.getResourceAsStream(resource)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // B is the builder's own type, T what it builds.
    public abstract static class BuilderBase<B, T> {

        private String baseUrl;
        private final Map<String, String> replies = new HashMap<>();

        @SuppressWarnings("unchecked")
        public B baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return (B) this;
        }

        // A GET of the base URL followed by path is answered with the resource.
        @SuppressWarnings("unchecked")
        public B replyWithResource(String path, String resourceName) {
            replies.put(path, resourceName);
            return (B) this;
        }

        public abstract T _create(Context context);

        public T build() {
            // Map.copyOf takes a snapshot, so paths added to the builder after build() do not
            // reach the built service.
            return _create(new Context(new TestingService(baseUrl, Map.copyOf(replies))));
        }

    }

    public abstract static class ContainerBuilder<T> extends BuilderBase<ContainerBuilder<T>, T> {
    }

}
