/*
 * Checks how Cuenta.fromCBAPI maps a core-banking account: the numbers come from the decoded id,
 * the currency from the ISO code and the state text from the estado string. It also checks the
 * label parser convertirLabel.
 */
package py.com.fielco.cuentas.bean;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.roshka.cbapi.bean.cuenta.CuentaID;

import org.junit.jupiter.api.Test;

import py.com.fielco.cbapi.bean.FielcoCuentaID;
import py.com.fielco.common.bean.Moneda;

class CuentaTest {

    /**
     * With a null iso no Moneda is set at all, which gives the null-currency case.
     */
    private static com.roshka.cbapi.bean.cuenta.Cuenta cuentaCBAPI(CuentaID id, String estado, String iso) {
        com.roshka.cbapi.bean.cuenta.Cuenta cuenta = new com.roshka.cbapi.bean.cuenta.Cuenta();
        cuenta.setId(id);
        cuenta.setEstado(estado);
        if (iso != null) {
            com.roshka.cbapi.bean.Moneda moneda = new com.roshka.cbapi.bean.Moneda();
            moneda.setIso(iso);
            cuenta.setMoneda(moneda);
        }
        return cuenta;
    }

    @Test
    void fromCBAPIDecodificaElId() throws Exception {
        FielcoCuentaID id = new FielcoCuentaID();
        id.decode("12345-7-600-0");
        com.roshka.cbapi.bean.cuenta.Cuenta cbapi = cuentaCBAPI(id, "0", "PYG");
        cbapi.setNombreSubCuenta("Caja de ahorro");
        // fromCBAPI is expected to take the id text from encode, 12345 and 7 from the decoded id,
        // the name from nombreSubCuenta, PYG from "PYG" and "Activo" from state "0".
        Cuenta cuenta = Cuenta.fromCBAPI(cbapi);
        assertEquals("12345-7-600-0", cuenta.getId());
        assertEquals(12345L, cuenta.getNumeroCuenta());
        assertEquals((short) 7, cuenta.getNumeroSubCuenta());
        assertEquals("Caja de ahorro", cuenta.getDenominacion());
        assertEquals(Moneda.PYG, cuenta.getMoneda());
        assertEquals("Activo", cuenta.getDescripcionEstado());
    }

    @Test
    void fromCBAPIConIdQueNoDecodifica() {
        // This id encodes to text that does not parse as a bank id. The test expects that text
        // kept as the id and both account numbers null, while the currency still comes from the
        // ISO code.
        CuentaID otroId = new CuentaID() {
            @Override
            public String encode() { return "no-es-un-id"; }

            @Override
            public void decode(String id) { }
        };
        Cuenta cuenta = Cuenta.fromCBAPI(cuentaCBAPI(otroId, "0", "USD"));
        assertEquals("no-es-un-id", cuenta.getId());
        assertNull(cuenta.getNumeroCuenta());
        assertNull(cuenta.getNumeroSubCuenta());
        assertEquals(Moneda.USD, cuenta.getMoneda());
    }

    @Test
    void fromCBAPIEstadoYMoneda() {
        FielcoCuentaID id = new FielcoCuentaID();
        // The state text works even with an id that has no inner record, since it follows estado:
        // "S" gives "Bloqueo saldo", an unknown "77" gives null, and a null state gives "".
        assertEquals("Bloqueo saldo", Cuenta.fromCBAPI(cuentaCBAPI(id, "S", "PYG")).getDescripcionEstado());
        assertNull(Cuenta.fromCBAPI(cuentaCBAPI(id, "77", "PYG")).getDescripcionEstado());
        Cuenta sinEstado = Cuenta.fromCBAPI(cuentaCBAPI(id, null, null));
        assertEquals("", sinEstado.getDescripcionEstado());
        assertNull(sinEstado.getMoneda());
    }

    @Test
    void convertirLabel() {
        // Formatting 12345 and 7 with Cuenta.formatoCuenta and parsing the result gives {12345,
        // 7}; text as short as "12" throws StringIndexOutOfBoundsException.
        assertArrayEquals(new int[]{12345, 7}, Cuenta.convertirLabel(String.format(Cuenta.formatoCuenta, 12345, 7)));
        assertThrows(StringIndexOutOfBoundsException.class, () -> Cuenta.convertirLabel("12"));
    }
}
