/*
 * Holds a service base address and a token for the HTTP clients to share.
 */
package ec.gob.senescyt.sniese.commons.clients;

public class ServicioFactory {

  private final String dominio;
  private final String token;

  public ServicioFactory(String dominio, String token) {
    this.dominio = dominio;
    this.token = token;
  }

  /**
   * Joins with a single slash: dominio d and recurso paises/EC give d/paises/EC.
   */
  public String urlParaRecurso(String recurso) {
    return dominio + "/" + recurso;
  }

  public String getToken() {
    return token;
  }
}
