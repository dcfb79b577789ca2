/*
 * The HTTP contract that AbstractCliente implements: GET with optional query parameters, JSON POST
 * and multipart POST, each returning the raw Jersey response.
 */
package ec.gob.senescyt.sniese.commons.clients;

import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.multipart.FormDataMultiPart;

import java.io.Serializable;

import javax.ws.rs.core.MultivaluedMap;

public interface Cliente {
  ClientResponse get(String recurso, MultivaluedMap<String, String> parametros);

  ClientResponse post(String recurso, Serializable entidad);

  ClientResponse multipartPost(String recurso, FormDataMultiPart entidad);
}
