/*
 * Describes one permission of a user: an id, its module, access, function and full name.
 */
package ec.gob.senescyt.sniese.commons.security;

public class Permiso {

    private Long id;
    private String modulo;
    private String acceso;
    private String funcion;
    private String nombrePermiso;

    public Permiso() {
    }

    /**
     * All four String parameters share one type, so swapped arguments still compile; callers must
     * pass modulo, acceso, funcion and nombrePermiso in that order.
     */
    public Permiso(Long id, String modulo, String acceso, String funcion, String nombrePermiso) {
        this.id = id;
        this.modulo = modulo;
        this.acceso = acceso;
        this.funcion = funcion;
        this.nombrePermiso = nombrePermiso;
    }

    public Long getId() {
        return id;
    }

    public String getModulo() {
        return modulo;
    }

    public String getAcceso() {
        return acceso;
    }

    public String getFuncion() {
        return funcion;
    }

    public String getNombrePermiso() {
        return nombrePermiso;
    }
}
