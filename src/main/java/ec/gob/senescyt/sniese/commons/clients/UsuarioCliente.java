/*
 * Fetches the full user record for a token from the user service and returns it parsed as an
 * authenticated user.
 */
package ec.gob.senescyt.sniese.commons.clients;

import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.api.client.WebResource;

import ec.gob.senescyt.sniese.commons.security.PrincipalProvider;
import ec.gob.senescyt.sniese.commons.security.Usuario;
import ec.gob.senescyt.sniese.commons.security.UsuarioAutenticado;

public class UsuarioCliente extends AbstractCliente {

  private static final String URL_POR_TOKEN = "usuario/porToken/v2";
  private static final String ENCABEZADO_TOKEN = "x-token";

  public UsuarioCliente(ServicioFactory factory, PrincipalProvider principalProvider) {
    super(factory, principalProvider);
  }

  public Usuario obtenerInformacionUsuarioPorToken(String token) {
    // The token to look up goes in x-token, while Authorization still carries the caller's own
    // token.
    WebResource.Builder builder = construirSolicitud(URL_POR_TOKEN, null).header(ENCABEZADO_TOKEN, token);

    // The body is read as UsuarioAutenticado and returned through the more general Usuario type.
    return builder.get(ClientResponse.class).getEntity(UsuarioAutenticado.class);
  }

}
