/*
 * Names the Manufacturers set; ManufacturerCollectionRequest does all the work from the path it is
 * given.
 */
package olingo.odata.sample.entity.set;

import com.github.davidmoten.odata.client.ContextPath;

import olingo.odata.sample.collection.request.ManufacturerCollectionRequest;

/**
 * The Manufacturers entity set.
 */
public final class Manufacturers extends ManufacturerCollectionRequest {

    public Manufacturers(ContextPath contextPath) {
        super(contextPath);
    }

}
