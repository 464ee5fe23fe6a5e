/*
 * Turns ContextPath requests into JSON traffic: each GET, PATCH and PUT goes through the service
 * of the path's own Context, and answers are read with one shared Jackson mapper that keeps
 * decimals exact. Reading a value injects the request's path, a fresh ChangedFields and a fresh
 * UnmappedFields through Jackson's injectable values, then calls postInject so the value can
 * finish setting itself up. Writing serializes the entity with the same mapper, and PATCH narrows
 * that tree to the changed properties.
 */
package com.github.davidmoten.odata.client.internal;

import com.fasterxml.jackson.databind.BeanProperty;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.InjectableValues;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.cfg.JsonNodeFeature;
import com.fasterxml.jackson.databind.json.JsonMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.github.davidmoten.odata.client.ContextPath;
import com.github.davidmoten.odata.client.ODataEntityType;
import com.github.davidmoten.odata.client.ODataType;
import com.github.davidmoten.odata.client.RequestOptions;
import com.github.davidmoten.odata.client.SchemaInfo;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Optional;

public final class RequestHelper {

    // Decimals are read as they are written, not through double.
    private static final ObjectMapper MAPPER = JsonMapper.builder()
            .enable(DeserializationFeature.USE_BIG_DECIMAL_FOR_FLOATS)
            .disable(JsonNodeFeature.STRIP_TRAILING_BIGDECIMAL_ZEROES).build();

    private RequestHelper() {
    }

    // Reads the entity at the path, which already holds its key.
    public static <T extends ODataType> T get(ContextPath contextPath, Class<T> cls,
            SchemaInfo schemaInfo) {
        // False because the path already ends in its key, so the value must not add it again.
        return read(getJson(contextPath), contextPath, cls, schemaInfo, false);
    }

    public static JsonNode getJson(ContextPath contextPath) {
        String text = submit("GET", contextPath, null);
        try {
            return MAPPER.readTree(text);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // Reads one value with the request's path, an empty change set and its own unmapped fields
    // injected. Its @odata.type, where given, picks the class.
    public static <T extends ODataType> T read(JsonNode json, ContextPath contextPath,
            Class<T> cls, SchemaInfo schemaInfo, boolean addKeysToContextPath) {
        // An answer typed "#olingo.odata.sample.Car" loses its # and is looked up as
        // olingo.odata.sample.Car; with no @odata.type, or a name for which the schema returns
        // null, the Optional ends empty and cls is used.
        Class<?> c = Optional.ofNullable(json.path("@odata.type").textValue())
                .<Class<?>>map(type -> schemaInfo.typeClass(type.replaceFirst("^#", ""))).orElse(cls);
        T value;
        try {
            // A fresh reader per call injects this call's path; reading as c and then casting to
            // cls throws ClassCastException if c is not a cls.
            value = cls.cast(MAPPER.reader(new Injected(contextPath)).forType(c).readValue(json));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        value.postInject(addKeysToContextPath);
        return value;
    }

    // Sends the @odata.type and the changed properties only; one changed to null is sent as null.
    public static void patch(ODataEntityType entity, ContextPath contextPath,
            RequestOptions options) {
        ObjectNode all = MAPPER.valueToTree(entity);
        ObjectNode body = MAPPER.createObjectNode().put("@odata.type", "#" + entity.odataTypeName());
        // Names come in the order they were first changed, and the body keeps that order.
        for (String name : entity.getChangedFields()) {
            // A changed name that is absent from the written tree gives null here, which set
            // stores as JSON null.
            body.set(name, all.get(name));
        }
        submit("PATCH", contextPath, body.toString());
    }

    // Sends the whole entity as its class writes it.
    public static void put(ODataEntityType entity, ContextPath contextPath,
            RequestOptions options) {
        submit("PUT", contextPath, MAPPER.valueToTree(entity).toString());
    }

    private static String submit(String method, ContextPath contextPath, String body) {
        return contextPath.context().service().submit(method, contextPath.toUrl(), body);
    }

    /**
     * Every value built within one read, nested ones included, gets the same path, while each
     * lookup makes a new ChangedFields or UnmappedFields, so no two values share those.
     */
    private static final class Injected extends InjectableValues {

        private final ContextPath contextPath;

        Injected(ContextPath contextPath) {
            this.contextPath = contextPath;
        }

        @Override
        public Object findInjectableValue(Object valueId, DeserializationContext ctxt,
                BeanProperty forProperty, Object beanInstance) {
            if (ContextPath.class.getName().equals(valueId)) {
                return contextPath;
            } else if (ChangedFields.class.getName().equals(valueId)) {
                return new ChangedFields();
            } else {
                return new UnmappedFields();
            }
        }

    }

}
