/*
 * Represents a car record with id, model, model year, price and currency, mapped to and from JSON
 * by Jackson. Instances come from Jackson, from Builder, or from withX, which copies through _copy
 * and adds the changed property's name to changedFields. After Jackson injects the path,
 * postInject can append the id as a key. That path then serves the Manufacturer navigation and the
 * patch and put calls, which send this object and return a copy with an empty change set.
 */
package olingo.odata.sample.entity;

import com.fasterxml.jackson.annotation.JacksonInject;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.github.davidmoten.odata.client.ContextPath;
import com.github.davidmoten.odata.client.NameValue;
import com.github.davidmoten.odata.client.ODataEntityType;
import com.github.davidmoten.odata.client.RequestOptions;
import com.github.davidmoten.odata.client.Util;
import com.github.davidmoten.odata.client.annotation.NavigationProperty;
import com.github.davidmoten.odata.client.annotation.Property;
import com.github.davidmoten.odata.client.internal.ChangedFields;
import com.github.davidmoten.odata.client.internal.RequestHelper;
import com.github.davidmoten.odata.client.internal.UnmappedFields;

import java.math.BigDecimal;
import java.util.Optional;

import olingo.odata.sample.entity.request.ManufacturerEntityRequest;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"@odata.type", "Id", "Model", "ModelYear", "Price", "Currency"})
public class Car implements ODataEntityType {

    // Injected by Jackson; an instance made by Builder has it as null.
    @JacksonInject
    @JsonIgnore
    protected ContextPath contextPath;

    @JacksonInject
    @JsonIgnore
    protected UnmappedFields unmappedFields;

    // Names of the properties set through Builder or withX; patch and put reset it in the copy
    // they return.
    @JacksonInject
    @JsonIgnore
    protected ChangedFields changedFields;

    @JsonProperty("@odata.type")
    protected String odataType;

    // Short key; postInject turns it into the path key through toString.
    @JsonProperty("Id")
    protected java.lang.Short id;

    @JsonProperty("Model")
    protected java.lang.String model;

    @JsonProperty("ModelYear")
    protected java.lang.String modelYear;

    @JsonProperty("Price")
    protected BigDecimal price;

    @JsonProperty("Currency")
    protected java.lang.String currency;

    @Override
    public String odataTypeName() {
        return "olingo.odata.sample.Car";
    }

