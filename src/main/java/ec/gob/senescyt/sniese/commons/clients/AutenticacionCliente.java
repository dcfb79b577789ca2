/*
 * Checks a token with the authentication service and returns the user name that the service gives
 * back as plain text.
 */
package ec.gob.senescyt.sniese.commons.clients;

import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.api.client.WebResource;

import ec.gob.senescyt.sniese.commons.security.PrincipalProvider;

public class AutenticacionCliente extends AbstractCliente {

  private static final String URL_VALIDAR_TOKEN = "token/validar";
  private static final String ENCABEZADO_TOKEN = "x-token";

  public AutenticacionCliente(ServicioFactory factory, PrincipalProvider principalProvider) {
    super(factory, principalProvider);
  }

  public String obtenerNombreUsuarioPorToken(String token) {
    // The token to check goes in the x-token header, next to the caller's own Authorization
    // header.
    WebResource.Builder builder = construirSolicitud(URL_VALIDAR_TOKEN, null).header(ENCABEZADO_TOKEN, token);

    return builder.get(ClientResponse.class).getEntity(String.class);
  }

}
