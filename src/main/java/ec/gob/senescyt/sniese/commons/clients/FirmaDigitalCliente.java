/*
 * Client for the digital-signature service: one call signs a text for the current user, the other
 * checks that user's signing password. The signing call reads the user name from the principal
 * provider, so it needs a logged-in user.
 */
package ec.gob.senescyt.sniese.commons.clients;

import com.fasterxml.jackson.databind.JsonNode;
import com.sun.jersey.api.client.ClientResponse;

import ec.gob.senescyt.sniese.commons.core.InformacionFirma;
import ec.gob.senescyt.sniese.commons.security.PrincipalProvider;
import ec.gob.senescyt.sniese.commons.security.Usuario;

import javax.servlet.http.HttpServletResponse;

public class FirmaDigitalCliente extends AbstractCliente {
  private static final String URL_PARA_FIRMAR = "firmaDigital";
  private static final String URL_PARA_VERIFICAR_CREDENCIALES = "firmaDigital/credenciales/validar";

  public FirmaDigitalCliente(ServicioFactory factory, PrincipalProvider principalProvider) {
    super(factory, principalProvider);
  }

  /**
   * The provider must return a user here; the signing request carries that user's name, the text
   * and the password.
   */
  public JsonNode firmaDigital(String textoAFirmar, String contrasenia) {
    Usuario usuario =  principalProvider.obtenerUsuario();
    InformacionFirma informacionFirma = new InformacionFirma(textoAFirmar, usuario.getNombreUsuario(), contrasenia);
    ClientResponse respuesta = post(URL_PARA_FIRMAR, informacionFirma);
    return respuesta.getEntity(JsonNode.class);
  }

  public boolean verificarCredenciales(String contrasenia) {
    // Posts the password string itself as the body; only HTTP 200 counts as valid credentials.
    ClientResponse respuesta = post(URL_PARA_VERIFICAR_CREDENCIALES, contrasenia);
    return respuesta.getStatus() == HttpServletResponse.SC_OK;
  }
}
