package com.github.davidmoten.odata.client;

public interface SchemaInfo {

    /**
     * The class of a schema type name such as olingo.odata.sample.Car, or null for an unknown one.
     */
    Class<?> typeClass(String typeName);

}
