package py.com.fielco.cuentas.bean;

import java.math.BigDecimal;

import py.com.fielco.common.bean.Categoria;

/**
 * Clase bean para representar los datos de resultados de la categoria para los movimientos de una cuenta en un rango de fechas.
 */
public class ResultadoCategoria {
    /**
     * Category the percentage refers to.
     */
    private Categoria categoria;

    /**
     * Share of the category within its group of movements.
     */
    private BigDecimal porcentaje;

    public Categoria getCategoria() { return categoria;}

    public void setCategoria(Categoria cat) {categoria = cat;}

    public BigDecimal getPorcentaje() { return porcentaje; }

    public void setPorcentaje(BigDecimal porcentaje) { this.porcentaje = porcentaje;}

}
