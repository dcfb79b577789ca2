/*
 * Serves the Provincia catalogue at /provincias through the generic CatalogoResource, which gets
 * the given DAO.
 */
package ec.gob.senescyt.sniese.ejemplo;

import ec.gob.senescyt.sniese.commons.resources.CatalogoResource;

import javax.ws.rs.Path;

@Path("/provincias")
public class ProvinciaResource extends CatalogoResource<Provincia, ProvinciaDAO> {

    public ProvinciaResource(ProvinciaDAO dao) {
        super(dao);
    }
}
