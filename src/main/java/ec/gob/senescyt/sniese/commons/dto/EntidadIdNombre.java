/*
 * Pairs an id with a name; either may be null, as when only the id is known.
 */
package ec.gob.senescyt.sniese.commons.dto;

import ec.gob.senescyt.sniese.commons.core.EntidadBase;

public class EntidadIdNombre extends EntidadBase {

    private Integer id;
    private String nombre;

    public EntidadIdNombre() {
    }

    public EntidadIdNombre(Integer id, String nombre) {
        this.id = id;
        this.nombre = nombre;
    }

    public Integer getId() {
        return id;
    }

    public String getNombre() {
        return nombre;
    }
}
