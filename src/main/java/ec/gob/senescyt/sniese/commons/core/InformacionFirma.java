/*
 * Carries a text to sign together with the signer's user name and password.
 */
package ec.gob.senescyt.sniese.commons.core;

public class InformacionFirma extends EntidadBase {

    private String textoAFirmar;
    private String nombreUsuario;
    private String contrasenia;

    /**
     * The constructor is the only way to set the fields; there are no setters, so an instance
     * keeps the values it was built with.
     */
    public InformacionFirma(String textoAFirmar, String nombreUsuario, String contrasenia) {
        this.textoAFirmar = textoAFirmar;
        this.nombreUsuario = nombreUsuario;
        this.contrasenia = contrasenia;
    }

    public String getTextoAFirmar() {
        return textoAFirmar;
    }

    public String getNombreUsuario() {
        return nombreUsuario;
    }

    public String getContrasenia() {
        return contrasenia;
    }
}
