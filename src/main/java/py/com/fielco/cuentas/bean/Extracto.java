/*
 * Converts a bank-library statement into this bean. fromCBAPI encodes the account id to a string,
 * reads the account, subaccount, currency code and status from the decoded id, and copies every
 * balance and total. Each library transaction is wrapped through the Transaccion converting
 * constructor. The status text comes from a private lookup that repeats the numeric table in
 * Cuenta without its letter codes. Once built, the bean is plain data with no logic in its
 * accessors.
 */
package py.com.fielco.cuentas.bean;

import com.roshka.cbapi.bean.cuenta.ExtractoCuenta;
import com.roshka.cbapi.exception.IDEncodingException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import py.com.fielco.cbapi.bean.BantotalID;
import py.com.fielco.cbapi.bean.FielcoCuentaID;
import py.com.fielco.common.bean.Moneda;

/**
 * Clase bean para representar un bloque de extracto de una cuenta, puede contener todos (o un subconjunto) de todos los datos que aparecen en un extracto.
 */
public class Extracto {
    /**
     * Date pattern in SimpleDateFormat letters: two-digit year, month and day, separated by
     * hyphens.
     */
    public static final String FORMATO_FECHA_EXTRACTO = "yy-MM-dd";
    private String cuentaID;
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
    private Long numeroCuenta;
    private Short numeroSubCuenta;
    private Moneda moneda;
    private String descripcionEstado;
    private List<Transaccion> transacciones;
	/**
	 * The order matters because encode runs first. When it throws IDEncodingException, the stack
	 * trace is printed and cuentaID, account number, subaccount and currency stay null.
	 * descripcionEstado keeps its empty default, and the balances and transactions are still
	 * copied.
	 */
	public static Extracto fromCBAPI(ExtractoCuenta extracto) {
		Extracto ret = new Extracto();
		ret.descripcionEstado = "";
		try {
			ret.cuentaID =  extracto.getCuentaID().encode();
			// Expects the library id to be a FielcoCuentaID; any other implementation makes this
			// cast throw ClassCastException, which the catch below does not handle.
			FielcoCuentaID fcid = (FielcoCuentaID) extracto.getCuentaID();
			if (fcid != null) {
				BantotalID btid = fcid.getBanTotalId();
				// Without a decoded part, cuentaID is the only field filled from the id.
				if (btid!=null) {
					ret.numeroCuenta = btid.getCta();
					ret.numeroSubCuenta = btid.getSbo();
					// Unlike in Cuenta, the currency here is resolved from a numeric currency code
					// rather than an ISO string.
					ret.moneda = Moneda.getMonedaFromCodigo(btid.getMda());
					// The status number becomes its decimal string so it matches the table keys:
					// 30 becomes "30" and gives "Por firmar". Codes not in the table give null.
					ret.descripcionEstado = getDescripcionEstado(String.format("%d", btid.getScstat()));
				}
			}
		} catch (IDEncodingException e) {
			e.printStackTrace();
		}
		ret.leyenda = extracto.getLeyenda();
		ret.saldoActual = extracto.getSaldoActual();
		ret.saldoAnterior = extracto.getSaldoAnterior();
		ret.saldoBloqueado = extracto.getSaldoBloqueado();
		ret.saldoDisponible =extracto.getSaldoDisponible();
		ret.saldoNoDisponible = extracto.getSaldoNoDisponible();
		ret.saldoPromedio = extracto.getSaldoPromedio();
		ret.saldoSobregiro = extracto.getSaldoSobregiro();
		ret.totalCredito = extracto.getTotalCredito();
		ret.totalDebito = extracto.getTotalDebito();
		ret.saldoContable = extracto.getSaldoContable();
		// A new list is always created, so transacciones is never null after fromCBAPI. An empty
		// source list gives an empty list, while a null source list throws NullPointerException in
		// the loop.
		ret.transacciones = new ArrayList<Transaccion>();
		for(com.roshka.cbapi.bean.cuenta.Transaccion transaccion:extracto.getTransacciones()) {
			ret.transacciones.add(new Transaccion(transaccion));
		}
		
		return ret;
	}
    
    public String getCuentaID() { return cuentaID; }

    public void setCuentaID(String cuentaID) { this.cuentaID = cuentaID; }

    public String getLeyenda() { return leyenda; }

    public void setLeyenda(String leyenda) { this.leyenda = leyenda; }


    public BigDecimal getSaldoActual() { return saldoActual; }

    public void setSaldoActual(BigDecimal saldoActual) { this.saldoActual = saldoActual; }

    public BigDecimal getSaldoAnterior() { return saldoAnterior; }

    public void setSaldoAnterior(BigDecimal saldoAnterior) { this.saldoAnterior = saldoAnterior; }


    public BigDecimal getSaldoBloqueado() { return saldoBloqueado; }

    public void setSaldoBloqueado(BigDecimal saldoBloqueado) { this.saldoBloqueado = saldoBloqueado; }


