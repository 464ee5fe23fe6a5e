/*
 * Checks the generated Container against TestingService replies read from classpath JSON, with no
 * network: paging through Cars, following a car to its Manufacturer, reading a Manufacturer by key
 * with its Address and unmapped fields, and failing where no reply is registered.
 */
package olingo.odata.sample.container;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.github.davidmoten.odata.client.CollectionPage;

import org.junit.jupiter.api.Test;

import olingo.odata.sample.entity.Car;
import olingo.odata.sample.entity.Manufacturer;

class ContainerTest {

    /**
     * Each path must equal the requested URL's tail exactly, query included; the second page and
     * the manufacturer link are reachable only through these entries.
     */
    private final Container container = Container.test()
            .baseUrl("https://testing.com/cars.svc")
            .replyWithResource("/Cars", "/cars-1.json")
            .replyWithResource("/Cars?$skiptoken=1", "/cars-2.json")
            .replyWithResource("/Cars(3)/Manufacturer", "/manufacturer-2.json")
            .replyWithResource("/Manufacturers(2)", "/manufacturer-2.json")
            .build();

    @Test
    void readsASetAsPagesWithEachMemberKeyed() {
        CollectionPage<Car> page = container.cars().get();
        assertEquals((short) 1, page.currentPage().get(0).getId().get());
        CollectionPage<Car> next = page.nextPage().get();
        assertFalse(next.nextPage().isPresent());
        // keyed as Cars(3), without the next page's query
        Car car = next.currentPage().get(0);
        // The manufacturer GET goes to /Cars(3)/Manufacturer, answered by the same file as
        // /Manufacturers(2).
        assertEquals("Horse Powered Racing", car.getManufacturer().get().getName().get());
    }

    @Test
    void readsOneByKeyWithNestedAddressAndUnmappedFields() {
        Manufacturer manufacturer = container.manufacturers((short) 2).get();
        assertEquals("Maranello", manufacturer.getAddress().get().getCity().get());
        // @odata.context has no field of its own, so it is kept among the unmapped fields.
        assertEquals("https://testing.com/cars.svc/$metadata#Manufacturers/$entity",
                manufacturer.getUnmappedFields().get("@odata.context"));
    }

    @Test
    void requestWithNoReplyFails() {
        Exception e = assertThrows(RuntimeException.class, () -> container.cars((short) 9).get());
        assertEquals("no reply for GET https://testing.com/cars.svc/Cars(9)", e.getMessage());
    }

}
