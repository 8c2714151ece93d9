/*
 * Walks through the client's account calls once, printing each result to standard output. The
 * first account returned is the one used for all later calls.
 */
package py.com.fielco.cuentas.ejemplo;

import com.roshka.cbapi.bean.cuenta.Resultados;
import com.roshka.michi.bean.TrackingInfo;

import java.text.SimpleDateFormat;
import java.util.List;

import py.com.fielco.cuentas.bean.Cuenta;
import py.com.fielco.cuentas.bean.DistribucionCategoria;
import py.com.fielco.cuentas.bean.Extracto;
import py.com.fielco.cuentas.bean.ExtractoCuentaRequest;
import py.com.fielco.cuentas.bean.ResultadoCategoria;
import py.com.fielco.cuentas.bean.Transaccion;
import py.com.fielco.cuentas.client.CuentasAPIClient;

/**
 * Example of the library's use: each call of CuentasAPIClient once, against the service whose base
 * URL the system property fielco-cuentas gives. Arguments: access token, fecha desde, fecha hasta
 * (as Extracto.FORMATO_FECHA_EXTRACTO).
 */
public class Ejemplo {

    public static void main(String[] args) throws Exception {
        // Needs three arguments; with fewer, reading the missing one throws
        // ArrayIndexOutOfBoundsException.
        String token = args[0];
        SimpleDateFormat formato = new SimpleDateFormat(Extracto.FORMATO_FECHA_EXTRACTO);
        CuentasAPIClient cliente = new CuentasAPIClient(new TrackingInfo("api-key-ejemplo", "caller-api-key-ejemplo"));

        List<Cuenta> cuentas = cliente.obtenerCuentas(token);
        imprimir("Cuentas", cuentas);
        // An empty account list throws IndexOutOfBoundsException here, before any other call is
        // made.
        String id = cuentas.get(0).getId();
        imprimir("Cuenta " + id, List.of(cliente.obtenerCuenta(token, id, null)));

        // The date arguments are parsed into Date values here but passed as raw text to the
        // monthly and category calls below, so both must already match the statement format.
        Extracto extracto = cliente.obtenerExtracto(token, id, formato.parse(args[1]), formato.parse(args[2]));
        System.out.println("Extracto " + extracto.getCuentaID());
        for (Transaccion t : extracto.getTransacciones()) {
            System.out.printf("  %s %s %s %s%n", formato.format(t.getFechaTransaccion()), t.getTipo(), t.getMonto(), t.getDescripcion());
        }
        System.out.printf("  saldo anterior %s, creditos %s, debitos %s, saldo actual %s%n", extracto.getSaldoAnterior(),
                extracto.getTotalCredito(), extracto.getTotalDebito(), extracto.getSaldoActual());

        System.out.println("Resultados por mes");
        for (Resultados r : cliente.obtenerResultadosCuentaPorTiempo(token, id, args[1], args[2])) {
            System.out.printf("  %s creditos %s debitos %s%n", r.getPeriodo(), r.getCreditos(), r.getDebitos());
        }

        DistribucionCategoria distribucion = cliente.obtenerMovimientosAgrupadosPorCategoria(token, id, args[1], args[2]);
        System.out.println("Ingresos y egresos por categoria");
        // Income results print before expense results; each line ends in a literal percent sign,
        // written %% in the format.
        for (List<ResultadoCategoria> lado : List.of(distribucion.getIngresosPorCat(), distribucion.getEgresosPorCat())) {
            for (ResultadoCategoria r : lado) {
                System.out.printf("  %s %s %s%%%n", r.getCategoria().getTipo(), r.getCategoria().getNombre(), r.getPorcentaje());
            }
        }

        // With a null type, the client test gets the unfiltered list.
        imprimir("Cuentas debitables", cliente.obtenerCuentasDebitables(token, null));
        imprimir("Cuentas de terceros", cliente.obtenerCuentasTerceros(token, 1, 1, "7654321"));

        ExtractoCuentaRequest pedido = new ExtractoCuentaRequest();
        pedido.setCuentaID(id);
        pedido.setFechaDesde(args[1]);
        pedido.setFechaHasta(args[2]);
        // Only the size of the statement document is printed, not its content.
        System.out.println("Documento del extracto: " + cliente.obtenerExtractoApiNuevas(token, pedido).getBody().length + " bytes");
    }

    /**
     * Prints one line per account. A null argument prints as "null" under %d, as Formatter does
     * for any null argument, so an account whose id gave no numbers still prints.
     */
    private static void imprimir(String titulo, List<Cuenta> cuentas) {
        System.out.println(titulo);
        for (Cuenta c : cuentas) {
            System.out.printf("  %s %d/%d %s %s %s %s%n", c.getId(), c.getNumeroCuenta(), c.getNumeroSubCuenta(),
                    c.getDenominacion(), c.getSaldoDisponible(), c.getMoneda(), c.getDescripcionEstado());
        }
    }
}
