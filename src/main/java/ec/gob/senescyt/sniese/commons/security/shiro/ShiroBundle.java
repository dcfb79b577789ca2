/*
 * Installs Shiro into a Dropwizard application at run time. It throws ConfigurationNoEncontrada
 * when the secure configuration has no Shiro preferences. Otherwise it registers the Shiro
 * environment listener, the Shiro filter on the configured URL pattern, and a Jetty session
 * handler.
 */
package ec.gob.senescyt.sniese.commons.security.shiro;

import ec.gob.senescyt.sniese.commons.configurations.ConfiguracionSnieseBase;
import ec.gob.senescyt.sniese.commons.security.exceptions.ConfigurationNoEncontrada;

import io.dropwizard.ConfiguredBundle;
import io.dropwizard.setup.Bootstrap;
import io.dropwizard.setup.Environment;

import java.util.EnumSet;

import javax.servlet.DispatcherType;

import org.apache.shiro.web.env.EnvironmentLoaderListener;
import org.apache.shiro.web.servlet.ShiroFilter;
import org.eclipse.jetty.server.session.SessionHandler;

public class ShiroBundle<T extends ConfiguracionSnieseBase> implements ConfiguredBundle<T> {
    @Override
    public void run(T configuracion, Environment ambiente) throws ConfigurationNoEncontrada {
        if (configuracion.getConfiguracionSegura().getPreferenciasShiro() == null) {
            throw new ConfigurationNoEncontrada();
        }
        inicializarShiro(configuracion.getConfiguracionSegura().getPreferenciasShiro(), ambiente);
    }

    @Override
    public void initialize(Bootstrap<?> bootstrap) {
    }

    private void inicializarShiro(PreferenciasShiro configuracion, Environment ambiente) {

        // EnvironmentLoaderListener builds the Shiro web environment that ShiroFilter looks up, so
        // it has to be registered along with the filter.
        ambiente
                .servlets()
                .addServletListeners(new EnvironmentLoaderListener());
        String filterUrlPattern = configuracion.getSecuredUrlPattern();
        ambiente
                .servlets()
                .addFilter("shiro-filter", new ShiroFilter())
                .addMappingForUrlPatterns(EnumSet.allOf(DispatcherType.class), true, filterUrlPattern);
        // Installing a session handler gives the servlet context HTTP session support.
        ambiente
                .getApplicationContext()
                .setSessionHandler(new SessionHandler());
    }
}
