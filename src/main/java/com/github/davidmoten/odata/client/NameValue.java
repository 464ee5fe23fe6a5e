package com.github.davidmoten.odata.client;

/**
 * One key value, written as it is between the brackets of a keyed path segment.
 */
public record NameValue(String value) {
}
