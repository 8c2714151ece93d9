package com.roshka.cbapi.bean.cuenta;

import com.roshka.cbapi.bean.Moneda;
import com.roshka.cbapi.bean.Producto;

import java.math.BigDecimal;

/**
 * Stand-in of the CBAPI's Cuenta: the core-banking account that Cuenta.fromCBAPI reads.
 */
public class Cuenta {
    public enum TipoCuenta { CajaAhorro, CuentaCorriente }

    private CuentaID id;
    private String nombreSubCuenta;
    private TipoCuenta tipoCuenta;
    private BigDecimal saldo;
    private Producto.TipoFacultad tipoFacultad;
    private String estado;
    private Moneda moneda;

    public CuentaID getId() { return id; }

    public void setId(CuentaID id) { this.id = id; }

    public String getNombreSubCuenta() { return nombreSubCuenta; }

    public void setNombreSubCuenta(String nombreSubCuenta) { this.nombreSubCuenta = nombreSubCuenta; }

    public TipoCuenta getTipoCuenta() { return tipoCuenta; }

    public void setTipoCuenta(TipoCuenta tipoCuenta) { this.tipoCuenta = tipoCuenta; }

    public BigDecimal getSaldo() { return saldo; }

    public void setSaldo(BigDecimal saldo) { this.saldo = saldo; }

    public Producto.TipoFacultad getTipoFacultad() { return tipoFacultad; }

    public void setTipoFacultad(Producto.TipoFacultad tipoFacultad) { this.tipoFacultad = tipoFacultad; }

    public String getEstado() { return estado; }

    public void setEstado(String estado) { this.estado = estado; }

    public Moneda getMoneda() { return moneda; }

    public void setMoneda(Moneda moneda) { this.moneda = moneda; }
}
