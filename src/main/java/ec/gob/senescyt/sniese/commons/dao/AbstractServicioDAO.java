/*
 * Adds read-all and read-by-id queries to Dropwizard's AbstractDAO; both run in the current
 * Hibernate session, which the caller must have open.
 */
package ec.gob.senescyt.sniese.commons.dao;

import io.dropwizard.hibernate.AbstractDAO;

import java.util.List;

import org.hibernate.SessionFactory;

public abstract class AbstractServicioDAO<E> extends AbstractDAO<E> {

    public AbstractServicioDAO(SessionFactory sessionFactory) {
        super(sessionFactory);
    }

    public List<E> obtenerTodos() {
        return list(criteria());
    }

    /**
     * Gives null when no row has this id.
     */
    public E obtenerPorId(int id) {
        return get(id);
    }
}
