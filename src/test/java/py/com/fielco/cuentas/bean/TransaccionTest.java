/*
 * Checks that wrapping a core movement in Transaccion copies its description and amount, and maps
 * state and type to the enums of the same names. It also checks that the movement gives its
 * merchant a category typed by the movement.
 */
package py.com.fielco.cuentas.bean;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.roshka.cbapi.bean.cuenta.Transaccion.Estado;
import com.roshka.cbapi.bean.cuenta.Transaccion.TipoTransaccion;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;

import py.com.fielco.common.bean.Categoria;

class TransaccionTest {

    /**
     * Every converted movement carries the same description and amount; only state and type vary
     * between cases.
     */
    private static Transaccion convertir(Estado estado, TipoTransaccion tipo) {
        com.roshka.cbapi.bean.cuenta.Transaccion transaccion = new com.roshka.cbapi.bean.cuenta.Transaccion();
        transaccion.setEstado(estado);
        transaccion.setTipo(tipo);
        transaccion.setDescripcion("Sueldo");
        transaccion.setMonto(new BigDecimal("2000"));
        return new Transaccion(transaccion);
    }

    @Test
    void estadoTipoYCategoria() {
        Transaccion credito = convertir(Estado.Aceptada, TipoTransaccion.Credito);
        assertEquals(Transaccion.Estado.Aceptada, credito.getEstado());
        assertEquals(Transaccion.TipoTransaccion.Credito, credito.getTipo());
        assertEquals(Categoria.TipoCategoria.INGRESO, credito.getLocalComercial().getCategoria().getTipo());
        assertEquals("Sueldo", credito.getDescripcion());
        assertEquals(new BigDecimal("2000"), credito.getMonto());

        // A debit maps to an EGRESO category where the credit above gave INGRESO.
        Transaccion debito = convertir(Estado.Rechazada, TipoTransaccion.Debito);
        assertEquals(Transaccion.Estado.Rechazada, debito.getEstado());
        assertEquals(Transaccion.TipoTransaccion.Debito, debito.getTipo());
        assertEquals(Categoria.TipoCategoria.EGRESO, debito.getLocalComercial().getCategoria().getTipo());

        // With no state and no type, both stay null, yet the category still gets INGRESO. Across
        // these three cases only Debito leads to EGRESO.
        Transaccion sinDatos = convertir(null, null);
        assertNull(sinDatos.getEstado());
        assertNull(sinDatos.getTipo());
        assertEquals(Categoria.TipoCategoria.INGRESO, sinDatos.getLocalComercial().getCategoria().getTipo());
    }
}
