/*
 * Shared HTTP plumbing for the service clients: each GET, POST and multipart POST goes through one
 * request builder. That builder resolves the path through the factory, adds any query parameters
 * and an Authorization header, and asks for JSON. The token comes from the current user's
 * credentials, or from the factory when there is no user.
 */
package ec.gob.senescyt.sniese.commons.clients;

import com.sun.jersey.api.client.Client;
import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.api.client.WebResource;
import com.sun.jersey.multipart.FormDataMultiPart;

import ec.gob.senescyt.sniese.commons.security.PrincipalProvider;

import java.io.Serializable;

import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;

public abstract class AbstractCliente implements Cliente {

  protected ServicioFactory factory;
  protected PrincipalProvider principalProvider;
  protected static final String AUTHORIZATION_HEADER = "Authorization";
  /**
   * Each client instance creates and keeps its own Jersey Client.
   */
  protected Client cliente;

  public AbstractCliente(ServicioFactory factory, PrincipalProvider principalProvider) {
    this.factory = factory;
    this.principalProvider = principalProvider;

    cliente = Client.create();
  }

  @Override
  public ClientResponse get(String recurso, MultivaluedMap<String, String> parametros) {
    WebResource.Builder builder = construirSolicitud(recurso, parametros);

    return builder.get(ClientResponse.class);
  }

  @Override
  public ClientResponse post(String recurso, Serializable entidad) {
    WebResource.Builder builder = construirSolicitud(recurso, null);

    return builder.post(ClientResponse.class, entidad);
  }

  @Override
  public ClientResponse multipartPost(String recurso, FormDataMultiPart entidad) {

    WebResource.Builder builder = construirSolicitud(recurso, null);
    // Called after construirSolicitud so that it replaces the JSON content type the builder set.
    builder = builder.type("multipart/form-data");

    return builder.post(ClientResponse.class, entidad);

  }

  /**
   * Null parameters mean no query string; otherwise every key and value is added as a query
   * parameter.
   */
  protected WebResource.Builder construirSolicitud(String recurso,
                                                   MultivaluedMap<String, String> parametros) {
    WebResource webResource = cliente.resource(factory.urlParaRecurso(recurso));
    if (parametros != null) {
      webResource = webResource.queryParams(parametros);
    }

    WebResource.Builder builder = webResource.header(AUTHORIZATION_HEADER, obtenerAuthToken())
          .accept(MediaType.APPLICATION_JSON_TYPE);

    return builder.type(MediaType.APPLICATION_JSON_TYPE);
  }

  /**
   * Uses the logged-in user's credentials when the provider returns a user; otherwise it falls
   * back to the factory's token.
   */
  protected String obtenerAuthToken() {
    return principalProvider.obtenerUsuario() != null
        ? principalProvider.obtenerUsuario().getCredenciales()
        : factory.getToken();
  }
}
