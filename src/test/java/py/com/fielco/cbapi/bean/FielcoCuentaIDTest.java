/*
 * Checks that a parsed account id writes back to the same text, and that bad text leaves the id
 * unset.
 */
package py.com.fielco.cbapi.bean;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.roshka.cbapi.exception.IDDecodingException;
import com.roshka.cbapi.exception.IDEncodingException;

import org.junit.jupiter.api.Test;

class FielcoCuentaIDTest {

    @Test
    void decodeYEncodeIdaYVuelta() throws Exception {
        FielcoCuentaID id = new FielcoCuentaID();
        // Splitting on "-" gives cta 12345, sbo 7, mda 840 and scstat 72, and encode joins them
        // back with "-".
        id.decode("12345-7-840-72");
        assertEquals(12345L, id.getBanTotalId().getCta());
        assertEquals((short) 7, id.getBanTotalId().getSbo());
        assertEquals(840, id.getBanTotalId().getMda());
        assertEquals(72, id.getBanTotalId().getScstat());
        assertEquals("12345-7-840-72", id.encode());
        assertEquals("12345-7-840-72", id.toString());
    }

    @Test
    void textoQueNoEsIdYIdSinBantotal() {
        FielcoCuentaID id = new FielcoCuentaID();
        // The first text has three parts. "x" and 99999 both throw NumberFormatException, the
        // second because it is over the short maximum of 32767. decode turns each of these into
        // IDDecodingException.
        assertThrows(IDDecodingException.class, () -> id.decode("12345-7-840"));
        assertThrows(IDDecodingException.class, () -> id.decode("12345-x-840-0"));
        assertThrows(IDDecodingException.class, () -> id.decode("12345-99999-840-0"));
        // decode only stores the inner id after all four parts parse, so it stays null here;
        // encode then throws and toString gives "".
        assertNull(id.getBanTotalId());
        assertThrows(IDEncodingException.class, id::encode);
        assertEquals("", id.toString());
    }
}
