/*
 * Asks the bulk-load service to link a PDF to a file and reports whether the service created it.
 */
package ec.gob.senescyt.sniese.commons.clients;

import com.sun.jersey.api.client.ClientResponse;

import ec.gob.senescyt.sniese.commons.core.ArchivoPdfFormObject;
import ec.gob.senescyt.sniese.commons.security.PrincipalProvider;

import javax.servlet.http.HttpServletResponse;

public class CargaMasivaCliente extends AbstractCliente {

  public CargaMasivaCliente(ServicioFactory factory,  PrincipalProvider principalProvider) {
    super(factory, principalProvider);
  }

  /**
   * Posts to "archivos/{archivoId}/pdf"; only an HTTP 201 counts as success, so any other status
   * returns false.
   */
  public boolean guardarPdfIdParaArchivo(Long archivoId, Long pdfId, String nombre) {
    ArchivoPdfFormObject archivoPdfFormObject = new ArchivoPdfFormObject(pdfId, nombre);
    ClientResponse respuesta = post("archivos/"+archivoId+"/pdf", archivoPdfFormObject);
    return HttpServletResponse.SC_CREATED == respuesta.getStatus();
  }

}
