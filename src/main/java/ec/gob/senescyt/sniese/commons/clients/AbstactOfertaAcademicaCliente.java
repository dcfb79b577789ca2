/*
 * Base client for the academic-offer service: it fetches courses, qualifications, training levels,
 * training types and modalities by id, and fetches general qualification data from a set of ids.
 * Each lookup by id joins a path prefix with the id and sends a GET through the request building
 * of AbstractCliente. Subclasses pick the course and level paths through the constructor; the
 * other paths are fixed here.
 */
package ec.gob.senescyt.sniese.commons.clients;

import com.fasterxml.jackson.databind.JsonNode;
import com.sun.jersey.core.util.MultivaluedMapImpl;

import ec.gob.senescyt.sniese.commons.dto.DatosTitulacionDto;
import ec.gob.senescyt.sniese.commons.security.PrincipalProvider;

import javax.ws.rs.core.MultivaluedMap;

public abstract class AbstactOfertaAcademicaCliente extends AbstractCliente {
  private static final String URL_PARA_OBTENER_TITULACIONES = "titulaciones/";
  private static final String URL_PARA_OBTENER_TIPOS_FORMACION = "tiposFormacion/";
  private static final String URL_PARA_OBTENER_MODALIDADES = "modalidades/";
  public static final String URL_PARA_DATOS_TITULACION = "titulaciones/datosGenerales";
  /**
   * Course path prefix from the subclass; it must end in a slash so that appending an id gives a
   * path segment.
   */
  private String urlConsultaCursos;
  private String urlConsultaNiveles;

  public AbstactOfertaAcademicaCliente(ServicioFactory factory, PrincipalProvider principalProvider,
                                       String urlConsultaCursos, String urlConsultaNiveles) {
    super(factory, principalProvider);
    this.urlConsultaCursos = urlConsultaCursos;
    this.urlConsultaNiveles = urlConsultaNiveles;
  }

  /**
   * For example, a prefix of "cursos/" and id 12 request "cursos/12".
   */
  public JsonNode obtenerCursoConId(Integer id) {
    return obtenerEntidadConId(urlConsultaCursos, id);
  }

  public JsonNode obtenerTitulacionConId(Integer id) {
    return obtenerEntidadConId(URL_PARA_OBTENER_TITULACIONES, id);
  }

  public JsonNode obtenerNivelFormacionConId(Integer id) {
    return obtenerEntidadConId(this.urlConsultaNiveles, id);
  }

  public JsonNode obtenerTipoFormacionConId(Integer id) {
    return obtenerEntidadConId(URL_PARA_OBTENER_TIPOS_FORMACION, id);
  }

  /**
   * Sends the six ids as query parameters and reads the response body back as a
   * DatosTitulacionDto.
   */
  public DatosTitulacionDto obtenerDatosTitulacion(DatosTitulacionDto datosTitulacionDto)
      throws IllegalAccessException {
    MultivaluedMap<String, String> parametros = obtenerParametrosParaEntidad(datosTitulacionDto);
    return get(URL_PARA_DATOS_TITULACION, parametros).getEntity(DatosTitulacionDto.class);
  }

  public JsonNode obtenerModalidadConId(Integer id) {
    return obtenerEntidadConId(URL_PARA_OBTENER_MODALIDADES, id);
  }

  /**
   * Each of the six nested objects and its id must be non-null, because every one is read and
   * converted to text.
   */
  private MultivaluedMap<String, String> obtenerParametrosParaEntidad(
      DatosTitulacionDto datosTitulacionDto) throws IllegalAccessException {
    MultivaluedMap<String, String> parametros = new MultivaluedMapImpl();
    parametros.add("cursoId", datosTitulacionDto.getCurso().getId().toString());
    parametros.add("institucionId", datosTitulacionDto.getInstitucion().getId().toString());
    parametros.add("tipoFormacionId", datosTitulacionDto.getTipoFormacion().getId().toString());
    parametros.add("nivelFormacionId", datosTitulacionDto.getNivelFormacion().getId().toString());
    parametros.add("modalidadId", datosTitulacionDto.getModalidad().getId().toString());
    parametros.add("titulacionId", datosTitulacionDto.getTitulacion().getId().toString());
    return parametros;
  }

  /**
   * Builds the path by plain string joining, with no query parameters, and parses the body as a
   * JSON tree.
   */
  protected JsonNode obtenerEntidadConId(String url, Integer id) {
    return get(url + id, null).getEntity(JsonNode.class);
  }
}
