/*
 * Names the Cars set; CarCollectionRequest does all the work from the path it is given.
 */
package olingo.odata.sample.entity.set;

import com.github.davidmoten.odata.client.ContextPath;

import olingo.odata.sample.collection.request.CarCollectionRequest;

/**
 * The Cars entity set.
 */
public final class Cars extends CarCollectionRequest {

    public Cars(ContextPath contextPath) {
        super(contextPath);
    }

}
