/*
 * Reads the user from the Shiro subject bound to the current thread; with nobody logged in the
 * principal is null, so the result is null.
 */
package ec.gob.senescyt.sniese.commons.security;

import org.apache.shiro.SecurityUtils;

public class PrincipalProviderImpl implements PrincipalProvider {

    @Override
    public Usuario obtenerUsuario() {
        return (Usuario) SecurityUtils.getSubject().getPrincipal();
    }
}
