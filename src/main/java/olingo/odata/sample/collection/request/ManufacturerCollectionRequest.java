/*
 * Builds requests for a collection of Manufacturer entities. From that collection path, callers
 * can step into Cars, either as a whole collection or as one car chosen by key.
 */
package olingo.odata.sample.collection.request;

import com.github.davidmoten.odata.client.CollectionPageEntityRequest;
import com.github.davidmoten.odata.client.ContextPath;
import com.github.davidmoten.odata.client.NameValue;

import olingo.odata.sample.entity.Manufacturer;
import olingo.odata.sample.entity.request.CarEntityRequest;
import olingo.odata.sample.entity.request.ManufacturerEntityRequest;
import olingo.odata.sample.schema.SchemaInfo;

public class ManufacturerCollectionRequest
        extends
            CollectionPageEntityRequest<Manufacturer, ManufacturerEntityRequest> {

    protected ContextPath contextPath;

    public ManufacturerCollectionRequest(ContextPath contextPath) {
        super(contextPath, Manufacturer.class, cp -> new ManufacturerEntityRequest(cp),
                SchemaInfo.INSTANCE);
        this.contextPath = contextPath;
    }

    public CarCollectionRequest cars() {
        return new CarCollectionRequest(contextPath.addSegment("Cars"));
    }

    /**
     * Appends the Cars segment and then the id as a key, so id 7 gives a path ending in Cars keyed
     * by 7. The id must not be null, because toString is called on it.
     */
    public CarEntityRequest cars(java.lang.Short id) {
        return new CarEntityRequest(contextPath.addSegment("Cars")
                .addKeys(new NameValue(id.toString())));
    }

}
