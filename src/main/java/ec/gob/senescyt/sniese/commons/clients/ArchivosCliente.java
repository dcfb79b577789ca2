/*
 * Client for the file service: it lists files by id, with or without a hash, and uploads a file
 * stream as multipart form data. Both list methods share the same parameter building and the same
 * GET, and return only the "elementos" field of the reply.
 */
package ec.gob.senescyt.sniese.commons.clients;

import com.fasterxml.jackson.databind.JsonNode;
import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.core.util.MultivaluedMapImpl;
import com.sun.jersey.multipart.FormDataMultiPart;
import com.sun.jersey.multipart.file.StreamDataBodyPart;

import ec.gob.senescyt.sniese.commons.security.PrincipalProvider;

import java.io.InputStream;
import java.util.List;

import javax.ws.rs.core.MultivaluedMap;

public class ArchivosCliente extends AbstractCliente {

  private static final String URL_PARA_OBTENER_ARCHIVOS = "archivos";
  private static final String URL_PARA_SUBIR_ARCHIVOS = "archivos/subir";

  public ArchivosCliente(ServicioFactory factory, PrincipalProvider principalProvider) {
    super(factory, principalProvider);

  }

  /**
   * Returns the "elementos" node, or null when the reply has no such field, as Jackson's get does.
   */
  public JsonNode obtenerArchivosConId(List<Integer> ids) {
    MultivaluedMap<String, String> parametros = construirParametrosConIds(ids);
    JsonNode node = obtenerArchivosConParametros(parametros);
    return node.get("elementos");
  }

  /**
   * Repeats the "id" key once per id, so [3, 7] gives id=3&id=7. An empty list adds no id
   * parameters.
   */
  private MultivaluedMap<String, String> construirParametrosConIds(List<Integer> ids) {
    MultivaluedMap<String, String> parametros = new MultivaluedMapImpl();
    for (Integer id : ids) {
      parametros.add("id", String.valueOf(id));
    }
    return parametros;
  }

  private JsonNode obtenerArchivosConParametros(MultivaluedMap<String, String> parametros) {
    ClientResponse response = get(URL_PARA_OBTENER_ARCHIVOS, parametros);
    return response.getEntity(JsonNode.class);
  }

  /**
   * Same as the one-argument version, but also sends a "hash" query parameter.
   */
  public JsonNode obtenerArchivosConId(List<Integer> ids, String hash) {
    MultivaluedMap<String, String> parametros = construirParametrosConIds(ids);
    parametros.add("hash", hash);
    JsonNode node = obtenerArchivosConParametros(parametros);
    return node.get("elementos");
  }

  /**
   * Sends the stream under the form field "file" with the given file name, and reads the response
   * body as a Long.
   */
  public Long subirArchivo(InputStream inputStream, String nombreDeArchivo) {
    FormDataMultiPart multiPart = new FormDataMultiPart();
    StreamDataBodyPart bodyPart = new StreamDataBodyPart("file", inputStream, nombreDeArchivo);

    multiPart.bodyPart(bodyPart);

    ClientResponse response = multipartPost(URL_PARA_SUBIR_ARCHIVOS, multiPart);
    return response.getEntity(Long.class);
  }
}
