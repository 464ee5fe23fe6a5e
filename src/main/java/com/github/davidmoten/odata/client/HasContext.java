/*
 * Exposes the Context its requests run over; LiveServiceTest reads a Container's.
 */
package com.github.davidmoten.odata.client;

public interface HasContext {

    Context _context();

}
