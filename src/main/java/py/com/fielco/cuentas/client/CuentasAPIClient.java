/*
 * Builds HTTP calls to the account service registered as fielco-cuentas and turns the replies into
 * account beans. Most methods follow one pattern: resolve the base URL with getApiUrl, append a
 * command path, attach the API key and access token headers, add optional query parameters, then
 * let HttpCommunication.perform send the Request and map the body to the given class. The
 * TrackingInfo passed to the constructor is the shared state and supplies the API keys for every
 * call. The statement download instead goes through Spring's RestTemplate with a JSON body and
 * returns the raw bytes.
 */
package py.com.fielco.cuentas.client;

import com.roshka.cbapi.bean.cuenta.Resultados;
import com.roshka.michi.bean.TrackingInfo;
import com.roshka.michi.client.MichiBaseClient;
import com.roshka.michi.communication.HttpCommunication;
import com.roshka.michi.communication.Request;
import com.roshka.michi.exception.APIClientException;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.client.RestTemplate;

import py.com.fielco.cuentas.bean.Cuenta;
import py.com.fielco.cuentas.bean.DistribucionCategoria;
import py.com.fielco.cuentas.bean.Extracto;
import py.com.fielco.cuentas.bean.ExtractoCuentaRequest;

public class CuentasAPIClient extends MichiBaseClient {

	public CuentasAPIClient(TrackingInfo trackingInfo) {
		super(trackingInfo);
	}

	public List<Cuenta> obtenerCuentas(String accessToken) throws APIClientException {

		// The command is joined to the base URL by plain concatenation, so the URL from getApiUrl
		// must already end where a path segment can follow.
		String url = getApiUrl("fielco-cuentas");
		String command = "cuentas";

		Request request = new Request(getTrackingInfo());

		request.setUrl(url + command).setMethod(Request.Method.GET).addHeader("X-RshkMichi-ApiKey", getTrackingInfo().getApiKey())
				.addHeader("X-RshkMichi-AccessToken", accessToken).addHeader("X-Caller-Api-Key", getTrackingInfo().getCallerApiKey());

		// Arrays.asList wraps the decoded array in a fixed-size list, so callers can read or
		// replace elements, but adding or removing throws UnsupportedOperationException.
		return Arrays.asList(HttpCommunication.perform(request, Cuenta[].class));
	}

	public Cuenta obtenerCuenta(String accessToken, String idCuenta, String modo) throws APIClientException {
		String url = getApiUrl("fielco-cuentas");
		// idCuenta is inserted into the path as given, and a null id becomes the text "null".
		String command = String.format("cuenta/%s", idCuenta);
		Request request = new Request(getTrackingInfo());

		request.setUrl(url + command).setMethod(Request.Method.GET).addHeader("X-RshkMichi-ApiKey", getTrackingInfo().getApiKey())
				.addHeader("X-RshkMichi-AccessToken", accessToken).addHeader("X-Caller-Api-Key", getTrackingInfo().getCallerApiKey());

		// The modo parameter is sent only when one is given, so a null modo sends no such
		// parameter.
		if ( modo != null ) {
			request.addParam("modo", modo);
		}

		return HttpCommunication.perform(request, Cuenta.class);
	}
	
    public Extracto obtenerExtracto(String accessToken, String cuentaIdCodificada, Date fechaDesde, Date fechaHasta)
            throws APIClientException {
    	Request request = new Request(getTrackingInfo());
    	if (fechaDesde != null) {
    		// Each bound gets its own formatter, local to the call, since SimpleDateFormat is not
    		// thread-safe; the pattern gives a two-digit year, then a two-digit month and day
    		// joined by hyphens, in the JVM default time zone.
    		SimpleDateFormat formatter = new SimpleDateFormat("yy-MM-dd");
    		String fechaString = formatter.format(fechaDesde);
    		request.addParam("fecha_desde",fechaString);
    	}
    	// Either bound may be null on its own, and that end of the range is then left out of the
    	// request.
    	if (fechaHasta != null) {
    		SimpleDateFormat formatter = new SimpleDateFormat("yy-MM-dd");
    		String fechaString = formatter.format(fechaHasta);
    		request.addParam("fecha_hasta",fechaString);
    	}
    	String url = getApiUrl("fielco-cuentas");
    	String command = String.format("cuenta/%s/extracto", cuentaIdCodificada);
    	request.setUrl(url + command)
    	       .setMethod(Request.Method.GET)
    	       .addHeader("X-RshkMichi-ApiKey", getTrackingInfo().getApiKey())
    	       .addHeader("X-RshkMichi-AccessToken", accessToken)
    	       .addHeader("X-Caller-Api-Key", getTrackingInfo().getCallerApiKey());

    	return HttpCommunication.perform(request, Extracto.class);
    }
    
