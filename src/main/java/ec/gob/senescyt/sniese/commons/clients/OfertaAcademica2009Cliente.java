/*
 * Academic-offer client that gives the base class the "cursos/" and "nivelesFormacion/" paths for
 * course and level lookups.
 */
package ec.gob.senescyt.sniese.commons.clients;

import ec.gob.senescyt.sniese.commons.security.PrincipalProvider;

public class OfertaAcademica2009Cliente extends AbstactOfertaAcademicaCliente {
  private static final String URL_PARA_OBTENER_CURSOS = "cursos/";
  public static final String URL_PARA_OBTENER_NIVELES_FORMACION = "nivelesFormacion/";

  public OfertaAcademica2009Cliente(ServicioFactory factory, PrincipalProvider principalProvider) {
    super(factory, principalProvider, URL_PARA_OBTENER_CURSOS, URL_PARA_OBTENER_NIVELES_FORMACION);
  }

}
