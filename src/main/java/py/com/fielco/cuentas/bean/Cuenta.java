/*
 * Converts a bank-library account into this flat bean. fromCBAPI copies the name, id, type,
 * balance, permission type and status, and decodes the id into a FielcoCuentaID to pull out the
 * account and subaccount numbers. It also maps the currency by ISO code and turns the status code
 * into text through the private lookup. The formatoCuenta pattern and convertirLabel are the two
 * ends of one label scheme: account number followed by a three-digit subaccount. The accessors
 * hold no logic, so values set later bypass both the decoding and the lookup.
 */
package py.com.fielco.cuentas.bean;

import com.roshka.cbapi.bean.Producto;
import com.roshka.cbapi.exception.IDDecodingException;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import py.com.fielco.cbapi.bean.FielcoCuentaID;
import py.com.fielco.common.bean.Moneda;

/**
 * <p>Clase bean para representar los datos de una cuenta.<p>
 */
public class Cuenta {
	/**
	 * Shared by every instance and used here only to record, at debug level, ids that fail to
	 * decode.
	 */
	private static Logger logger = LogManager.getLogger(Cuenta.class);
    /**
     * Account number followed by the subaccount zero-padded to three digits: 1234 and 5 give
     * "1234005", which convertirLabel splits back into its parts.
     */
    public static final String formatoCuenta = "%d%03d";
    private Long numeroCuenta;
    private Short numeroSubCuenta;
    private String denominacion;
    private String id;
    private com.roshka.cbapi.bean.cuenta.Cuenta.TipoCuenta tipoCuenta;
    private BigDecimal saldoDisponible;
    private Moneda moneda;
    private Producto.TipoFacultad tipoFacultad;
    private String estado;
    private String descripcionEstado;
    
    /**
     * Builds a new bean from the library account. Fields the source leaves null stay null here,
     * except descripcionEstado, which starts as an empty string.
     */
    public static Cuenta fromCBAPI(com.roshka.cbapi.bean.cuenta.Cuenta cuenta){
    	Cuenta ret = new Cuenta();
        ret.denominacion = cuenta.getNombreSubCuenta();
        ret.id = cuenta.getId().toString();
        FielcoCuentaID fcid = new FielcoCuentaID();
        try {
        	fcid.decode(ret.id);
        }catch(IDDecodingException e) {
        	logger.debug("error al decodificar id ",e);
        	// Clearing the decoded part makes the check below skip the number fields. An
        	// undecodable id therefore leaves numeroCuenta and numeroSubCuenta null instead of
        	// failing the whole conversion.
        	fcid.setBanTotalId(null);
        }
        if(fcid.getBanTotalId()!=null) {
        	ret.numeroCuenta = fcid.getBanTotalId().getCta();
        	ret.numeroSubCuenta = fcid.getBanTotalId().getSbo();
        }
        ret.tipoCuenta = cuenta.getTipoCuenta();
        ret.saldoDisponible = cuenta.getSaldo();
        ret.tipoFacultad = cuenta.getTipoFacultad();
        ret.estado = cuenta.getEstado();
       // The currency is resolved from its ISO code string; a missing currency leaves moneda null.
       if(cuenta.getMoneda()!=null) ret.moneda = Moneda.getMonedaFromString(cuenta.getMoneda().getIso());        
        ret.descripcionEstado = "";
        // Codes absent from the lookup give null, so descripcionEstado stays empty only when
        // estado is null; an unknown code such as "77" sets it to null.
        if (ret.estado != null)
        	ret.descripcionEstado = getDescripcionEstado(ret.estado);
        return ret;
    }

    public String getDenominacion() { return denominacion; }

    public void setDenominacion(String denominacion) { this.denominacion = denominacion; }


    public String getId() { return id; }

    public void setId(String id) { this.id = id; }


    public com.roshka.cbapi.bean.cuenta.Cuenta.TipoCuenta getTipoCuenta() { return tipoCuenta; }

    public void setTipoCuenta(com.roshka.cbapi.bean.cuenta.Cuenta.TipoCuenta tipoCuenta) { this.tipoCuenta = tipoCuenta; }

    public BigDecimal getSaldoDisponible() { return saldoDisponible; }

    public void setSaldoDisponible(BigDecimal saldoDisponible) { this.saldoDisponible = saldoDisponible; }


    public Moneda getMoneda() { return moneda; }

    public void setMoneda(Moneda moneda) { this.moneda = moneda; }

    public Producto.TipoFacultad getTipoFacultad() { return tipoFacultad; }

    public void setTipoFacultad(Producto.TipoFacultad tipoFacultad) { this.tipoFacultad = tipoFacultad; }

    public String getEstado() { return estado; }

    public void setEstado(String estado) { this.estado = estado; }

    public Long getNumeroCuenta() {
        return numeroCuenta;
    }

    public void setNumeroCuenta(Long numCuenta) {
        this.numeroCuenta = numCuenta;
    }

    public Short getNumeroSubCuenta() {
        return numeroSubCuenta;
    }

    public void setNumeroSubCuenta(Short numeroSubCuenta) {
        this.numeroSubCuenta = numeroSubCuenta;
    }

    public String getDescripcionEstado() {
        return descripcionEstado;
    }

    public void setDescripcionEstado(String descripcionEstado) {
        this.descripcionEstado = descripcionEstado;
    }

    /**
     * Rebuilds the table on every call and matches the code as an exact string, so "00" or " 0"
     * find nothing and return null. Besides the numeric codes it knows the letters N, A and S, and
     * codes 56 to 58 share one text.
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

        mapaEstados.put("N","Normal");
        mapaEstados.put("A","Abierta");
        mapaEstados.put("S","Bloqueo saldo");

        return mapaEstados.get(codigoEstado);
    }

    /**
     * Takes the last three characters as the subaccount and the rest as the account: "1234005"
     * gives {1234, 5}. The label needs more than three characters, all digits, with an account
     * that fits in an int. Otherwise substring throws StringIndexOutOfBoundsException or
     * Integer.valueOf throws NumberFormatException.
     */
    public static int[] convertirLabel(String label) {
        String subCuenta = label.substring(label.length()-3);
        String cuenta = label.substring(0, label.length()-3);
        return new int[]{Integer.valueOf(cuenta), Integer.valueOf(subCuenta)};
    }
}
