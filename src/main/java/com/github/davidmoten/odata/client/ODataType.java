package com.github.davidmoten.odata.client;

import com.github.davidmoten.odata.client.internal.UnmappedFields;

public interface ODataType {

    /**
     * The schema type name without '#'. patch adds the '#'.
     */
    String odataTypeName();

    UnmappedFields getUnmappedFields();

    /**
     * Runs after the value is read; a collection member adds its keys to the injected path.
     */
    void postInject(boolean addKeysToContextPath);

}
