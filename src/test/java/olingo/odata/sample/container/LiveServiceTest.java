/*
 * Checks the client end to end over real HTTP: before each test a new CarsService starts on a free
 * port and a Container is pointed at it through DefaultHttpService, and afterwards the service
 * stops, so changes made in one test never reach another. The tests cover listing a set, keyed
 * reads and a 404, navigation both ways, PATCH sending only the changed properties, PUT replacing
 * the whole entity, and the example's run.
 */
package olingo.odata.sample.container;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import carsservice.CarsService;

import com.github.davidmoten.odata.client.Context;
import com.github.davidmoten.odata.client.ContextPath;
import com.github.davidmoten.odata.client.DefaultHttpService;
import com.github.davidmoten.odata.client.NameValue;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;
import java.util.Optional;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import olingo.odata.sample.collection.request.ManufacturerCollectionRequest;
import olingo.odata.sample.entity.Car;
import olingo.odata.sample.entity.Manufacturer;
import olingo.odata.sample.example.Example;

class LiveServiceTest {

    private CarsService service;
    private Container container;

    @BeforeEach
    void start() throws IOException {
        service = new CarsService(0);
        container = new Container(new Context(new DefaultHttpService(service.baseUrl())));
    }

    @AfterEach
    void stop() {
        service.stop();
    }

    @Test
    void listsASet() {
        assertEquals(List.of((short) 1, (short) 2, (short) 3, (short) 4),
                ids(container.cars().get().currentPage()));
    }

    @Test
    void readsByKeyAndAnUnknownKeyThrows() {
        assertEquals(Optional.of("F2012"), container.cars((short) 3).get().getModel());
        Exception e = assertThrows(RuntimeException.class, () -> container.cars((short) 9).get());
        // DefaultHttpService's message gives the method, URL, "answered" and the status, then the
        // error body, so only its start is compared.
        assertTrue(e.getMessage().startsWith("GET " + service.baseUrl() + "/Cars(9) answered 404"));
    }

    @Test
    void navigatesFromCarToManufacturerAndToItsCars() {
        Manufacturer manufacturer = container.cars((short) 3).get().getManufacturer().get();
        assertEquals(Optional.of("Horse Powered Racing"), manufacturer.getName());
        assertEquals(List.of((short) 3, (short) 4), ids(manufacturer.getCars().get().currentPage()));
        // id adds key 4 to the path of this manufacturer's cars, so the car is read through its
        // manufacturer rather than straight from Cars.
        assertEquals(Optional.of("F2013"), manufacturer.getCars().id((short) 4).get().getModel());
        // A collection request whose path already holds a key, Manufacturers(2), reaches that one
        // manufacturer's cars both as a set and by key.
        ManufacturerCollectionRequest keyed = new ManufacturerCollectionRequest(
                new ContextPath(container._context(), service.baseUrl() + "/Manufacturers")
                        .addKeys(new NameValue("2")));
        assertEquals(List.of((short) 3, (short) 4), ids(keyed.cars().get().currentPage()));
        assertEquals(Optional.of("F2013"), keyed.cars((short) 4).get().getModel());
    }

    @Test
    void patchSendsOnlyTheChangedProperties() {
        // This car is read before the other copy sets the currency, yet its price patch leaves USD
        // in place because only Price is sent.
        Car car = container.cars((short) 1).get();
        container.cars((short) 1).get().withCurrency("USD").patch();
        car.withPrice(new BigDecimal("100.5")).patch();
        Car read = container.cars((short) 1).get();
        // BigDecimal.equals compares scale, so the price must come back exactly as 100.5, not as
        // 100.50.
        assertEquals(Optional.of(new BigDecimal("100.5")), read.getPrice());
        assertEquals(Optional.of("USD"), read.getCurrency());
        Manufacturer manufacturer = container.manufacturers((short) 1).get();
        manufacturer.withAddress(manufacturer.getAddress().get().withCity("Berlin")).patch();
        assertEquals(Optional.of("Berlin"),
                container.manufacturers((short) 1).get().getAddress().get().getCity());
    }

    @Test
    void patchedCarTakesFurtherChanges() {
        // The Car that patch() returns is patched again below; that later patch must not resend
        // 100.5 over the 200.5 written in between.
        Car car = container.cars((short) 2).get().withPrice(new BigDecimal("100.5")).patch();
        container.cars((short) 2).get().withPrice(new BigDecimal("200.5")).patch();
        car.withModel("F1 W05").patch();
        Car read = container.cars((short) 2).get();
        assertEquals(Optional.of("F1 W05"), read.getModel());
        // the second patch carried only the model
        assertEquals(Optional.of(new BigDecimal("200.5")), read.getPrice());
    }

    @Test
    void putSendsTheWholeEntityWithoutNulls() {
        Manufacturer manufacturer = container.manufacturers((short) 2).get();
        container.manufacturers((short) 2).get().withName("Changed").patch();
        // This copy was read before the name changed, so PUT sends the old name back and no
        // Address; the read shows both replaced.
        manufacturer.withAddress(null).put();
        Manufacturer read = container.manufacturers((short) 2).get();
        assertEquals(Optional.of("Horse Powered Racing"), read.getName());
        assertEquals(Optional.empty(), read.getAddress());
    }

    @Test
    void exampleChangesThePrice() {
        // Example raises car 1's price by one, from 189189.43 to 189190.43.
        Example.main(new String[] {service.baseUrl()});
        assertEquals(Optional.of(new BigDecimal("189190.43")), container.cars((short) 1).get().getPrice());
    }

    private static List<Short> ids(List<Car> cars) {
        return cars.stream().map(car -> car.getId().get()).toList();
    }

}
