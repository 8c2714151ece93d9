package py.com.fielco.cuentas.stub;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.roshka.cbapi.bean.Producto;
import com.roshka.cbapi.bean.cuenta.ExtractoCuenta;
import com.roshka.cbapi.bean.cuenta.Resultados;
import com.roshka.cbapi.bean.cuenta.Transaccion;
import com.roshka.cbapi.bean.cuenta.Transaccion.TipoTransaccion;
import com.roshka.cbapi.exception.IDDecodingException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.YearMonth;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import py.com.fielco.cbapi.bean.BantotalID;
import py.com.fielco.cbapi.bean.FielcoCuentaID;
import py.com.fielco.common.bean.Categoria;
import py.com.fielco.cuentas.bean.Cuenta;
import py.com.fielco.cuentas.bean.DistribucionCategoria;
import py.com.fielco.cuentas.bean.Extracto;
import py.com.fielco.cuentas.bean.ExtractoCuentaRequest;
import py.com.fielco.cuentas.bean.ResultadoCategoria;
import py.com.fielco.cuentas.constants.CuentaErrorConstants;

/**
 * Stand-in of the bank's fielco-cuentas service, for trying and testing the client on this machine:
 * it answers the eight requests of CuentasAPIClient from a JSON data file (stubs/cuentas.json),
 * through the beans' own conversion, as the real service does. Arguments: the port and the data file.
 */
public class FielcoCuentasStub {
    /**
     * A client of the bank: its access token, its document and its accounts.
     */
    public static class Cliente {
        public String token;
        public Integer pais;
        public Integer tipo;
        public String numero;
        public List<DatoCuenta> cuentas;
    }

    /**
     * An account: its Bantotal id, its CBAPI account and its movements.
     */
    public static class DatoCuenta {
        public BantotalID bantotal;
        public com.roshka.cbapi.bean.cuenta.Cuenta cuenta;
        public List<Transaccion> movimientos;
    }

    /**
     * An error answered with its HTTP status and, as message, one of CuentaErrorConstants' codes.
     */
    private static class ErrorServicio extends Exception {
        private final int status;

        ErrorServicio(int status, String codigo) {
            super(codigo);
            this.status = status;
        }
    }

    private static final ObjectMapper mapper = new ObjectMapper();
    private static final long UN_DIA = 24 * 60 * 60 * 1000L;
    private static final Pattern RUTA_CUENTA =
            Pattern.compile("GET /cuenta/([^/]+)(|/extracto|/resultados/tiempo|/movimientos/categorias)");
    private final List<Cliente> clientes;

