/*
 * Runs the client against a local HTTP service loaded from a JSON data file, with one service and
 * one client shared by all tests. Setup starts the service on a free port and sets the system
 * property that holds the service's base URL before building the client. The tests then compare
 * parsed answers with the values in that data.
 */
package py.com.fielco.cuentas.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.roshka.cbapi.bean.cuenta.Resultados;
import com.roshka.michi.bean.TrackingInfo;
import com.roshka.michi.exception.APIClientException;
import com.sun.net.httpserver.HttpServer;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.http.ResponseEntity;

import py.com.fielco.common.bean.Moneda;
import py.com.fielco.cuentas.bean.Cuenta;
import py.com.fielco.cuentas.bean.DistribucionCategoria;
import py.com.fielco.cuentas.bean.Extracto;
import py.com.fielco.cuentas.bean.ExtractoCuentaRequest;
import py.com.fielco.cuentas.stub.FielcoCuentasStub;

/**
 * Each call of CuentasAPIClient against the stand-in service, with the data of stubs/cuentas.json.
 */
class CuentasAPIClientTest {
    /**
     * Sent on every call; the null-token case in errores checks the 401 answer.
     */
    private static final String TOKEN = "token-ana";
    /**
     * Encoded id of the first account: account 10001, sub-account 1, code 600 (PYG), state 0.
     */
    private static final String CAJA_GS = "10001-1-600-0";
    private static HttpServer servicio;
    private static CuentasAPIClient cliente;

    @BeforeAll
    static void iniciarServicio() throws Exception {
        // Port 0 lets the operating system pick a free port, which is then read back from
        // getAddress to build the URL.
        servicio = FielcoCuentasStub.start(0, Path.of("stubs/cuentas.json"));
        System.setProperty("fielco-cuentas", "http://localhost:" + servicio.getAddress().getPort());
        cliente = new CuentasAPIClient(new TrackingInfo("api-key", "caller-api-key"));
    }

    @AfterAll
    static void detenerServicio() {
        servicio.stop(0);
    }

    /**
     * Compares accounts by their encoded ids, keeping the list order.
     */
    private static List<String> ids(List<Cuenta> cuentas) {
        return cuentas.stream().map(Cuenta::getId).toList();
    }

    @Test
    void obtenerCuentas() throws Exception {
        List<Cuenta> cuentas = cliente.obtenerCuentas(TOKEN);
        // Three accounts come back in the data order; the second is the USD sub-account 2 of
        // account 10001.
        assertEquals(List.of(CAJA_GS, "10001-2-840-0", "10002-1-600-72"), ids(cuentas));
        Cuenta dolares = cuentas.get(1);
        assertEquals(10001L, dolares.getNumeroCuenta());
        assertEquals((short) 2, dolares.getNumeroSubCuenta());
        assertEquals(Moneda.USD, dolares.getMoneda());
        assertEquals("Activo", dolares.getDescripcionEstado());
    }

    @Test
    void obtenerCuenta() throws Exception {
        Cuenta cuenta = cliente.obtenerCuenta(TOKEN, "10002-1-600-72", "detalle");
        assertEquals("Cuenta corriente guaranies", cuenta.getDenominacion());
        assertEquals(com.roshka.cbapi.bean.cuenta.Cuenta.TipoCuenta.CuentaCorriente, cuenta.getTipoCuenta());
        // The id ends in state 72, yet the expected text is "Abierta"; as in CuentaTest, an
        // account's state text follows its estado rather than the id.
        assertEquals("Abierta", cuenta.getDescripcionEstado());
    }

    @Test
    void obtenerExtractoDeUnRango() throws Exception {
        SimpleDateFormat formato = new SimpleDateFormat(Extracto.FORMATO_FECHA_EXTRACTO);
        // Both bounds are parsed with the statement date format, since this call takes Date values
        // while the other range calls take the text itself.
        Extracto extracto = cliente.obtenerExtracto(TOKEN, CAJA_GS, formato.parse("26-01-10"), formato.parse("26-02-28"));
        assertEquals(List.of("502", "503", "504", "505"),
                extracto.getTransacciones().stream().map(t -> t.getNroTransaccion()).toList());
        assertEquals(new BigDecimal("2000000"), extracto.getTotalCredito());
        assertEquals(new BigDecimal("900000"), extracto.getTotalDebito());
        assertEquals(new BigDecimal("3750000"), extracto.getSaldoActual());
        // The balances agree: 2650000 before, plus 2000000 of credits, minus 900000 of debits,
        // gives 3750000.
        assertEquals(new BigDecimal("2650000"), extracto.getSaldoAnterior());
        assertEquals(CAJA_GS, extracto.getCuentaID());
    }

