package com.roshka.cbapi.bean.cuenta;

import java.math.BigDecimal;

/**
 * Stand-in of the CBAPI's Resultados, only as a JSON answer type: one period of an account, with
 * the sums of its credits and of its debits.
 */
public class Resultados {
    private String periodo;
    private BigDecimal creditos;
    private BigDecimal debitos;

    public String getPeriodo() { return periodo; }

    public void setPeriodo(String periodo) { this.periodo = periodo; }

    public BigDecimal getCreditos() { return creditos; }

    public void setCreditos(BigDecimal creditos) { this.creditos = creditos; }

    public BigDecimal getDebitos() { return debitos; }

    public void setDebitos(BigDecimal debitos) { this.debitos = debitos; }
}
