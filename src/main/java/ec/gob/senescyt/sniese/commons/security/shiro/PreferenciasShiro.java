package ec.gob.senescyt.sniese.commons.security.shiro;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.dropwizard.Configuration;

public class PreferenciasShiro extends Configuration {
    protected static final String PATRON_URL_POR_DEFECTO = "/*";

    @JsonProperty("secured_url_pattern")
    private String securedUrlPattern = PATRON_URL_POR_DEFECTO;

    public String getSecuredUrlPattern() {
        return securedUrlPattern;
    }
}
