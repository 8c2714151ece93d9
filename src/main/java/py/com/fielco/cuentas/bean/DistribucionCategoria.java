package py.com.fielco.cuentas.bean;

import java.util.List;

/**
 * Clase bean para representar los datos de resultados de una distribución de categorias para los movimientos de una cuenta en un rango de fechas.
 */
public class DistribucionCategoria {
    /**
     * Results for credit movements.
     */
    private List<ResultadoCategoria> ingresosPorCat;
    /**
     * Results for debit movements.
     */
    private List<ResultadoCategoria> egresosPorCat;

    public List<ResultadoCategoria> getIngresosPorCat() { return ingresosPorCat;}

    public void setIngresosPorCat(List<ResultadoCategoria> lista) {ingresosPorCat = lista;}

    public List<ResultadoCategoria> getEgresosPorCat() { return egresosPorCat; }

    public void setEgresosPorCat(List<ResultadoCategoria> lista) { egresosPorCat = lista;}

}
