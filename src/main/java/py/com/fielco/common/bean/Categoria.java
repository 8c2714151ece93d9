package py.com.fielco.common.bean;

/**
 * Clase bean para representar la categoría de un movimiento.
 */
public class Categoria {
    private String nombre;
    /**
     * Null until set. TransaccionTest expects INGRESO for credits and EGRESO for debits.
     */
    private TipoCategoria tipo;

    /**
     * Define si la categoria agrupa ingresos o egresos.
     */
    public enum TipoCategoria { INGRESO, EGRESO }

    public String getNombre() { return nombre; }

    public void setNombre(String nombre) { this.nombre = nombre; }

    public TipoCategoria getTipo() { return tipo; }

    public void setTipo(TipoCategoria tipo) { this.tipo = tipo; }
}