    private FielcoCuentasStub(List<Cliente> clientes) {
        this.clientes = clientes;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), Path.of(args[1]));
        System.out.println("fielco-cuentas (stand-in) en http://localhost:" + server.getAddress().getPort() + "/");
    }

    /**
     * Starts the service on the loopback address; port 0 takes a free one.
     */
    public static HttpServer start(int puerto, Path datos) throws IOException {
        List<Cliente> clientes = mapper.readValue(datos.toFile(), new TypeReference<List<Cliente>>() { });
        for (Cliente cliente : clientes) {
            for (DatoCuenta dato : cliente.cuentas) {
                FielcoCuentaID id = new FielcoCuentaID();
                id.setBanTotalId(dato.bantotal);
                dato.cuenta.setId(id);
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), puerto), 0);
        server.createContext("/", new FielcoCuentasStub(clientes)::atender);
        server.start();
        return server;
    }

    private void atender(HttpExchange ex) throws IOException {
        int status = 200;
        byte[] cuerpo;
        try {
            Object respuesta = responder(ex);
            cuerpo = respuesta instanceof byte[] ? (byte[]) respuesta : mapper.writeValueAsBytes(respuesta);
            ex.getResponseHeaders().set("Content-Type", respuesta instanceof byte[] ? "text/plain" : "application/json");
        } catch (ErrorServicio e) {
            status = e.status;
            cuerpo = mapper.writeValueAsBytes(Map.of("error", e.getMessage()));
            ex.getResponseHeaders().set("Content-Type", "application/json");
        }
        ex.sendResponseHeaders(status, cuerpo.length);
        ex.getResponseBody().write(cuerpo);
        ex.close();
    }

    private Object responder(HttpExchange ex) throws ErrorServicio, IOException {
        String token = ex.getRequestHeaders().getFirst("X-RshkMichi-AccessToken");
        Cliente cliente = clientes.stream().filter(c -> c.token.equals(token)).findFirst()
                .orElseThrow(() -> new ErrorServicio(401, "Token de acceso desconocido"));
        Map<String, String> params = parametros(ex.getRequestURI().getRawQuery());
        String ruta = ex.getRequestMethod() + " " + ex.getRequestURI().getPath();
        switch (ruta) {
            case "GET /cuentas":
                return convertir(cliente.cuentas);
            case "GET /cuentas/debitables":
                String modo = params.get("modo");
                return convertir(cliente.cuentas.stream()
                        .filter(d -> d.cuenta.getTipoFacultad() == Producto.TipoFacultad.Operacion)
                        .filter(d -> modo == null || d.cuenta.getTipoCuenta().name().equals(modo)).toList());
            case "GET /cuentas/terceros":
                return convertir(clientes.stream()
                        .filter(c -> String.valueOf(c.pais).equals(params.get("pais_doc"))
                                && String.valueOf(c.tipo).equals(params.get("tipo_doc"))
                                && c.numero.equals(params.get("num_doc")))
                        .flatMap(c -> c.cuentas.stream()).toList());
            case "POST /cuenta/obtener-extracto-cuenta":
                ExtractoCuentaRequest pedido = mapper.readValue(ex.getRequestBody(), ExtractoCuentaRequest.class);
                return documento(Extracto.fromCBAPI(extracto(buscar(cliente, pedido.getCuentaID()),
                        fecha(pedido.getFechaDesde()), fecha(pedido.getFechaHasta()))));
            default:
        }
        Matcher m = RUTA_CUENTA.matcher(ruta);
        if (!m.matches()) {
            throw new ErrorServicio(404, "Recurso desconocido: " + ruta);
        }
        DatoCuenta dato = buscar(cliente, m.group(1));
        Date desde = fecha(params.get("fecha_desde"));
        Date hasta = fecha(params.get("fecha_hasta"));
        switch (m.group(2)) {
            case "":
                return Cuenta.fromCBAPI(dato.cuenta);
            case "/extracto":
                return Extracto.fromCBAPI(extracto(dato, desde, hasta));
            default:
        }
        if (desde == null || hasta == null) {
            throw new ErrorServicio(400, CuentaErrorConstants.ERROR_RANGO_DE_FECHAS_OBLIGATORIO);
        }
        List<Transaccion> movimientos = enRango(dato, desde, hasta);
        if (m.group(2).equals("/resultados/tiempo")) {
            return resultados(movimientos, desde, hasta);
        }
        DistribucionCategoria distribucion = new DistribucionCategoria();
        distribucion.setIngresosPorCat(porCategoria(movimientos, TipoTransaccion.Credito, Categoria.TipoCategoria.INGRESO));
        distribucion.setEgresosPorCat(porCategoria(movimientos, TipoTransaccion.Debito, Categoria.TipoCategoria.EGRESO));
        return distribucion;
    }

    private static List<Cuenta> convertir(List<DatoCuenta> datos) {
        return datos.stream().map(d -> Cuenta.fromCBAPI(d.cuenta)).toList();
    }

    /**
     * The caller's account with that encoded id.
     */
    private static DatoCuenta buscar(Cliente cliente, String id) throws ErrorServicio {
        FielcoCuentaID fcid = new FielcoCuentaID();
        try {
            fcid.decode(id);
        } catch (IDDecodingException e) {
            throw new ErrorServicio(400, CuentaErrorConstants.ERROR_DECODING_CUENTA_ID);
        }
        BantotalID btid = fcid.getBanTotalId();
        return cliente.cuentas.stream()
                .filter(d -> d.bantotal.getCta().equals(btid.getCta()) && d.bantotal.getSbo().equals(btid.getSbo()))
                .findFirst().orElseThrow(() -> new ErrorServicio(404, CuentaErrorConstants.ERROR_CUENTA_NOT_FOUND));
    }

    /**
     * The statement of the range: its movements, totals and the balances before and after it,
     * worked back from the account's balance of today.
     */
    private static ExtractoCuenta extracto(DatoCuenta dato, Date desde, Date hasta) {
        List<Transaccion> movimientos = enRango(dato, desde, hasta);
        ExtractoCuenta extracto = new ExtractoCuenta();
        extracto.setCuentaID(dato.cuenta.getId());
        extracto.setLeyenda(dato.cuenta.getNombreSubCuenta());
        extracto.setTransacciones(movimientos);
        extracto.setTotalCredito(suma(movimientos, TipoTransaccion.Credito));
        extracto.setTotalDebito(suma(movimientos, TipoTransaccion.Debito));
        List<Transaccion> posteriores = hasta == null ? List.of() : enRango(dato, new Date(hasta.getTime() + UN_DIA), null);
        BigDecimal saldoActual = dato.cuenta.getSaldo()
                .subtract(suma(posteriores, TipoTransaccion.Credito)).add(suma(posteriores, TipoTransaccion.Debito));
        extracto.setSaldoActual(saldoActual);
        extracto.setSaldoAnterior(saldoActual.subtract(extracto.getTotalCredito()).add(extracto.getTotalDebito()));
        return extracto;
    }

    /**
     * The movements from desde to hasta, both days included; a null bound leaves that side open.
     */
    private static List<Transaccion> enRango(DatoCuenta dato, Date desde, Date hasta) {
        return dato.movimientos.stream()
                .filter(t -> desde == null || !t.getFechaTransaccion().before(desde))
                .filter(t -> hasta == null || t.getFechaTransaccion().getTime() < hasta.getTime() + UN_DIA).toList();
    }

    private static BigDecimal suma(List<Transaccion> movimientos, TipoTransaccion tipo) {
        return movimientos.stream().filter(t -> t.getTipo() == tipo).map(Transaccion::getMonto)
                .reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    private static List<Resultados> resultados(List<Transaccion> movimientos, Date desde, Date hasta) {
        List<Resultados> ret = new ArrayList<Resultados>();
        for (YearMonth mes = mes(desde); !mes.isAfter(mes(hasta)); mes = mes.plusMonths(1)) {
            YearMonth periodo = mes;
            List<Transaccion> delMes = movimientos.stream().filter(t -> mes(t.getFechaTransaccion()).equals(periodo)).toList();
            Resultados resultado = new Resultados();
            resultado.setPeriodo(periodo.toString());
            resultado.setCreditos(suma(delMes, TipoTransaccion.Credito));
            resultado.setDebitos(suma(delMes, TipoTransaccion.Debito));
            ret.add(resultado);
        }
        return ret;
    }

    private static YearMonth mes(Date fecha) {
        return YearMonth.from(fecha.toInstant().atZone(ZoneOffset.UTC));
    }

    /**
     * The movements of one side grouped by description, each group with its share of the side's total.
     */
    private static List<ResultadoCategoria> porCategoria(List<Transaccion> movimientos, TipoTransaccion tipo,
            Categoria.TipoCategoria tipoCategoria) {
        BigDecimal total = suma(movimientos, tipo);
        Map<String, BigDecimal> grupos = new TreeMap<String, BigDecimal>();
        movimientos.stream().filter(t -> t.getTipo() == tipo)
                .forEach(t -> grupos.merge(t.getDescripcion(), t.getMonto(), BigDecimal::add));
        List<ResultadoCategoria> ret = new ArrayList<ResultadoCategoria>();
        grupos.forEach((nombre, monto) -> {
            Categoria categoria = new Categoria();
            categoria.setNombre(nombre);
            categoria.setTipo(tipoCategoria);
            ResultadoCategoria resultado = new ResultadoCategoria();
            resultado.setCategoria(categoria);
            resultado.setPorcentaje(monto.multiply(BigDecimal.valueOf(100)).divide(total, 2, RoundingMode.HALF_UP));
            ret.add(resultado);
        });
        return ret;
    }

    /**
     * Plain text standing in for the statement document: a header, a line per movement and the totals.
     */
    private static byte[] documento(Extracto extracto) {
        SimpleDateFormat formato = formato();
        StringBuilder texto = new StringBuilder("Extracto " + extracto.getCuentaID() + " " + extracto.getLeyenda() + "\n");
        for (py.com.fielco.cuentas.bean.Transaccion t : extracto.getTransacciones()) {
            texto.append(formato.format(t.getFechaTransaccion())).append(' ').append(t.getTipo()).append(' ')
                    .append(t.getMonto()).append(' ').append(t.getDescripcion()).append('\n');
        }
        texto.append("Creditos ").append(extracto.getTotalCredito()).append(" Debitos ").append(extracto.getTotalDebito()).append('\n');
        return texto.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static Date fecha(String texto) throws ErrorServicio {
        try {
            return texto == null ? null : formato().parse(texto);
        } catch (ParseException e) {
            throw new ErrorServicio(400, CuentaErrorConstants.ERROR_PARSING_DATE);
        }
    }

    private static SimpleDateFormat formato() {
        SimpleDateFormat formato = new SimpleDateFormat(Extracto.FORMATO_FECHA_EXTRACTO);
        formato.setLenient(false);
        formato.setTimeZone(TimeZone.getTimeZone(ZoneOffset.UTC));
        return formato;
    }

    private static Map<String, String> parametros(String query) {
        Map<String, String> params = new HashMap<String, String>();
        if (query != null) {
            for (String par : query.split("&")) {
                String[] partes = par.split("=", 2);
                params.put(URLDecoder.decode(partes[0], StandardCharsets.UTF_8),
                        partes.length > 1 ? URLDecoder.decode(partes[1], StandardCharsets.UTF_8) : "");
            }
        }
        return params;
    }
}
