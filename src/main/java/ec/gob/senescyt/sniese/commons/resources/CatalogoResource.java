/*
 * Exposes read-only JSON endpoints over a DAO of catalogue entities. One lists every entity
 * wrapped in Lista, and another fetches one entity by id. Each runs inside a read-only Hibernate
 * unit of work.
 */
package ec.gob.senescyt.sniese.commons.resources;

import ec.gob.senescyt.sniese.commons.core.EntidadBase;
import ec.gob.senescyt.sniese.commons.core.Lista;
import ec.gob.senescyt.sniese.commons.dao.AbstractServicioDAO;

import io.dropwizard.hibernate.UnitOfWork;

import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Produces({MediaType.APPLICATION_JSON})
public abstract class CatalogoResource<E extends EntidadBase, D extends AbstractServicioDAO<E>> {

    protected final D dao;

    public CatalogoResource(D dao) {
        this.dao = dao;
    }

    @GET
    @UnitOfWork(readOnly = true)
    public Response obtenerTodos() {
        return Response.ok(new Lista<E>(dao.obtenerTodos())).build();
    }

    @GET
    @Path("{entidadId}")
    @UnitOfWork(readOnly = true)
    public Response obtener(@PathParam("entidadId") final int entidadId) {
        E entity = dao.obtenerPorId(entidadId);

        // A missing entity yields an empty 404 response rather than a 200 with no body; subclasses
        // can call noEncontrado to return the same response.
        if (entity == null) {
            return noEncontrado();
        }

        return Response.status(HttpServletResponse.SC_OK).entity(entity).build();
    }


    protected Response noEncontrado() {
        return Response.status(HttpServletResponse.SC_NOT_FOUND).build();
    }
}
