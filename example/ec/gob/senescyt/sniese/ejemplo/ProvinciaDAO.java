/*
 * Binds the generic catalogue queries to Provincia; Dropwizard's AbstractDAO reads the entity
 * class from this type argument.
 */
package ec.gob.senescyt.sniese.ejemplo;

import ec.gob.senescyt.sniese.commons.dao.AbstractServicioDAO;

import org.hibernate.SessionFactory;

public class ProvinciaDAO extends AbstractServicioDAO<Provincia> {

    public ProvinciaDAO(SessionFactory sessionFactory) {
        super(sessionFactory);
    }
}
