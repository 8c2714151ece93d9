/*
 * Holds the merchant data of one movement: its name, channel, code and the category that groups
 * it.
 */
package py.com.fielco.common.bean;

/**
 * Clase bean para representar el local comercial de una transacción.
 */
public class LocalComercial {
    private String nombre;
    private String canal;
    private String codigo;
    /**
     * In TransaccionTest its tipo follows the movement: INGRESO for credits and for movements with
     * no type, EGRESO for debits.
     */
    private Categoria categoria;

    public String getNombre() { return nombre; }

    public void setNombre(String nombre) { this.nombre = nombre; }

    public String getCanal() { return canal; }

    public void setCanal(String canal) { this.canal = canal; }

    public String getCodigo() { return codigo; }

    public void setCodigo(String codigo) { this.codigo = codigo; }

    public Categoria getCategoria() { return categoria; }

    public void setCategoria(Categoria categoria) { this.categoria = categoria; }
}
