package py.com.fielco.cuentas.bean;

/**
 * Clase bean para representar el pedido del extracto de una cuenta: el id codificado de la cuenta
 * y el rango de fechas, en el formato Extracto.FORMATO_FECHA_EXTRACTO.
 */
public class ExtractoCuentaRequest {
    /**
     * Holds the text FielcoCuentaID.encode writes, e.g. "10001-1-600-0". Neither it nor the dates
     * are checked or parsed here.
     */
    private String cuentaID;
    private String fechaDesde;
    private String fechaHasta;

    public String getCuentaID() { return cuentaID; }

    public void setCuentaID(String cuentaID) { this.cuentaID = cuentaID; }

    public String getFechaDesde() { return fechaDesde; }

    public void setFechaDesde(String fechaDesde) { this.fechaDesde = fechaDesde; }

    public String getFechaHasta() { return fechaHasta; }

    public void setFechaHasta(String fechaHasta) { this.fechaHasta = fechaHasta; }
}
