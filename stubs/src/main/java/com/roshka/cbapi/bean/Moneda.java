package com.roshka.cbapi.bean;

/**
 * Stand-in of the CBAPI's Moneda: the currency's ISO code.
 */
public class Moneda {
    private String iso;

    public String getIso() { return iso; }

    public void setIso(String iso) { this.iso = iso; }
}