    @Test
    void obtenerCuentasDebitables() throws Exception {
        // With a null type the list leaves out the USD account; "CuentaCorriente" keeps only the
        // current account.
        assertEquals(List.of(CAJA_GS, "10002-1-600-72"), ids(cliente.obtenerCuentasDebitables(TOKEN, null)));
        assertEquals(List.of("10002-1-600-72"), ids(cliente.obtenerCuentasDebitables(TOKEN, "CuentaCorriente")));
    }

    @Test
    void obtenerCuentasTerceros() throws Exception {
        assertEquals(List.of("20001-1-600-0"), ids(cliente.obtenerCuentasTerceros(TOKEN, 1, 1, "7654321")));
    }

    @Test
    void obtenerResultadosCuentaPorTiempo() throws Exception {
        List<Resultados> resultados = cliente.obtenerResultadosCuentaPorTiempo(TOKEN, CAJA_GS, "26-01-01", "26-03-31");
        // One result per month of the range, three in all and in order; the first has 2000000 of
        // credits and 400000 of debits.
        assertEquals(List.of("2026-01", "2026-02", "2026-03"), resultados.stream().map(Resultados::getPeriodo).toList());
        assertEquals(new BigDecimal("2000000"), resultados.get(0).getCreditos());
        assertEquals(new BigDecimal("400000"), resultados.get(0).getDebitos());
    }

    @Test
    void obtenerMovimientosAgrupadosPorCategoria() throws Exception {
        DistribucionCategoria distribucion =
                cliente.obtenerMovimientosAgrupadosPorCategoria(TOKEN, CAJA_GS, "26-01-01", "26-03-31");
        assertEquals("Sueldo", distribucion.getIngresosPorCat().get(0).getCategoria().getNombre());
        // Percentages come back with two decimals; Sueldo is first among income, and Supermercado
        // second among expenses.
        assertEquals(new BigDecimal("94.12"), distribucion.getIngresosPorCat().get(0).getPorcentaje());
        assertEquals("Supermercado", distribucion.getEgresosPorCat().get(1).getCategoria().getNombre());
        assertEquals(new BigDecimal("88.89"), distribucion.getEgresosPorCat().get(1).getPorcentaje());
    }

    @Test
    void obtenerExtractoApiNuevas() throws Exception {
        ExtractoCuentaRequest pedido = new ExtractoCuentaRequest();
        pedido.setCuentaID(CAJA_GS);
        pedido.setFechaDesde("26-01-01");
        pedido.setFechaHasta("26-01-31");
        // The answer is a raw document in bytes, read here as UTF-8 text; for one month it has
        // five lines, one of them a 100000 debit for Combustible.
        ResponseEntity<byte[]> respuesta = cliente.obtenerExtractoApiNuevas(TOKEN, pedido);
        String documento = new String(respuesta.getBody(), StandardCharsets.UTF_8);
        assertEquals(5, documento.lines().count());
        assertTrue(documento.contains("26-01-20 Debito 100000 Combustible"));
    }

    @Test
    void errores() {
        APIClientException e = assertThrows(APIClientException.class, () -> cliente.obtenerCuenta(TOKEN, "99999-1-600-0", null));
        // An unknown account gives an APIClientException whose message carries the service's code
        // cue1000.
        assertTrue(e.getMessage().contains("cue1000"));
        e = assertThrows(APIClientException.class, () -> cliente.obtenerResultadosCuentaPorTiempo(TOKEN, CAJA_GS, null, "26-03-31"));
        // A missing start date gives code cue1040.
        assertTrue(e.getMessage().contains("cue1040"));
        e = assertThrows(APIClientException.class, () -> cliente.obtenerCuentas(null));
        // A null token makes the call fail with HTTP status 401.
        assertTrue(e.getMessage().contains("401"));
    }
}