	public List<Cuenta> obtenerCuentasDebitables(String accessToken, String tipoCueInt) throws APIClientException {
		String url = getApiUrl("fielco-cuentas");
		String command = "cuentas/debitables";
		Request request = new Request(getTrackingInfo());
		
		request.setUrl(url + command).setMethod(Request.Method.GET).addHeader("X-RshkMichi-ApiKey", getTrackingInfo().getApiKey())
				.addHeader("X-RshkMichi-AccessToken", accessToken).addHeader("X-Caller-Api-Key", getTrackingInfo().getCallerApiKey());
		
		// The account type filter is sent under the same query name, modo, that obtenerCuenta
		// uses.
		if ( tipoCueInt != null ) {
			request.addParam("modo", tipoCueInt);
		}
		
		return Arrays.asList(HttpCommunication.perform(request, Cuenta[].class));
	}
	
	public List<Cuenta> obtenerCuentasTerceros(String accessToken, Integer paisDoc, Integer tipoDoc, String numDoc) throws APIClientException {
		String url = getApiUrl("fielco-cuentas");
		String command = "cuentas/terceros";
		Request request = new Request(getTrackingInfo());
		// The Integer arguments become text by string concatenation, so a null paisDoc or tipoDoc
		// is sent as the string "null" rather than left out.
		request.setUrl(url + command).addHeader("X-RshkMichi-ApiKey", getTrackingInfo().getApiKey())
				.addHeader("X-RshkMichi-AccessToken", accessToken).addHeader("X-Caller-Api-Key", getTrackingInfo().getCallerApiKey())
				.addParam("pais_doc", paisDoc+"")
				.addParam("tipo_doc", tipoDoc+"")
				.addParam("num_doc", numDoc);
		
		return Arrays.asList(HttpCommunication.perform(request, Cuenta[].class));
	}
	
	public List<Resultados> obtenerResultadosCuentaPorTiempo(String accessToken, String cuentaEncId, String fechaDesde, String fechaHasta) throws APIClientException {
		String url = getApiUrl("fielco-cuentas");
		String command = String.format("cuenta/%s/resultados/tiempo", cuentaEncId);
		Request request = new Request(getTrackingInfo());
		// Only the API key and access token headers are attached here, and both date strings pass
		// through unformatted, so callers must supply them in the form the service reads.
		request.setUrl(url + command).addHeader("X-RshkMichi-ApiKey", getTrackingInfo().getApiKey())
				.addHeader("X-RshkMichi-AccessToken", accessToken)
				.addParam("fecha_desde", fechaDesde)
				.addParam("fecha_hasta", fechaHasta);
		
		return Arrays.asList(HttpCommunication.perform(request, Resultados[].class));
	}
	
	public DistribucionCategoria obtenerMovimientosAgrupadosPorCategoria(String accessToken, String cuentaEncId, String fechaDesde, String fechaHasta) throws APIClientException {
		String url = getApiUrl("fielco-cuentas");
		String command = String.format("cuenta/%s/movimientos/categorias", cuentaEncId);
		Request request = new Request(getTrackingInfo());
		// The request has the same shape as the results-by-time call, but the reply is mapped to
		// one DistribucionCategoria object rather than to an array.
		request.setUrl(url + command).addHeader("X-RshkMichi-ApiKey", getTrackingInfo().getApiKey())
				.addHeader("X-RshkMichi-AccessToken", accessToken)
				.addParam("fecha_desde", fechaDesde)
				.addParam("fecha_hasta", fechaHasta);
		
		return HttpCommunication.perform(request, DistribucionCategoria.class);
	}
	
	/**
     * Envia por POST el request al endpoint obtener-extracto-cuenta y devuelve el contenido binario.
     *
     * @param accessToken       Access token para el punto de entrada.
     * @param extractoCuentaRequest			objeto con request para consultar extracto
     * @return ResponseEntity con los bytes de la respuesta
     */
	public ResponseEntity<byte[]> obtenerExtractoApiNuevas(String accessToken, ExtractoCuentaRequest extractoCuentaRequest) throws APIClientException {
		String url = getApiUrl("fielco-cuentas");
		String command = "cuenta/obtener-extracto-cuenta";

		// A new RestTemplate is built on each call with its default converters and error handling,
		// so a 4xx or 5xx reply surfaces as Spring's unchecked RestClientException subtype rather
		// than as APIClientException.
		RestTemplate restTemplate = new RestTemplate();

		HttpHeaders headers = new HttpHeaders();
		// The JSON content type makes RestTemplate serialize the ExtractoCuentaRequest body with a
		// JSON message converter.
		headers.setContentType(MediaType.APPLICATION_JSON);
		headers.set("X-RshkMichi-ApiKey", getTrackingInfo().getApiKey());
		headers.set("X-RshkMichi-AccessToken", accessToken);

		HttpEntity<ExtractoCuentaRequest> httpEntity = new HttpEntity<>(extractoCuentaRequest, headers);
		// The response is requested as byte[] so the statement content comes back as raw bytes,
		// together with the status and headers, in the ResponseEntity.
		return restTemplate.exchange(url + command, HttpMethod.POST, httpEntity, byte[].class);
	}
	
}
