/*
 * Boots a Dropwizard service that exposes the Provincia table as a REST catalogue, storing it
 * through Hibernate and securing it with the ShiroBundle.
 */
package ec.gob.senescyt.sniese.ejemplo;

import ec.gob.senescyt.sniese.commons.security.shiro.ShiroBundle;

import io.dropwizard.Application;
import io.dropwizard.db.DataSourceFactory;
import io.dropwizard.hibernate.HibernateBundle;
import io.dropwizard.setup.Bootstrap;
import io.dropwizard.setup.Environment;

public class EjemploAplicacion extends Application<EjemploConfiguracion> {

    /**
     * Maps only the Provincia entity, and takes its connection pool from the base_de_datos section
     * of the configuration.
     */
    private final HibernateBundle<EjemploConfiguracion> hibernate = new HibernateBundle<EjemploConfiguracion>(Provincia.class) {
        @Override
        public DataSourceFactory getDataSourceFactory(EjemploConfiguracion configuracion) {
            return configuracion.getBaseDeDatos();
        }
    };

    public static void main(String[] args) throws Exception {
        new EjemploAplicacion().run(args);
    }

    @Override
    public void initialize(Bootstrap<EjemploConfiguracion> bootstrap) {
        bootstrap.addBundle(hibernate);
        bootstrap.addBundle(new ShiroBundle<>());
    }

    @Override
    public void run(EjemploConfiguracion configuracion, Environment ambiente) {
        // getSessionFactory is ready here only because the bundle added in initialize runs before
        // Application.run.
        ambiente.jersey().register(new ProvinciaResource(new ProvinciaDAO(hibernate.getSessionFactory())));
    }
}
