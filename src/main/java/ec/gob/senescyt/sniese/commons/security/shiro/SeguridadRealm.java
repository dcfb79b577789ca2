/*
 * Authenticates bearer tokens for Shiro and derives authorization from the resulting user's
 * permission names. A token equal to the configured service token yields the built-in system user.
 * Any other token is sent to the user service, and client or HTTP failures become
 * LoginIncorrectoException. setTokenAutenticacionServicio must be called before
 * setServicioUsuarioCliente, because the client factory receives the token value at construction.
 */
package ec.gob.senescyt.sniese.commons.security.shiro;

import com.sun.jersey.api.client.ClientHandlerException;
import com.sun.jersey.api.client.UniformInterfaceException;

import ec.gob.senescyt.sniese.commons.clients.ServicioFactory;
import ec.gob.senescyt.sniese.commons.clients.UsuarioCliente;
import ec.gob.senescyt.sniese.commons.security.Permiso;
import ec.gob.senescyt.sniese.commons.security.PrincipalProviderImpl;
import ec.gob.senescyt.sniese.commons.security.Usuario;
import ec.gob.senescyt.sniese.commons.security.UsuarioAutenticado;
import ec.gob.senescyt.sniese.commons.security.exceptions.LoginIncorrectoException;

import java.util.HashSet;
import java.util.Optional;

import org.apache.shiro.authc.AuthenticationException;
import org.apache.shiro.authc.AuthenticationInfo;
import org.apache.shiro.authc.AuthenticationToken;
import org.apache.shiro.authc.SimpleAuthenticationInfo;
import org.apache.shiro.authz.AuthorizationInfo;
import org.apache.shiro.authz.SimpleAuthorizationInfo;
import org.apache.shiro.realm.AuthorizingRealm;
import org.apache.shiro.subject.PrincipalCollection;

public class SeguridadRealm extends AuthorizingRealm {
    protected static final String NOMBRE_REALM = "SenescytRealm";
    private UsuarioCliente usuarioCliente;
    private String tokenAutenticacionServicio;

    @Override
    public String getName() {
        return NOMBRE_REALM;
    }

    /**
     * Shiro consults this realm only for BearerToken instances and skips it for other token types.
     */
    @Override
    public boolean supports(AuthenticationToken token) {
        return token instanceof BearerToken;
    }

    @Override
    protected AuthenticationInfo doGetAuthenticationInfo(AuthenticationToken tokenAutenticacion)
            throws AuthenticationException {
        // String.valueOf turns null credentials into the text "null" rather than throwing, so the
        // comparison that follows always has a non-null receiver.
        String credenciales = String.valueOf(tokenAutenticacion.getCredentials());
        return this.obtenerInformacionAutenticacionConCredenciales(credenciales);
    }

    @Override
    protected AuthorizationInfo doGetAuthorizationInfo(PrincipalCollection principals) {
        // Only principals registered under NOMBRE_REALM are considered, and only the first of
        // them; with none, the set stays empty and nothing is granted.
        Optional<Usuario> usuarioAutenticadoOpcional = principals.fromRealm(NOMBRE_REALM).stream().findFirst();

        // A set removes duplicates, so two permissions both named "sistema" produce one entry.
        HashSet<String> permisos = new HashSet<>();
        if(usuarioAutenticadoOpcional.isPresent()) {
            usuarioAutenticadoOpcional.get().getPermisos()
                    .stream()
                    .map(Permiso::getNombrePermiso).forEach(nombrePermiso -> {
                permisos.add(nombrePermiso);
            });
        }
        // The SimpleAuthorizationInfo(Set) constructor treats these names as role names, so checks
        // against them must be role checks rather than string-permission checks.
        return new SimpleAuthorizationInfo(permisos);
    }

    public void setServicioUsuarioCliente(String dominioAutenticacion) {
        this.usuarioCliente = new UsuarioCliente(
                new ServicioFactory(dominioAutenticacion, tokenAutenticacionServicio),
                new PrincipalProviderImpl());
    }

    public void setTokenAutenticacionServicio(String tokenAutenticacionServicio) {
        this.tokenAutenticacionServicio = tokenAutenticacionServicio;
    }

    private AuthenticationInfo obtenerInformacionAutenticacionConCredenciales(String credenciales) {
        // Calling equals on credenciales, which is never null, avoids an exception when no service
        // token is set; in that case every token goes to the user service.
        return credenciales.equals(this.tokenAutenticacionServicio) ?
                this.obtenerAutenticacionDeUsuarioSistema(credenciales) :
                this.obtenerAutenticacionDelTokenUsuario(credenciales);
    }

    private AuthenticationInfo obtenerAutenticacionDelTokenUsuario(String credenciales) {
        try {
            Usuario usuarioAutenticado = this.usuarioCliente.obtenerInformacionUsuarioPorToken(credenciales);
            // Storing the token on the returned user keeps it reachable from the principal, and
            // the same token is used as the credentials in the authentication info.
            usuarioAutenticado.setCredenciales(credenciales);
            return new SimpleAuthenticationInfo(usuarioAutenticado, credenciales, NOMBRE_REALM);
        } catch (ClientHandlerException | UniformInterfaceException e) {
            // Connection errors and non-success HTTP responses are both reported as a login
            // failure that carries the client's message.
            throw new LoginIncorrectoException(e.getLocalizedMessage());
        }
    }

    private AuthenticationInfo obtenerAutenticacionDeUsuarioSistema(String credenciales) {
        return new SimpleAuthenticationInfo(UsuarioAutenticado.crearUsuarioSistemaConCredenciales(credenciales),
                credenciales, NOMBRE_REALM);
    }
}
