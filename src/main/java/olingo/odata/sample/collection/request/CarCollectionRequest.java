/*
 * Builds requests for a collection of Car entities at a given context path. It hands the
 * superclass a factory that wraps each entity's path in a CarEntityRequest, along with the shared
 * schema.
 */
package olingo.odata.sample.collection.request;

import com.github.davidmoten.odata.client.CollectionPageEntityRequest;
import com.github.davidmoten.odata.client.ContextPath;

import olingo.odata.sample.entity.Car;
import olingo.odata.sample.entity.request.CarEntityRequest;
import olingo.odata.sample.schema.SchemaInfo;

public class CarCollectionRequest extends CollectionPageEntityRequest<Car, CarEntityRequest> {

    protected ContextPath contextPath;

    public CarCollectionRequest(ContextPath contextPath) {
        super(contextPath, Car.class, cp -> new CarEntityRequest(cp), SchemaInfo.INSTANCE);
        this.contextPath = contextPath;
    }

}
