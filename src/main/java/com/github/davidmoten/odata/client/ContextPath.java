package com.github.davidmoten.odata.client;

import java.util.Arrays;
import java.util.stream.Collectors;

/**
 * The URL of a resource of the service, built up a segment at a time from the base path. It never
 * changes: each step gives a new path.
 */
public final class ContextPath {

    private final Context context;
    private final String url;

    public ContextPath(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public Context context() {
        return context;
    }

    public ContextPath addSegment(String segment) {
        // The segment is appended as given, after a slash.
        return new ContextPath(context, url + "/" + segment);
    }

    // Cars with key 3 becomes Cars(3)
    public ContextPath addKeys(NameValue... keys) {
        // Keys are joined with commas: keys 1 and 2 give (1,2), and no keys give ().
        return new ContextPath(context, url + Arrays.stream(keys).map(NameValue::value)
                .collect(Collectors.joining(",", "(", ")")));
    }

    /**
     * Drops the query and all after it. A URL with no '?' returns this same path.
     */
    public ContextPath clearQueries() {
        int i = url.indexOf('?');
        return i < 0 ? this : new ContextPath(context, url.substring(0, i));
    }

    public String toUrl() {
        return url;
    }

}
