/*
 * Base Dropwizard configuration for SNIESE services, adding a configuracion_segura section.
 */
package ec.gob.senescyt.sniese.commons.configurations;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.dropwizard.Configuration;

public class ConfiguracionSnieseBase extends Configuration {

    /**
     * Defaults to an empty instance, so a file without this key still gives a non-null object
     * whose Shiro preferences are null.
     */
    @JsonProperty("configuracion_segura")
    private ConfiguracionSegura configuracionSegura = new ConfiguracionSegura();

    public ConfiguracionSegura getConfiguracionSegura() {
        return configuracionSegura;
    }
}
