/*
 * Adds the database connection settings, read from base_de_datos, to the shared SNIESE
 * configuration.
 */
package ec.gob.senescyt.sniese.ejemplo;

import com.fasterxml.jackson.annotation.JsonProperty;

import ec.gob.senescyt.sniese.commons.configurations.ConfiguracionSnieseBase;

import io.dropwizard.db.DataSourceFactory;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

public class EjemploConfiguracion extends ConfiguracionSnieseBase {

    @Valid
    @NotNull
    @JsonProperty("base_de_datos")
    private DataSourceFactory baseDeDatos = new DataSourceFactory();

    public DataSourceFactory getBaseDeDatos() {
        return baseDeDatos;
    }
}
