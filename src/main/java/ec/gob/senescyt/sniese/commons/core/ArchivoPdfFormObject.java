/*
 * Carries a PDF's id and name as a base entity; both are set only through the constructor and read
 * back through getters.
 */
package ec.gob.senescyt.sniese.commons.core;

public class ArchivoPdfFormObject extends EntidadBase  {

    private Long pdfId;
    private String nombre;

    public ArchivoPdfFormObject() {
    }

    public ArchivoPdfFormObject(Long pdfId, String nombre) {
        this.pdfId = pdfId;
        this.nombre = nombre;
    }

    public Long getPdfId() {
        return pdfId;
    }

    public String getNombre() {
        return nombre;
    }
}
