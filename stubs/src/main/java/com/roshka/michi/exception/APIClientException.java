package com.roshka.michi.exception;

/**
 * Stand-in of the michi framework's APIClientException: a failed call to a service.
 */
public class APIClientException extends Exception {
    public APIClientException(String mensaje) { super(mensaje); }

    public APIClientException(String mensaje, Throwable causa) { super(mensaje, causa); }
}
