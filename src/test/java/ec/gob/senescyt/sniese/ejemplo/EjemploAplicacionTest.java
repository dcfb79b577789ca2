/*
 * Starts EjemploAplicacion from example/ejemplo.yml on a random port through a class-wide
 * DropwizardAppRule, and runs a ServiciosSniese server on the fixed port 9090. HTTP tests call the
 * running app with or without an Authorization header and check the catalogue rows and status
 * codes. One test builds its own realm and security manager to check roles without touching the
 * app. Another runs ShiroBundle against a bare configuration to check that it refuses to start.
 */
package ec.gob.senescyt.sniese.ejemplo;

import com.fasterxml.jackson.databind.JsonNode;
import com.sun.jersey.api.client.Client;
import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.api.client.WebResource;

import ec.gob.senescyt.sniese.commons.configurations.ConfiguracionSnieseBase;
import ec.gob.senescyt.sniese.commons.security.exceptions.ConfigurationNoEncontrada;
import ec.gob.senescyt.sniese.commons.security.shiro.BearerToken;
import ec.gob.senescyt.sniese.commons.security.shiro.SeguridadRealm;
import ec.gob.senescyt.sniese.commons.security.shiro.ShiroBundle;
import ec.gob.senescyt.sniese.stubs.ServiciosSniese;

import io.dropwizard.testing.junit.ConfigOverride;
import io.dropwizard.testing.junit.DropwizardAppRule;

import org.apache.shiro.mgt.DefaultSecurityManager;
import org.apache.shiro.subject.Subject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class EjemploAplicacionTest {

    private static final String TOKEN_SERVICIO = "token-del-servicio";

    /**
     * Overriding server.connector.port to 0 lets the system choose a free port, which getLocalPort
     * reads back for each request.
     */
    @ClassRule
    public static final DropwizardAppRule<EjemploConfiguracion> APLICACION = new DropwizardAppRule<>(
            EjemploAplicacion.class, "example/ejemplo.yml", ConfigOverride.config("server.connector.port", "0"));

    private static ServiciosSniese servicios;

    @BeforeClass
    public static void iniciarServicios() throws Exception {
        // The port is fixed because the realm test below points its user service at
        // localhost:9090.
        servicios = new ServiciosSniese(9090);
    }

    @AfterClass
    public static void detenerServicios() {
        servicios.detener();
    }

    @Test
    public void elCatalogoDaSusFilasYUnaPorId() {
        JsonNode provincias = obtener("/provincias", TOKEN_SERVICIO).getEntity(JsonNode.class);
        // The list comes wrapped under elementos: three rows with Azuay first. Id 9 is Guayas, and
        // a missing id 99 gives 404.
        assertEquals("Azuay", provincias.get("elementos").get(0).get("nombre").asText());
        assertEquals(3, provincias.get("elementos").size());
        assertEquals("Guayas", obtener("/provincias/9", TOKEN_SERVICIO).getEntity(JsonNode.class).get("nombre").asText());
        assertEquals(404, obtener("/provincias/99", TOKEN_SERVICIO).getStatus());
    }

    @Test
    public void soloEntraElTokenDelServicioOElDeUnUsuario() {
        // No header or an unknown token gives 401; the service token and a known user token both
        // give 200.
        assertEquals(401, obtener("/provincias", null).getStatus());
        assertEquals(200, obtener("/provincias", TOKEN_SERVICIO).getStatus());
        assertEquals(200, obtener("/provincias", "token-de-ana").getStatus());
        assertEquals(401, obtener("/provincias", "token-desconocido").getStatus());
    }

    @Test
    public void elRealmDaAlSistemaElPermisoSistemaYAlUsuarioLosDelServicioDeUsuarios() {
        SeguridadRealm realm = new SeguridadRealm();
        realm.setTokenAutenticacionServicio(TOKEN_SERVICIO);
        realm.setServicioUsuarioCliente("http://localhost:9090");
        // A private security manager, so the process-wide Shiro setup and the running app are left
        // alone.
        DefaultSecurityManager seguridad = new DefaultSecurityManager(realm);

        Subject sistema = ingresar(seguridad, TOKEN_SERVICIO);
        assertTrue(sistema.hasRole("sistema"));
        Subject usuario = ingresar(seguridad, "token-de-ana");
        // The user gets roles from the user service, among them titulos:registrar, but not the
        // sistema role that only the service token gets.
        assertTrue(usuario.hasRole("titulos:registrar"));
        assertFalse(usuario.hasRole("sistema"));
    }

    @Test(expected = ConfigurationNoEncontrada.class)
    public void sinPreferenciasShiroElBundleNoArranca() throws Exception {
        // A bare ConfiguracionSnieseBase has an empty ConfiguracionSegura with null
        // preferencias_shiro, which the bundle must reject.
        new ShiroBundle<>().run(new ConfiguracionSnieseBase(), APLICACION.getEnvironment());
    }

    private ClientResponse obtener(String ruta, String token) {
        WebResource.Builder solicitud = Client.create()
                .resource("http://localhost:" + APLICACION.getLocalPort() + ruta).getRequestBuilder();
        // The header is sent only for a non-null token, so null tests a request with no
        // Authorization header; the token goes without any prefix.
        return (token == null ? solicitud : solicitud.header("Authorization", token)).get(ClientResponse.class);
    }

    private Subject ingresar(DefaultSecurityManager seguridad, String token) {
        Subject sujeto = new Subject.Builder(seguridad).buildSubject();
        // execute binds the subject to the current thread only for the login and unbinds it
        // afterwards, so the thread keeps no subject.
        sujeto.execute(() -> sujeto.login(new BearerToken(token)));
        return sujeto;
    }
}
