package com.roshka.cbapi.bean.cuenta;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in of the CBAPI's ExtractoCuenta: the statement of an account that Extracto.fromCBAPI
 * reads. Balances not set stay null.
 */
public class ExtractoCuenta {
    private CuentaID cuentaID;
    private String leyenda;
    private BigDecimal saldoContable;
    private BigDecimal saldoActual;
    private BigDecimal saldoAnterior;
    private BigDecimal saldoBloqueado;
    private BigDecimal saldoDisponible;
    private BigDecimal saldoNoDisponible;
    private BigDecimal saldoPromedio;
    private BigDecimal saldoSobregiro;
    private BigDecimal totalCredito;
    private BigDecimal totalDebito;
    private List<Transaccion> transacciones = new ArrayList<Transaccion>();

    public CuentaID getCuentaID() { return cuentaID; }

    public void setCuentaID(CuentaID cuentaID) { this.cuentaID = cuentaID; }

    public String getLeyenda() { return leyenda; }

    public void setLeyenda(String leyenda) { this.leyenda = leyenda; }

    public BigDecimal getSaldoContable() { return saldoContable; }

    public BigDecimal getSaldoActual() { return saldoActual; }

    public void setSaldoActual(BigDecimal saldoActual) { this.saldoActual = saldoActual; }

    public BigDecimal getSaldoAnterior() { return saldoAnterior; }

    public void setSaldoAnterior(BigDecimal saldoAnterior) { this.saldoAnterior = saldoAnterior; }

    public BigDecimal getSaldoBloqueado() { return saldoBloqueado; }

    public BigDecimal getSaldoDisponible() { return saldoDisponible; }

    public BigDecimal getSaldoNoDisponible() { return saldoNoDisponible; }

    public BigDecimal getSaldoPromedio() { return saldoPromedio; }

    public BigDecimal getSaldoSobregiro() { return saldoSobregiro; }

    public BigDecimal getTotalCredito() { return totalCredito; }

    public void setTotalCredito(BigDecimal totalCredito) { this.totalCredito = totalCredito; }

    public BigDecimal getTotalDebito() { return totalDebito; }

    public void setTotalDebito(BigDecimal totalDebito) { this.totalDebito = totalDebito; }

    public List<Transaccion> getTransacciones() { return transacciones; }

    public void setTransacciones(List<Transaccion> transacciones) { this.transacciones = transacciones; }
}
