package com.roshka.cbapi.bean.cuenta;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Map;

/**
 * Stand-in of the CBAPI's Transaccion: one movement of an account.
 */
public class Transaccion {
    public enum Estado { Aceptada, Rechazada }

    public enum TipoTransaccion { Credito, Debito }

    private String descripcion;
    private Estado estado;
    private Date fechaConfirmacion;
    private Date fechaTransaccion;
    private BigDecimal monto;
    private String nroTransaccion;
    private BigDecimal saldo;
    private BigDecimal saldoAnterior;
    private TipoTransaccion tipo;
    private Map<String, Object> infoAdicional;

    public String getDescripcion() { return descripcion; }

    public void setDescripcion(String descripcion) { this.descripcion = descripcion; }

    public Estado getEstado() { return estado; }

    public void setEstado(Estado estado) { this.estado = estado; }

    public Date getFechaConfirmacion() { return fechaConfirmacion; }

    public void setFechaConfirmacion(Date fecha) { this.fechaConfirmacion = fecha; }

    public Date getFechaTransaccion() { return fechaTransaccion; }

    public void setFechaTransaccion(Date fecha) { this.fechaTransaccion = fecha; }

    public BigDecimal getMonto() { return monto; }

    public void setMonto(BigDecimal monto) { this.monto = monto; }

    public String getNroTransaccion() { return nroTransaccion; }

    public void setNroTransaccion(String nroTransaccion) { this.nroTransaccion = nroTransaccion; }

    public BigDecimal getSaldo() { return saldo; }

    public void setSaldo(BigDecimal saldo) { this.saldo = saldo; }

    public BigDecimal getSaldoAnterior() { return saldoAnterior; }

    public void setSaldoAnterior(BigDecimal saldoAnterior) { this.saldoAnterior = saldoAnterior; }

    public TipoTransaccion getTipo() { return tipo; }

    public void setTipo(TipoTransaccion tipo) { this.tipo = tipo; }

    public Map<String, Object> getInfoAdicional() { return infoAdicional; }

    public void setInfoAdicional(Map<String, Object> infoAdicional) { this.infoAdicional = infoAdicional; }
}
