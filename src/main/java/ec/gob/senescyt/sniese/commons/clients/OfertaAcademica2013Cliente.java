/*
 * Academic-offer client that uses the "cursosAcademicos/" and "nivelesFormacionGenerales/" paths.
 * It adds lookups of national institutions by id and a check of a regime's id against its name.
 */
package ec.gob.senescyt.sniese.commons.clients;

import com.fasterxml.jackson.databind.JsonNode;

import ec.gob.senescyt.sniese.commons.core.Lista;
import ec.gob.senescyt.sniese.commons.security.PrincipalProvider;

import java.util.List;
import java.util.Map;

public class OfertaAcademica2013Cliente extends AbstactOfertaAcademicaCliente {
  private static final String URL_PARA_OBTENER_CURSOS_ACADEMICOS = "cursosAcademicos/";
  public static final String URL_PARA_OBTENER_NIVELES_FORMACION = "nivelesFormacionGenerales/";
  private static final String URL_PARA_OBTENER_INSTITUCIONES = "instituciones/nacionales/";
  private static final String URL_PARA_OBTENER_REGIMENES = "regimenes";

  public OfertaAcademica2013Cliente(ServicioFactory servicioFactory,
                                    PrincipalProvider principalProvider) {
    super(servicioFactory, principalProvider, URL_PARA_OBTENER_CURSOS_ACADEMICOS,
          URL_PARA_OBTENER_NIVELES_FORMACION);
  }

  public JsonNode obtenerInstitucionConId(Integer id) {
    return obtenerEntidadConId(URL_PARA_OBTENER_INSTITUCIONES, id);
  }

  /**
   * Fetches every regime and compares ids only for the first one whose name matches. With regimes
   * [{id 1, nombre "A"}, {id 2, nombre "B"}], (2, "B") returns true and (1, "B") returns false
   * without looking further; a name that is not found also returns false.
   */
  public boolean esIdDelRegimen(Integer regimenId, String regimenNombre) {
    List<Map> regimenes = get(URL_PARA_OBTENER_REGIMENES, null).getEntity(Lista.class).getElementos();
    for (Map regimen : regimenes) {
      if (regimen.get("nombre").equals(regimenNombre)) {
        // Compares the ids as text, so a JSON number 2 and the Integer 2 match.
        return regimen.get("id").toString().equals(regimenId.toString());
      }
    }
    return false;
  }
}
