/*
 * Implements Usuario with plain fields holding one user's identity, credentials, institution and
 * permissions. A static factory builds the built-in system user, which carries a single catch-all
 * permission instead of a list supplied by the caller.
 */
package ec.gob.senescyt.sniese.commons.security;

import com.google.common.collect.Lists;

import java.util.List;

public class UsuarioAutenticado implements Usuario {

    /**
     * These constants are used only to build the system user; NOMBRE_USUARIO serves as both its
     * username and its display name.
     */
    private static final String NOMBRE_USUARIO = "USUARIO_SISTEMA";
    private static final String ACCESO = "SISTEMA";
    private static final String FUNCION = "TODAS";
    private static final String NOMBRE_PERMISO = "sistema";

    private String nombreUsuario;

    private String credenciales;

    private String emailInstitucional;

    private String nombre;

    private Integer institucion;

    private List<Permiso> permisos;

    public UsuarioAutenticado() {
    }

    public UsuarioAutenticado(String nombreUsuario, String credenciales, String emailInstitucional, String nombre, Integer institucion, List<Permiso> permisos) {
        this.nombreUsuario = nombreUsuario;
        this.credenciales = credenciales;
        this.emailInstitucional = emailInstitucional;
        this.nombre = nombre;
        this.institucion = institucion;
        this.permisos = permisos;
    }

    @Override
    public String getNombreUsuario() {
        return nombreUsuario;
    }

    @Override
    public String getCredenciales() {
        return credenciales;
    }

    @Override
    public String getEmailInstitucional() {
        return emailInstitucional;
    }

    @Override
    public String getNombre() {
        return nombre;
    }

    @Override
    public Integer getInstitucion() {
        return institucion;
    }

    @Override
    public List<Permiso> getPermisos() {
        return permisos;
    }

    /**
     * This is the only setter, and it lets the realm attach the bearer token to a user object it
     * obtained elsewhere.
     */
    @Override
    public void setCredenciales(String credenciales){
        this.credenciales = credenciales;
    }

    /**
     * Builds the system user with no email, Integer.MIN_VALUE as its institution id and one
     * Permiso with id 0 named "sistema". The realm returns this user when the presented token
     * equals the service token.
     */
    public static UsuarioAutenticado crearUsuarioSistemaConCredenciales(String credenciales) {
        // We assign all existing permissions and all the institutions for the usuario sistema.
        return new UsuarioAutenticado(NOMBRE_USUARIO,
                credenciales,
                null,
                NOMBRE_USUARIO,
                Integer.MIN_VALUE,
                Lists.newArrayList(new Permiso(0L, ACCESO, ACCESO, FUNCION, NOMBRE_PERMISO)));
    }
}
