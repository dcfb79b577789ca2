/*
 * Saves a qualification entity under a file id and reports whether the service created it.
 */
package ec.gob.senescyt.sniese.commons.clients;

import com.sun.jersey.api.client.ClientResponse;

import ec.gob.senescyt.sniese.commons.core.EntidadBase;
import ec.gob.senescyt.sniese.commons.security.PrincipalProvider;

import javax.servlet.http.HttpServletResponse;

public class TitulosNacionalesCliente extends AbstractCliente {

  public TitulosNacionalesCliente(ServicioFactory factory,  PrincipalProvider principalProvider) {
    super(factory, principalProvider);
  }

  public boolean guardar(Long archivoId, EntidadBase entidad) {
    // Posts to "titulaciones/{archivoId}"; the method returns true only for HTTP 201.
    ClientResponse respuesta = post("titulaciones/"+archivoId, entidad);
    return HttpServletResponse.SC_CREATED == respuesta.getStatus();
  }

}
