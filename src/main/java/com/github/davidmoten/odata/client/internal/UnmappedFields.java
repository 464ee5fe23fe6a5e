package com.github.davidmoten.odata.client.internal;

import java.util.LinkedHashMap;

/**
 * JSON properties read that have no field of their own, in the order read.
 */
public final class UnmappedFields extends LinkedHashMap<String, Object> {

    private static final long serialVersionUID = 1L;

}
