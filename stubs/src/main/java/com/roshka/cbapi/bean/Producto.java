package com.roshka.cbapi.bean;

/**
 * Stand-in of the CBAPI's Producto: only the kind of authority that a client holds on a product.
 */
public class Producto {
    /**
     * Consulta may only look at the product; Operacion may also operate on it.
     */
    public enum TipoFacultad { Consulta, Operacion }
}
