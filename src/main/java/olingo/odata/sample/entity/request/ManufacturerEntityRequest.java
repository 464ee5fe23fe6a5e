/*
 * Reads the Manufacturer at its path with one GET, so the path must name one manufacturer, keyed
 * as Manufacturers(2) or reached as Cars(3)/Manufacturer.
 */
package olingo.odata.sample.entity.request;

import com.github.davidmoten.odata.client.ContextPath;
import com.github.davidmoten.odata.client.internal.RequestHelper;

import olingo.odata.sample.entity.Manufacturer;
import olingo.odata.sample.schema.SchemaInfo;

/**
 * Request for the Manufacturer at one path.
 */
public class ManufacturerEntityRequest {

    protected ContextPath contextPath;

    public ManufacturerEntityRequest(ContextPath contextPath) {
        this.contextPath = contextPath;
    }

    public Manufacturer get() {
        return RequestHelper.get(contextPath, Manufacturer.class, SchemaInfo.INSTANCE);
    }

}
