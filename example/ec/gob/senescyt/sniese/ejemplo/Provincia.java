/*
 * Maps a province row, id and name, which Java code can only read because there are no setters.
 */
package ec.gob.senescyt.sniese.ejemplo;

import ec.gob.senescyt.sniese.commons.core.EntidadBase;

import javax.persistence.Entity;
import javax.persistence.Id;

@Entity
public class Provincia extends EntidadBase {

    @Id
    private Integer id;

    private String nombre;

    public Integer getId() {
        return id;
    }

    public String getNombre() {
        return nombre;
    }
}
