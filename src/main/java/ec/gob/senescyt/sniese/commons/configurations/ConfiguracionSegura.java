/*
 * Groups the security settings; preferenciasShiro has no default, so it stays null unless the
 * configuration has a preferencias_shiro key.
 */
package ec.gob.senescyt.sniese.commons.configurations;

import com.fasterxml.jackson.annotation.JsonProperty;

import ec.gob.senescyt.sniese.commons.security.shiro.PreferenciasShiro;

public class ConfiguracionSegura {

    @JsonProperty("preferencias_shiro")
    private PreferenciasShiro preferenciasShiro;

    public PreferenciasShiro getPreferenciasShiro() {
        return preferenciasShiro;
    }
}
