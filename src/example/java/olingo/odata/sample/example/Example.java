/*
 * Walks the client through one session against the service whose base URL is the first argument:
 * it lists the first page of cars, reads car 1, follows it to its manufacturer and that
 * manufacturer's cars, then raises car 1's price by one and reads car 1 again to show the stored
 * price.
 */
package olingo.odata.sample.example;

import com.github.davidmoten.odata.client.Context;
import com.github.davidmoten.odata.client.DefaultHttpService;

import java.math.BigDecimal;

import olingo.odata.sample.container.Container;
import olingo.odata.sample.entity.Car;
import olingo.odata.sample.entity.Manufacturer;

/**
 * The README's example: reads and changes cars through a Container over the service at the base
 * URL that it is given.
 */
public final class Example {

    public static void main(String[] args) {
        Container container = new Container(new Context(new DefaultHttpService(args[0])));
        System.out.println("Cars: " + container.cars().get().currentPage());
        Car car = container.cars((short) 1).get();
        System.out.println("Car 1: " + car);
        Manufacturer manufacturer = car.getManufacturer().get();
        System.out.println("Its manufacturer: " + manufacturer);
        System.out.println("Its cars: " + manufacturer.getCars().get().currentPage());
        // An absent price counts as zero, so such a car ends up priced at 1.
        car.withPrice(car.getPrice().orElse(BigDecimal.ZERO).add(BigDecimal.ONE)).patch();
        System.out.println("New price: " + container.cars((short) 1).get().getPrice().orElse(null));
    }

}
