/*
 * A failed login with a message; because it is an AuthenticationException, Shiro handles it like
 * any other login failure.
 */
package ec.gob.senescyt.sniese.commons.security.exceptions;

import org.apache.shiro.authc.AuthenticationException;

public class LoginIncorrectoException extends AuthenticationException {

    public LoginIncorrectoException(String mensaje) {
        super(mensaje);
    }
}
