/*
 * Acts as the root of the client. It builds a base ContextPath from the context and the service's
 * base path. Each accessor adds a segment to that path, plus a key for the single-entity forms, to
 * reach Cars or Manufacturers. test() returns ContainerBuilderImpl, a builder that creates a
 * Container from a Context.
 */
package olingo.odata.sample.container;

import com.github.davidmoten.odata.client.Context;
import com.github.davidmoten.odata.client.ContextPath;
import com.github.davidmoten.odata.client.HasContext;
import com.github.davidmoten.odata.client.HttpService;
import com.github.davidmoten.odata.client.NameValue;
import com.github.davidmoten.odata.client.TestingService;

import olingo.odata.sample.entity.request.CarEntityRequest;
import olingo.odata.sample.entity.request.ManufacturerEntityRequest;
import olingo.odata.sample.entity.set.Cars;
import olingo.odata.sample.entity.set.Manufacturers;

public final class Container implements HasContext {

    private final ContextPath contextPath;

    public Container(Context context) {
        this.contextPath = new ContextPath(context,
                context.service().getBasePath());
    }

    @Override
    public Context _context() {
        return contextPath.context();
    }

    public HttpService _service() {
        return contextPath.context().service();
    }

    /**
     * Lets TestingService build a Container; _create simply calls the public constructor with the
     * Context it is given.
     */
    static final class ContainerBuilderImpl
            extends
                TestingService.ContainerBuilder<Container> {

        @Override
        public Container _create(Context context) {
            return new Container(context);
        }

    }

    public static TestingService.BuilderBase<TestingService.ContainerBuilder<Container>,
            Container> test() {
        return new ContainerBuilderImpl();
    }

    public Cars cars() {
        return new Cars(contextPath.addSegment("Cars"));
    }

    /**
     * Adds Cars and then the id as a key. The id must not be null, because toString is called on
     * it.
     */
    public CarEntityRequest cars(java.lang.Short id) {
        return new CarEntityRequest(contextPath.addSegment("Cars")
                .addKeys(new NameValue(id.toString())));
    }

    public Manufacturers manufacturers() {
        return new Manufacturers(contextPath.addSegment("Manufacturers"));
    }

    /**
     * Same as cars(id), but under the Manufacturers segment.
     */
    public ManufacturerEntityRequest manufacturers(java.lang.Short id) {
        return new ManufacturerEntityRequest(contextPath.addSegment("Manufacturers")
                .addKeys(new NameValue(id.toString())));
    }

}
