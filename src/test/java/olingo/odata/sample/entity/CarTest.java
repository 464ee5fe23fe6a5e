/*
 * Checks that a Car's builder records every property it sets, null ones too, as changed, and that
 * each with call returns a copy with one more changed name while the original keeps its values and
 * its names.
 */
package olingo.odata.sample.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.math.BigDecimal;
import java.util.List;
import java.util.Optional;
import java.util.stream.StreamSupport;

import com.github.davidmoten.odata.client.internal.ChangedFields;

import org.junit.jupiter.api.Test;

class CarTest {

    @Test
    void withGivesAChangedCopyAndLeavesTheOriginal() {
        Car car = Car.builder().id((short) 1).price(null).build();
        // Names keep the order in which they were set.
        assertEquals(List.of("Id", "Price"), names(car.getChangedFields()));
        Car copy = car.withModel("F1 W03").withPrice(BigDecimal.TEN);
        assertEquals(Optional.of("F1 W03"), copy.getModel());
        assertEquals(List.of("Id", "Price", "Model"), names(copy.getChangedFields()));
        assertEquals(Optional.empty(), car.getModel());
        assertEquals(List.of("Id", "Price"), names(car.getChangedFields()));
    }

    private static List<String> names(ChangedFields fields) {
        return StreamSupport.stream(fields.spliterator(), false).toList();
    }

}
