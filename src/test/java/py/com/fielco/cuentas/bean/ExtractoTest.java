/*
 * Checks Extracto.fromCBAPI. The id text, account numbers, currency and state text all come from
 * the statement's id, while balances and movements are copied across.
 */
package py.com.fielco.cuentas.bean;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.roshka.cbapi.bean.cuenta.ExtractoCuenta;
import com.roshka.cbapi.bean.cuenta.Transaccion.TipoTransaccion;

import java.math.BigDecimal;
import java.util.List;

import org.junit.jupiter.api.Test;

import py.com.fielco.cbapi.bean.FielcoCuentaID;
import py.com.fielco.common.bean.Moneda;

class ExtractoTest {

    private static com.roshka.cbapi.bean.cuenta.Transaccion movimiento(TipoTransaccion tipo, String monto) {
        com.roshka.cbapi.bean.cuenta.Transaccion transaccion = new com.roshka.cbapi.bean.cuenta.Transaccion();
        transaccion.setTipo(tipo);
        transaccion.setMonto(new BigDecimal(monto));
        return transaccion;
    }

    @Test
    void fromCBAPILeeElIdYConvierteLosMovimientos() throws Exception {
        FielcoCuentaID id = new FielcoCuentaID();
        id.decode("12345-7-840-72");
        ExtractoCuenta cbapi = new ExtractoCuenta();
        cbapi.setCuentaID(id);
        cbapi.setSaldoActual(new BigDecimal("950"));
        cbapi.setTransacciones(List.of(movimiento(TipoTransaccion.Credito, "1000"), movimiento(TipoTransaccion.Debito, "50")));
        // For id "12345-7-840-72" the test expects the numbers 12345 and 7, USD from code 840, and
        // "Bloqueo a pedido del cliente" from state 72. ExtractoCuenta itself carries no currency
        // or state field.
        Extracto extracto = Extracto.fromCBAPI(cbapi);
        assertEquals("12345-7-840-72", extracto.getCuentaID());
        assertEquals(12345L, extracto.getNumeroCuenta());
        assertEquals((short) 7, extracto.getNumeroSubCuenta());
        assertEquals(Moneda.USD, extracto.getMoneda());
        assertEquals("Bloqueo a pedido del cliente", extracto.getDescripcionEstado());
        assertEquals(new BigDecimal("950"), extracto.getSaldoActual());
        assertEquals(2, extracto.getTransacciones().size());
        // Movements keep their order and are converted one by one; the second keeps type Debito
        // and amount 50.
        assertEquals(Transaccion.TipoTransaccion.Debito, extracto.getTransacciones().get(1).getTipo());
        assertEquals(new BigDecimal("50"), extracto.getTransacciones().get(1).getMonto());
    }

    @Test
    void fromCBAPIConIdQueNoCodifica() {
        ExtractoCuenta cbapi = new ExtractoCuenta();
        // An id with no inner record can't be encoded. The test therefore expects a null id and a
        // null number, a state text of "", and the balance still copied.
        cbapi.setCuentaID(new FielcoCuentaID());
        cbapi.setSaldoActual(new BigDecimal("950"));
        Extracto extracto = Extracto.fromCBAPI(cbapi);
        assertNull(extracto.getCuentaID());
        assertNull(extracto.getNumeroCuenta());
        assertEquals("", extracto.getDescripcionEstado());
        assertEquals(new BigDecimal("950"), extracto.getSaldoActual());
        // No movements were set, and ExtractoCuenta starts with an empty list, so the result has
        // none rather than null.
        assertEquals(0, extracto.getTransacciones().size());
    }
}
