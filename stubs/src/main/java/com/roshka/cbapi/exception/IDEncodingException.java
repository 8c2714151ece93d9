package com.roshka.cbapi.exception;

/**
 * Stand-in of the CBAPI's IDEncodingException: an id that can't be written as text.
 */
public class IDEncodingException extends Exception {
    public IDEncodingException(String mensaje) { super(mensaje); }
}
