package com.roshka.cbapi.exception;

/**
 * Stand-in of the CBAPI's IDDecodingException: a text that is not a valid id.
 */
public class IDDecodingException extends Exception {
    public IDDecodingException(String mensaje) { super(mensaje); }
}
