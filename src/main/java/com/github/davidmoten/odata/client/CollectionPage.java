package com.github.davidmoten.odata.client;

import java.util.List;
import java.util.Optional;
import java.util.function.Supplier;

/**
 * One page of a collection; the next page is read when it is asked for.
 */
public final class CollectionPage<T> {

    private final List<T> currentPage;
    private final Supplier<CollectionPage<T>> nextPage;

    // nextPage is null on the last page
    public CollectionPage(List<T> currentPage, Supplier<CollectionPage<T>> nextPage) {
        this.currentPage = currentPage;
        this.nextPage = nextPage;
    }

    public List<T> currentPage() {
        return currentPage;
    }

    /**
     * Each call runs the supplier again, so the next page is fetched anew. It is empty on the last
     * page.
     */
    public Optional<CollectionPage<T>> nextPage() {
        return Optional.ofNullable(nextPage).map(Supplier::get);
    }

}
