/*
 * Client for the geography service: it fetches a country by id or by sequence number, a city by
 * id, and the list of cantons. Every method sends a GET with no query parameters and returns the
 * body as a JSON tree.
 */
package ec.gob.senescyt.sniese.commons.clients;

import com.fasterxml.jackson.databind.JsonNode;
import com.sun.jersey.api.client.ClientResponse;

import ec.gob.senescyt.sniese.commons.security.PrincipalProvider;

public class GeograficoCliente extends AbstractCliente {
  private static final String URL_PARA_OBTENER_PAIS = "paises/";
  private static final String URL_PARA_OBTENER_PAIS_SECUENCIAL = "paises/secuencial/";
  private static final String URL_PARA_OBTENER_CIUDAD = "ciudades/";
  private static final String URL_PARA_OBTENER_CANTONES = "cantones";

  public GeograficoCliente(ServicioFactory factory, PrincipalProvider principalProvider) {
    super(factory, principalProvider);
  }

  /**
   * The id is appended as given, so "EC" requests "paises/EC".
   */
  public JsonNode obtenerPaisConId(String idPais) {
    ClientResponse respuesta = get(URL_PARA_OBTENER_PAIS + idPais, null);
    return respuesta.getEntity(JsonNode.class);
  }

  public JsonNode obtenerPaisConSecuencial(Long secuencialPais) {
    // For example, 5 requests "paises/secuencial/5".
    ClientResponse respuesta = get(URL_PARA_OBTENER_PAIS_SECUENCIAL+secuencialPais, null);
    return respuesta.getEntity(JsonNode.class);
  }

  /**
   * This path has no trailing slash, since no id is appended.
   */
  public JsonNode obtenerCantones() {
    ClientResponse respuesta = get(URL_PARA_OBTENER_CANTONES, null);
    return respuesta.getEntity(JsonNode.class);
  }

  public JsonNode obtenerCiudadConId(String id) {
    ClientResponse respuesta = get(URL_PARA_OBTENER_CIUDAD+id, null);
    return respuesta.getEntity(JsonNode.class);
  }
}
