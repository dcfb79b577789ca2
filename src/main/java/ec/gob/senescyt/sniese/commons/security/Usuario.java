/*
 * Describes an authenticated user by identity, institution id and permission list; credentials are
 * the only property with a setter.
 */
package ec.gob.senescyt.sniese.commons.security;

import java.util.List;

public interface Usuario {
    String getNombreUsuario();
    String getCredenciales();
    String getEmailInstitucional();
    String getNombre();
    Integer getInstitucion();
    List<Permiso> getPermisos();
    void setCredenciales(String credenciales);
}
