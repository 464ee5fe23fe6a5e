/*
 * Reads the Car at its path with one GET; an @odata.type in the answer may pick another schema
 * class, which must still be a Car.
 */
package olingo.odata.sample.entity.request;

import com.github.davidmoten.odata.client.ContextPath;
import com.github.davidmoten.odata.client.internal.RequestHelper;

import olingo.odata.sample.entity.Car;
import olingo.odata.sample.schema.SchemaInfo;

/**
 * Request for the Car at one path.
 */
public class CarEntityRequest {

    protected ContextPath contextPath;

    public CarEntityRequest(ContextPath contextPath) {
        this.contextPath = contextPath;
    }

    public Car get() {
        return RequestHelper.get(contextPath, Car.class, SchemaInfo.INSTANCE);
    }

}
