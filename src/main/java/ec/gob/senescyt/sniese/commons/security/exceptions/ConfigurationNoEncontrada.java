/*
 * Checked exception; the tests expect ShiroBundle to throw it when preferencias_shiro is missing.
 */
package ec.gob.senescyt.sniese.commons.security.exceptions;

public class ConfigurationNoEncontrada extends Exception {
}
