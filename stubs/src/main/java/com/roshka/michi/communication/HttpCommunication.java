package com.roshka.michi.communication;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.roshka.michi.exception.APIClientException;

import java.io.IOException;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.StringJoiner;

/**
 * Stand-in of the michi framework's HttpCommunication: sends a Request over HTTP and reads the JSON
 * answer into the given type. A param or header whose value is null is not sent.
 */
public class HttpCommunication {
    private static final HttpClient cliente = HttpClient.newHttpClient();
    private static final ObjectMapper mapper = new ObjectMapper();

    public static <T> T perform(Request request, Class<T> tipo) throws APIClientException {
        StringJoiner query = new StringJoiner("&", "?", "").setEmptyValue("");
        for (Map.Entry<String, String> param : request.getParams().entrySet()) {
            if (param.getValue() != null) {
                query.add(URLEncoder.encode(param.getKey(), StandardCharsets.UTF_8) + "="
                        + URLEncoder.encode(param.getValue(), StandardCharsets.UTF_8));
            }
        }
        HttpRequest.Builder builder = HttpRequest.newBuilder(URI.create(request.getUrl() + query))
                .method(request.getMethod().name(), HttpRequest.BodyPublishers.noBody());
        request.getHeaders().forEach((nombre, valor) -> { if (valor != null) builder.header(nombre, valor); });
        try {
            HttpResponse<String> respuesta = cliente.send(builder.build(), HttpResponse.BodyHandlers.ofString());
            if (respuesta.statusCode() / 100 != 2) {
                throw new APIClientException("HTTP " + respuesta.statusCode() + ": " + respuesta.body());
            }
            return mapper.readValue(respuesta.body(), tipo);
        } catch (IOException e) {
            throw new APIClientException("Error al llamar a " + request.getUrl() + ": " + e.getMessage(), e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new APIClientException("Llamada interrumpida: " + request.getUrl(), e);
        }
    }
}
