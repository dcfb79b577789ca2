/*
 * Holds six id-and-name references that describe a titling record (course, institution, training
 * type, modality, level and title) for bean validation. The default constructor leaves every field
 * null, so only a validator run confirms a complete object.
 */
package ec.gob.senescyt.sniese.commons.dto;

import ec.gob.senescyt.sniese.commons.core.EntidadBase;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

public class DatosTitulacionDto extends EntidadBase {

    @Valid
    @NotNull
    private EntidadIdNombre curso;

    @Valid
    @NotNull
    private EntidadIdNombre institucion;

    @Valid
    @NotNull
    private EntidadIdNombre tipoFormacion;

    @Valid
    @NotNull
    private EntidadIdNombre modalidad;

    @Valid
    @NotNull
    private EntidadIdNombre nivelFormacion;

    @Valid
    @NotNull
    private EntidadIdNombre titulacion;

    public DatosTitulacionDto(){}

    /**
     * Parameter order differs from field order: titulacion comes second, right after curso, so
     * callers must pass arguments in this sequence, not the declaration sequence.
     */
    public DatosTitulacionDto(EntidadIdNombre curso, EntidadIdNombre titulacion, EntidadIdNombre institucion, EntidadIdNombre tipoFormacion, EntidadIdNombre modalidad, EntidadIdNombre nivelFormacion) {
        this.curso = curso;
        this.titulacion = titulacion;
        this.institucion = institucion;
        this.tipoFormacion = tipoFormacion;
        this.modalidad = modalidad;
        this.nivelFormacion = nivelFormacion;
    }

    public EntidadIdNombre getCurso() {
        return curso;
    }

    public EntidadIdNombre getInstitucion() {
        return institucion;
    }

    public EntidadIdNombre getTipoFormacion() {
        return tipoFormacion;
    }

    public EntidadIdNombre getModalidad() {
        return modalidad;
    }

    public EntidadIdNombre getNivelFormacion() {
        return nivelFormacion;
    }

    public EntidadIdNombre getTitulacion() {
        return titulacion;
    }
}
