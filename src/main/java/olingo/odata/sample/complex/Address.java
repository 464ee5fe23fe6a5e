/*
 * Holds an address value of street, city, zip code and country, read and written as JSON by
 * Jackson. Values come either from Jackson, through the protected constructor and the field
 * annotations, or from Builder. After that, each withX call returns a new copy made by _copy with
 * one field replaced, and the original is left as it was. JSON keys with no matching field are
 * gathered into unmappedFields. The type has no key, so nothing happens to a path after injection.
 */
package olingo.odata.sample.complex;

import com.fasterxml.jackson.annotation.JacksonInject;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.github.davidmoten.odata.client.ContextPath;
import com.github.davidmoten.odata.client.ODataType;
import com.github.davidmoten.odata.client.Util;
import com.github.davidmoten.odata.client.annotation.Property;
import com.github.davidmoten.odata.client.internal.ChangedFields;
import com.github.davidmoten.odata.client.internal.UnmappedFields;

import java.util.Optional;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder( //
value = {"@odata.type", "Street", "City", "ZipCode", "Country"})
public class Address implements ODataType {

    protected ContextPath contextPath;

    @JacksonInject
    @JsonIgnore
    protected UnmappedFields unmappedFields;

    @JsonProperty("@odata.type")
    protected String odataType;

    @JsonProperty("Street")
    protected java.lang.String street;

    @JsonProperty("City")
    protected java.lang.String city;

    @JsonProperty("ZipCode")
    protected java.lang.String zipCode;

    @JsonProperty("Country")
    protected java.lang.String country;

    // Jackson calls this and fills the fields afterwards; other code builds instances through
    // builder() or _copy.
    protected Address() {
        // Jackson
    }

    @Override
    public String odataTypeName() {
        return "olingo.odata.sample.Address";
    }

    @Property(name = "Street")
    @JsonIgnore
    public Optional<java.lang.String> getStreet() {
        return Optional.ofNullable(street);
    }

    // Copies, then sets Street. The copy's odataType is set through Util.nvl, with the fixed type
    // name as the fallback.
    public Address withStreet(java.lang.String street) {
        Address _x = this._copy();
        _x.odataType = Util.nvl(odataType, "olingo.odata.sample.Address");
        _x.street = street;
        return _x;
    }

    @Property(name = "City")
    @JsonIgnore
    public Optional<java.lang.String> getCity() {
        return Optional.ofNullable(city);
    }

    public Address withCity(java.lang.String city) {
        Address _x = this._copy();
        _x.odataType = Util.nvl(odataType, "olingo.odata.sample.Address");
        _x.city = city;
        return _x;
    }

    @Property(name = "ZipCode")
    @JsonIgnore
    public Optional<java.lang.String> getZipCode() {
        return Optional.ofNullable(zipCode);
    }

    public Address withZipCode(java.lang.String zipCode) {
        Address _x = this._copy();
        _x.odataType = Util.nvl(odataType, "olingo.odata.sample.Address");
        _x.zipCode = zipCode;
        return _x;
    }

    @Property(name = "Country")
    @JsonIgnore
    public Optional<java.lang.String> getCountry() {
        return Optional.ofNullable(country);
    }

    public Address withCountry(java.lang.String country) {
        Address _x = this._copy();
        _x.odataType = Util.nvl(odataType, "olingo.odata.sample.Address");
        _x.country = country;
        return _x;
    }

    @JsonAnySetter
    private void setUnmappedField(String name, Object value) {
        // Created on the first unknown key when Jackson injected none; later keys go into the same
        // object.
        if (unmappedFields == null) {
            unmappedFields = new UnmappedFields();
        }
        unmappedFields.put(name, value);
    }

    @Override
    @JsonIgnore
    public UnmappedFields getUnmappedFields() {
        // Never returns null. When none is held, a new empty instance is returned on each call and
        // is not stored on this object.
        return unmappedFields == null ? new UnmappedFields() : unmappedFields;
    }

    // Does nothing, since Address has no key field to add to a context path.
    @Override
    public void postInject(boolean addKeysToContextPath) {

    }

    public static Builder builder() {
        return new Builder();
    }

    // Gathers the four fields before build(); each setter also records its property name in
    // changedFields.
    public static final class Builder {

        private java.lang.String street;

        private java.lang.String city;

        private java.lang.String zipCode;

        private java.lang.String country;

        private ChangedFields changedFields = new ChangedFields();

        Builder() {
        }

        public Builder street(java.lang.String street) {
            this.street = street;
            changedFields = changedFields.add("Street");
            return this;
        }

        public Builder city(java.lang.String city) {
            this.city = city;
            changedFields = changedFields.add("City");
            return this;
        }

        public Builder zipCode(java.lang.String zipCode) {
            this.zipCode = zipCode;
            changedFields = changedFields.add("ZipCode");
            return this;
        }

        public Builder country(java.lang.String country) {
            this.country = country;
            changedFields = changedFields.add("Country");
            return this;
        }

        /**
         * Sets odataType to the fixed type name, gives a new empty UnmappedFields and no context
         * path. Fields never set stay null, so NON_NULL leaves them out of the JSON.
         */
        public Address build() {
            Address _x = new Address();
            _x.contextPath = null;
            _x.unmappedFields = new UnmappedFields();
            _x.odataType = "olingo.odata.sample.Address";
            _x.street = street;
            _x.city = city;
            _x.zipCode = zipCode;
            _x.country = country;
            return _x;
        }
    }

    // Shallow copy: the new Address shares this one's contextPath and unmappedFields objects, so
    // an unknown field added later through one is seen by the other.
    private Address _copy() {
        Address _x = new Address();
        _x.contextPath = contextPath;
        _x.unmappedFields = unmappedFields;
        _x.odataType = odataType;
        _x.street = street;
        _x.city = city;
        _x.zipCode = zipCode;
        _x.country = country;
        return _x;
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("Address[");
        b.append("Street=");
        b.append(street);
        b.append(", ");
        b.append("City=");
        b.append(city);
        b.append(", ");
        b.append("ZipCode=");
        b.append(zipCode);
        b.append(", ");
        b.append("Country=");
        b.append(country);
        b.append("]");
        b.append(",unmappedFields=");
        b.append(unmappedFields);
        b.append(",odataType=");
        b.append(odataType);
        return b.toString();
    }

}
