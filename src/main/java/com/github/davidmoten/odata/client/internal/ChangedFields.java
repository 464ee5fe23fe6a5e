package com.github.davidmoten.odata.client.internal;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The names of the properties changed on an entity. It never changes: add gives a new set.
 */
public final class ChangedFields implements Iterable<String> {

    private final Set<String> names;

    public ChangedFields() {
        this(Set.of());
    }

    private ChangedFields(Set<String> names) {
        this.names = names;
    }

    public ChangedFields add(String name) {
        // Copies, adds and wraps, so the receiver never changes. Names keep the order they were
        // first added, and a repeated name keeps its place.
        Set<String> more = new LinkedHashSet<>(names);
        more.add(name);
        return new ChangedFields(Collections.unmodifiableSet(more));
    }

    @Override
    public Iterator<String> iterator() {
        return names.iterator();
    }

}
