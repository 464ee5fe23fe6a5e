package com.github.davidmoten.odata.client;

import com.fasterxml.jackson.databind.JsonNode;
import com.github.davidmoten.odata.client.internal.RequestHelper;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * Request over a collection of entities of type T; R is the request for one of them.
 */
public class CollectionPageEntityRequest<T extends ODataEntityType, R> {

    private final ContextPath contextPath;
    private final Class<T> cls;
    private final Function<ContextPath, R> entityRequestFactory;
    private final SchemaInfo schemaInfo;

    public CollectionPageEntityRequest(ContextPath contextPath, Class<T> cls,
            Function<ContextPath, R> entityRequestFactory, SchemaInfo schemaInfo) {
        this.contextPath = contextPath;
        this.cls = cls;
        this.entityRequestFactory = entityRequestFactory;
        this.schemaInfo = schemaInfo;
    }

    public CollectionPage<T> get() {
        return get(contextPath);
    }

    // Each member of the value array is keyed on its own path; @odata.nextLink gives the next page.
    private CollectionPage<T> get(ContextPath path) {
        JsonNode json = RequestHelper.getJson(path);
        List<T> list = new ArrayList<>();
        // With no value array, path gives a missing node that iterates as empty, so the page is
        // empty.
        for (JsonNode member : json.path("value")) {
            // true makes each member add its own key, so member 3 of Cars is keyed as Cars(3).
            list.add(RequestHelper.read(member, path, cls, schemaInfo, true));
        }
        // textValue is null when the link is absent or not text, and then there is no next page.
        String next = json.path("@odata.nextLink").textValue();
        // The link is resolved against the current URL, so both a relative and an absolute link
        // work. The new path keeps this context.
        return new CollectionPage<>(list, next == null ? null
                : () -> get(new ContextPath(path.context(),
                        URI.create(path.toUrl()).resolve(next).toString())));
    }

    // The request for the member with this key.
    public R id(Object id) {
        // toString gives the key text, so (short) 3 appends (3).
        return entityRequestFactory.apply(contextPath.addKeys(new NameValue(id.toString())));
    }

}
