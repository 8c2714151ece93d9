/*
 * Mirrors a bank-library transaction in a local bean. The converting constructor copies dates,
 * amounts and balances and translates the library's status and type enums into the nested local
 * ones. It also attaches a placeholder LocalComercial whose category is EGRESO or INGRESO
 * depending on the transaction type. The no-argument constructor leaves every field null for the
 * setters to fill.
 */
package py.com.fielco.cuentas.bean;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Map;

import py.com.fielco.common.bean.Categoria;
import py.com.fielco.common.bean.LocalComercial;

/**
 * Clase bean para representar los datos de una transacción.
 */
public class Transaccion {
	private String descripcion;
    private Estado estado;
    private Date fechaConfirmacion;
    private Date fechaTransaccion;
    private LocalComercial localComercial;
    private BigDecimal monto;
    private String nroTransaccion;
    private BigDecimal saldo;
    private BigDecimal saldoAnterior;
    private TipoTransaccion tipo;
    private Map<String, Object> infoAdicional;



    /**
     * Define el estado de la transaccion.
     */
    public enum Estado { Aceptada, Rechazada}

    /**
     * Define el tipo de la transacion
     */
    public enum TipoTransaccion { 
    	/**
    	 * Crédito
    	 */
    	Credito, 
    	/**
    	 * Débito
    	 */
    	Debito }
    
    
    
    
    //constructor
    
    public Transaccion(com.roshka.cbapi.bean.cuenta.Transaccion transaccion) {
    	this.descripcion = transaccion.getDescripcion();
    	// A null status stays null; Aceptada maps to Aceptada, and any other library status
    	// becomes Rechazada.
    	com.roshka.cbapi.bean.cuenta.Transaccion.Estado estado = transaccion.getEstado();
    	if (estado != null) {
    		if(estado.equals(com.roshka.cbapi.bean.cuenta.Transaccion.Estado.Aceptada)){
    			this.estado = Estado.Aceptada;
            } else {
                this.estado = Estado.Rechazada;
            }
    	}
    	this.fechaConfirmacion = transaccion.getFechaConfirmacion();
    	this.fechaTransaccion = transaccion.getFechaTransaccion();
    	// Each converted transaction gets its own merchant object, with blank name, channel and
    	// code, carrying only the income or expense category.
    	this.localComercial=new LocalComercial();
    	Categoria categoriaGw = new Categoria();
    	// Putting the constant first lets a null type through without error: only Debito gives
    	// EGRESO, while Credito or null gives INGRESO.
    	if (com.roshka.cbapi.bean.cuenta.Transaccion.TipoTransaccion.Debito.equals(transaccion.getTipo())) {
    		categoriaGw.setTipo(Categoria.TipoCategoria.EGRESO);
    	}
		else
		{
			categoriaGw.setTipo(Categoria.TipoCategoria.INGRESO);
		}
		this.localComercial.setCategoria(categoriaGw);
		this.localComercial.setNombre("");
		this.localComercial.setCanal("");
		this.localComercial.setCodigo("");
		
		

    	this.monto=transaccion.getMonto();
    	this.nroTransaccion=transaccion.getNroTransaccion();
    	this.saldo=transaccion.getSaldo();
    	this.saldoAnterior=transaccion.getSaldoAnterior();
    	
        // Unlike the category above, a null type leaves tipo null. Credito maps to Credito and any
        // other value becomes Debito, so a null type pairs an INGRESO category with a null tipo.
        com.roshka.cbapi.bean.cuenta.Transaccion.TipoTransaccion tipoTxAPI = transaccion.getTipo();
        if(tipoTxAPI != null) {
            if (tipoTxAPI.equals(com.roshka.cbapi.bean.cuenta.Transaccion.TipoTransaccion.Credito)) {
                this.tipo = TipoTransaccion.Credito;
            } else {
                this.tipo = TipoTransaccion.Debito;
            }
        }
        this.infoAdicional = transaccion.getInfoAdicional();
        
    }
    
    public Transaccion(){
    	
    }
    
    


    public String getDescripcion() { return descripcion; }

    public void setDescripcion(String descripcion) { this.descripcion = descripcion; }

    public Estado getEstado() { return estado; }

    public void setEstado(Estado estado) { this.estado = estado; }

    public Date getFechaConfirmacion() { return fechaConfirmacion; }

    public void setFechaConfirmacion(Date fecha) { this.fechaConfirmacion = fecha; }

    public Date getFechaTransaccion() { return fechaTransaccion; }

    public void setFechaTransaccion(Date fecha) { this.fechaTransaccion = fecha; }

    public LocalComercial getLocalComercial() { return localComercial; }

    public void setLocalComercial(LocalComercial local) { this.localComercial = local; }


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