    public BigDecimal getSaldoDisponible() { return saldoDisponible; }

    public void setSaldoDisponible(BigDecimal saldoDisponible) { this.saldoDisponible = saldoDisponible; }

    public BigDecimal getSaldoNoDisponible() { return saldoNoDisponible; }

    public void setSaldoNoDisponible(BigDecimal saldoNoDisponible) { this.saldoNoDisponible = saldoNoDisponible; }

    public BigDecimal getSaldoPromedio() { return saldoPromedio; }

    public void setSaldoPromedio(BigDecimal saldoPromedio) { this.saldoPromedio = saldoPromedio; }

    public BigDecimal getSaldoSobregiro() { return saldoSobregiro; }

    public void setSaldoSobregiro(BigDecimal saldoSobregiro) { this.saldoSobregiro = saldoSobregiro; }

    public BigDecimal getTotalCredito() { return totalCredito; }

    public void setTotalCredito(BigDecimal totalCredito) { this.totalCredito = totalCredito; }

    public BigDecimal getTotalDebito() { return totalDebito; }

    public void setTotalDebito(BigDecimal totalDebito) { this.totalDebito = totalDebito; }

    public List<Transaccion> getTransacciones() { return transacciones; }

    public void setTransacciones(List<Transaccion> transacciones) { this.transacciones = transacciones; }

    public BigDecimal getSaldoContable() {
        return saldoContable;
    }

    public void setSaldoContable(BigDecimal saldoContable) {
        this.saldoContable = saldoContable;
    }

    public Long getNumeroCuenta() {
        return numeroCuenta;
    }

    public void setNumeroCuenta(Long numCta) {
        this.numeroCuenta = numCta;
    }

    public Short getNumeroSubCuenta() {
        return numeroSubCuenta;
    }

    public void setNumeroSubCuenta(Short numeroSubCuenta) {
        this.numeroSubCuenta = numeroSubCuenta;
    }

    public Moneda getMoneda() {
        return moneda;
    }

    public void setMoneda(Moneda moneda) {
        this.moneda = moneda;
    }

    public String getDescripcionEstado() {
        return descripcionEstado;
    }

    public void setDescripcionEstado(String descripcionEstado) {
        this.descripcionEstado = descripcionEstado;
    }

    /**
     * Same numeric table as in Cuenta but without the N, A and S entries, and rebuilt on every
     * call. Lookups are exact string matches, and unknown codes return null.
     */
    private static String getDescripcionEstado(String codigoEstado) {
        Map<String, String> mapaEstados = new HashMap<String, String>();
        mapaEstados.put("0","Activo");
        mapaEstados.put("30","Por firmar");
        mapaEstados.put("31","Notaria");
        mapaEstados.put("35","Excluidos INFORMCONF");
        mapaEstados.put("40","CA Sueldos");
        mapaEstados.put("50","Garantía en trámite mueble");
        mapaEstados.put("51","Gtias. trámite inmuebles");
        mapaEstados.put("56","transaccion batch");
        mapaEstados.put("57","transaccion batch");
        mapaEstados.put("58","transaccion batch");
        mapaEstados.put("59","Reest. p/arreglo extrajudicial");
        mapaEstados.put("60","Reestructurada");
        mapaEstados.put("61","Re-negociada / Re-financiada");
        mapaEstados.put("62","Operac. renovada");
        mapaEstados.put("63","C. Administrativo");
        mapaEstados.put("64","Bloqueo de Cupón IVS");
        mapaEstados.put("65","Bloqueo total");
        mapaEstados.put("66","C. Jud. Reestructurada");
        mapaEstados.put("67","C. Adm. Refinanciada");
        mapaEstados.put("68","C. Jud. Refinanciada");
        mapaEstados.put("69","Reajustables-Normal");
        mapaEstados.put("70","C. Adm. Reajustables");
        mapaEstados.put("71","C. Jud. Reajustables");
        mapaEstados.put("72","Bloqueo a pedido del cliente");
        mapaEstados.put("73","Pre judiciales");
        mapaEstados.put("74","Pendiente de aprobación");
        mapaEstados.put("75","NON ACCRUAL");
        mapaEstados.put("78","Solo créditos EDU-PLAN");
        mapaEstados.put("79","Línea bloqueada");
        mapaEstados.put("80","Afectada en garantía");
        mapaEstados.put("81","Bloqueo preventivo");
        mapaEstados.put("82","Cuentas inamovibles");
        mapaEstados.put("84","Bloqueo por pedido del cliente");
        mapaEstados.put("85","Cheques migrados");
        mapaEstados.put("86","Cheque descontado");
        mapaEstados.put("90","Castigadas");
        mapaEstados.put("95","CDA no acreditado");
        mapaEstados.put("98","Cancelación acuerdos ");
        mapaEstados.put("99","Cancelada");

        return mapaEstados.get(codigoEstado);
    }
}
