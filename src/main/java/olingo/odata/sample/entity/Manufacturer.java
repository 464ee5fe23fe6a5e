/*
 * Represents a manufacturer with id, name and an Address value, mapped to and from JSON by
 * Jackson. As with Car, changes go through withX copies made by _copy, each adding the property
 * name to changedFields. patch or put send the object and return a copy with an empty change set.
 * postInject can key the injected path by id, and getCars builds a car collection request below
 * that path.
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

import java.util.Optional;

import olingo.odata.sample.collection.request.CarCollectionRequest;
import olingo.odata.sample.complex.Address;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder( //
value = {"@odata.type", "Id", "Name", "Address"})
public class Manufacturer implements ODataEntityType {

    @JacksonInject
    @JsonIgnore
    protected ContextPath contextPath;

    @JacksonInject
    @JsonIgnore
    protected UnmappedFields unmappedFields;

    // Names recorded by Builder setters and withX; reset to empty in the copies that patch and put
    // return.
    @JacksonInject
    @JsonIgnore
    protected ChangedFields changedFields;

    @JsonProperty("@odata.type")
    protected String odataType;

    @JsonProperty("Id")
    protected java.lang.Short id;

    @JsonProperty("Name")
    protected java.lang.String name;

    // Nested complex value held by reference, so a manufacturer copy and its original share the
    // same Address object.
    @JsonProperty("Address")
    protected Address address;

    @Override
    public String odataTypeName() {
        return "olingo.odata.sample.Manufacturer";
    }

    protected Manufacturer() {
        // Jackson
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {

        private java.lang.Short id;

        private java.lang.String name;

        private Address address;

        /**
         * Each setter records its property name here; setting name and address records Name and
         * Address.
         */
        private ChangedFields changedFields = new ChangedFields();

        Builder() {
        }

        public Builder id(java.lang.Short id) {
            this.id = id;
            changedFields = changedFields.add("Id");
            return this;
        }

        public Builder name(java.lang.String name) {
            this.name = name;
            changedFields = changedFields.add("Name");
            return this;
        }

        public Builder address(Address address) {
            this.address = address;
            changedFields = changedFields.add("Address");
            return this;
        }

        /**
         * Passes the recorded names on, sets the fixed type name and a new UnmappedFields, and
         * leaves contextPath null.
         */
        public Manufacturer build() {
            Manufacturer _x = new Manufacturer();
            _x.contextPath = null;
            _x.changedFields = changedFields;
            _x.unmappedFields = new UnmappedFields();
            _x.odataType = "olingo.odata.sample.Manufacturer";
            _x.id = id;
            _x.name = name;
            _x.address = address;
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

    // Returns a changed copy.
    public Manufacturer withId(java.lang.Short id) {
        // The copy keeps this object's contextPath. Id is added to the copy's change set, and
        // odataType falls back to the fixed name through Util.nvl.
        Manufacturer _x = this._copy();
        _x.changedFields = changedFields.add("Id");
        _x.odataType = Util.nvl(odataType, "olingo.odata.sample.Manufacturer");
        _x.id = id;
        return _x;
    }

    @Property(name = "Name")
    @JsonIgnore
    public Optional<java.lang.String> getName() {
        return Optional.ofNullable(name);
    }

    public Manufacturer withName(java.lang.String name) {
        Manufacturer _x = this._copy();
        _x.changedFields = changedFields.add("Name");
        _x.odataType = Util.nvl(odataType, "olingo.odata.sample.Manufacturer");
        _x.name = name;
        return _x;
    }

    @Property(name = "Address")
    @JsonIgnore
    public Optional<Address> getAddress() {
        return Optional.ofNullable(address);
    }

    // Replaces the whole Address and records Address as changed, even if only one of its fields
    // differs.
    public Manufacturer withAddress(Address address) {
        Manufacturer _x = this._copy();
        _x.changedFields = changedFields.add("Address");
        _x.odataType = Util.nvl(odataType, "olingo.odata.sample.Manufacturer");
        _x.address = address;
        return _x;
    }

    @NavigationProperty(name = "Cars")
    @JsonIgnore
    public CarCollectionRequest getCars() {
        return new CarCollectionRequest(contextPath.addSegment("Cars"));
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

    // Sends the update, then returns a copy whose change set starts again empty.
    public Manufacturer patch() {
        // The request is sent before copying, so a thrown error leaves no copy and keeps this
        // object's change set as it was.
        RequestHelper.patch(this, contextPath, RequestOptions.EMPTY);
        Manufacturer _x = this._copy();
        _x.changedFields = new ChangedFields();
        return _x;
    }

    // Sends a full replacement, then returns a copy with an empty change set, as patch does.
    public Manufacturer put() {
        RequestHelper.put(this, contextPath, RequestOptions.EMPTY);
        Manufacturer _x = this._copy();
        _x.changedFields = new ChangedFields();
        return _x;
    }

    // Shallow copy: contextPath, changedFields, unmappedFields and address are shared with the new
    // object.
    private Manufacturer _copy() {
        Manufacturer _x = new Manufacturer();
        _x.contextPath = contextPath;
        _x.changedFields = changedFields;
        _x.unmappedFields = unmappedFields;
        _x.odataType = odataType;
        _x.id = id;
        _x.name = name;
        _x.address = address;
        return _x;
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("Manufacturer[");
        b.append("Id=");
        b.append(id);
        b.append(", ");
        b.append("Name=");
        b.append(name);
        b.append(", ");
        b.append("Address=");
        b.append(address);
        b.append("]");
        b.append(",unmappedFields=");
        b.append(unmappedFields);
        b.append(",odataType=");
        b.append(odataType);
        return b.toString();
    }

}
