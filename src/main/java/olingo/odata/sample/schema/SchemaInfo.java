/*
 * Maps the sample schema's full type names to classes for RequestHelper.read, which strips the #
 * from an answer's @odata.type before asking; the one shared instance serves every request.
 */
package olingo.odata.sample.schema;

import java.util.Map;

import olingo.odata.sample.complex.Address;
import olingo.odata.sample.entity.Car;
import olingo.odata.sample.entity.Manufacturer;

/**
 * The classes of the olingo.odata.sample schema's types.
 */
public final class SchemaInfo implements com.github.davidmoten.odata.client.SchemaInfo {

    public static final SchemaInfo INSTANCE = new SchemaInfo();

    private final Map<String, Class<?>> classes = Map.of(
            "olingo.odata.sample.Car", Car.class,
            "olingo.odata.sample.Manufacturer", Manufacturer.class,
            "olingo.odata.sample.Address", Address.class);

    private SchemaInfo() {
    }

    @Override
    public Class<?> typeClass(String typeName) {
        // An unknown name gives null, which read treats as no type at all.
        return classes.get(typeName);
    }

}
