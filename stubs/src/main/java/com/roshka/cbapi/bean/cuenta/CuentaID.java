package com.roshka.cbapi.bean.cuenta;

import com.roshka.cbapi.exception.IDDecodingException;
import com.roshka.cbapi.exception.IDEncodingException;

/**
 * Stand-in of the CBAPI's CuentaID: the id of an account, written as text by encode() and read
 * back by decode(String). Each bank gives its own subclass.
 */
public abstract class CuentaID {

    public abstract String encode() throws IDEncodingException;

    public abstract void decode(String id) throws IDDecodingException;

    /**
     * The encoded form, or "" when the id can't be encoded.
     */
    @Override
    public String toString() {
        try {
            return encode();
        } catch (IDEncodingException e) {
            return "";
        }
    }
}