    protected Car() {
        // Jackson
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {

        private java.lang.Short id;

        private java.lang.String model;

        private java.lang.String modelYear;

        private BigDecimal price;

        private java.lang.String currency;

        /**
         * Each setter adds its property name, so a Builder with id and price set passes Id and
         * Price on to the Car.
         */
        private ChangedFields changedFields = new ChangedFields();

        Builder() {}

        public Builder id(java.lang.Short id) {
            this.id = id;
            changedFields = changedFields.add("Id");
            return this;
        }

        public Builder model(java.lang.String model) {
            this.model = model;
            changedFields = changedFields.add("Model");
            return this;
        }

        public Builder modelYear(java.lang.String modelYear) {
            this.modelYear = modelYear;
            changedFields = changedFields.add("ModelYear");
            return this;
        }

        public Builder price(BigDecimal price) {
            this.price = price;
            changedFields = changedFields.add("Price");
            return this;
        }

        public Builder currency(java.lang.String currency) {
            this.currency = currency;
            changedFields = changedFields.add("Currency");
            return this;
        }

        /**
         * The gathered changedFields are passed to the built Car, while contextPath stays null.
         */
        public Car build() {
            Car _x = new Car();
            _x.contextPath = null;
            _x.changedFields = changedFields;
            _x.unmappedFields = new UnmappedFields();
            _x.odataType = "olingo.odata.sample.Car";
            _x.id = id;
            _x.model = model;
            _x.modelYear = modelYear;
            _x.price = price;
            _x.currency = currency;
            return _x;
        }
    }

    @JsonIgnore
    public ChangedFields getChangedFields() {
        return changedFields;
    }

    @Override
    public void postInject(boolean addKeysToContextPath) {
        if (addKeysToContextPath && id != null) {
            contextPath = contextPath.clearQueries().addKeys(
                    new NameValue(id.toString()));
        }
    }

    @Property(name = "Id")
    @JsonIgnore
    public Optional<java.lang.Short> getId() {
        return Optional.ofNullable(id);
    }

    // Copies, adds Id to the copy's change set, and sets odataType through Util.nvl with the fixed
    // name as the fallback; contextPath is copied unchanged.
    public Car withId(java.lang.Short id) {
        Car _x = this._copy();
        _x.changedFields = changedFields.add("Id");
        _x.odataType = Util.nvl(odataType, "olingo.odata.sample.Car");
        _x.id = id;
        return _x;
    }

    @Property(name = "Model")
    @JsonIgnore
    public Optional<java.lang.String> getModel() {
        return Optional.ofNullable(model);
    }

    public Car withModel(java.lang.String model) {
        Car _x = this._copy();
        _x.changedFields = changedFields.add("Model");
        _x.odataType = Util.nvl(odataType, "olingo.odata.sample.Car");
        _x.model = model;
        return _x;
    }

    @Property(name = "ModelYear")
    @JsonIgnore
    public Optional<java.lang.String> getModelYear() {
        return Optional.ofNullable(modelYear);
    }

    public Car withModelYear(java.lang.String modelYear) {
        Car _x = this._copy();
        _x.changedFields = changedFields.add("ModelYear");
        _x.odataType = Util.nvl(odataType, "olingo.odata.sample.Car");
        _x.modelYear = modelYear;
        return _x;
    }

    @Property(name = "Price")
    @JsonIgnore
    public Optional<BigDecimal> getPrice() {
        return Optional.ofNullable(price);
    }

    public Car withPrice(BigDecimal price) {
        Car _x = this._copy();
        _x.changedFields = changedFields.add("Price");
        _x.odataType = Util.nvl(odataType, "olingo.odata.sample.Car");
        _x.price = price;
        return _x;
    }

    @Property(name = "Currency")
    @JsonIgnore
    public Optional<java.lang.String> getCurrency() {
        return Optional.ofNullable(currency);
    }

    public Car withCurrency(java.lang.String currency) {
        Car _x = this._copy();
        _x.changedFields = changedFields.add("Currency");
        _x.odataType = Util.nvl(odataType, "olingo.odata.sample.Car");
        _x.currency = currency;
        return _x;
    }

    // Adds the Manufacturer segment to this car's path. It needs a non-null contextPath, such as
    // one injected by Jackson, because addSegment is called on it.
    @NavigationProperty(name = "Manufacturer")
    @JsonIgnore
    public ManufacturerEntityRequest getManufacturer() {
        return new ManufacturerEntityRequest(contextPath.addSegment("Manufacturer"));
    }

    @JsonAnySetter
    private void setUnmappedField(String name, Object value) {
        if (unmappedFields == null) {
            unmappedFields = new UnmappedFields();
        }
        unmappedFields.put(name, value);
    }

    @Override
    @JsonIgnore
    public UnmappedFields getUnmappedFields() {
        return unmappedFields == null ? new UnmappedFields() : unmappedFields;
    }

    // Sends the update to this car's path, then returns a copy whose change set starts again
    // empty.
    public Car patch() {
        // The request goes out before the copy is made. If RequestHelper throws, no copy is
        // returned and this car keeps its change set.
        RequestHelper.patch(this, contextPath, RequestOptions.EMPTY);
        Car _x = this._copy();
        _x.changedFields = new ChangedFields();
        return _x;
    }

    // Sends a full replacement, then returns a copy with an empty change set, as patch does.
    public Car put() {
        RequestHelper.put(this, contextPath, RequestOptions.EMPTY);
        Car _x = this._copy();
        _x.changedFields = new ChangedFields();
        return _x;
    }

    // Shallow copy that shares the contextPath, changedFields and unmappedFields objects. patch,
    // put and withX replace changedFields on the copy right after.
    private Car _copy() {
        Car _x = new Car();
        _x.contextPath = contextPath;
        _x.changedFields = changedFields;
        _x.unmappedFields = unmappedFields;
        _x.odataType = odataType;
        _x.id = id;
        _x.model = model;
        _x.modelYear = modelYear;
        _x.price = price;
        _x.currency = currency;
        return _x;
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("Car[");
        b.append("Id=");
        b.append(id);
        b.append(", ");
        b.append("Model=");
        b.append(model);
        b.append(", ");
        b.append("ModelYear=");
        b.append(modelYear);
        b.append(", ");
        b.append("Price=");
        b.append(price);
        b.append(", ");
        b.append("Currency=");
        b.append(currency);
        b.append("]");
        b.append(",unmappedFields=");
        b.append(unmappedFields);
        b.append(",odataType=");
        b.append(odataType);
        return b.toString();
    }

}
