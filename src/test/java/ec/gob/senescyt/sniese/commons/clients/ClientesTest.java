/*
 * Tests each HTTP client against a ServiciosSniese server started once for the class. Shiro is set
 * up process-wide with a SeguridadRealm that points at the same server. The shared factory carries
 * the service token. Tests that need a user log in with a BearerToken, and the @After method logs
 * out afterwards. Helpers upload a file named after its own content and build a DatosTitulacionDto
 * from ids only.
 */
package ec.gob.senescyt.sniese.commons.clients;

import com.fasterxml.jackson.databind.JsonNode;

import ec.gob.senescyt.sniese.commons.dto.DatosTitulacionDto;
import ec.gob.senescyt.sniese.commons.dto.EntidadIdNombre;
import ec.gob.senescyt.sniese.commons.security.PrincipalProvider;
import ec.gob.senescyt.sniese.commons.security.PrincipalProviderImpl;
import ec.gob.senescyt.sniese.commons.security.Usuario;
import ec.gob.senescyt.sniese.commons.security.shiro.BearerToken;
import ec.gob.senescyt.sniese.commons.security.shiro.SeguridadRealm;
import ec.gob.senescyt.sniese.stubs.ServiciosSniese;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.List;

import org.apache.shiro.SecurityUtils;
import org.apache.shiro.mgt.DefaultSecurityManager;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ClientesTest {

  private static final String TOKEN_SERVICIO = "token-del-servicio";
  private static ServiciosSniese servicios;
  private static String dominio;
  private static ServicioFactory factory;
  /**
   * Reads the user from the thread's Shiro subject, so a client sees whoever the test logged in.
   */
  private final PrincipalProvider principalProvider = new PrincipalProviderImpl();

  @BeforeClass
  public static void iniciarServicios() throws Exception {
    // Port 0 lets the system pick a free port; getPuerto reads the real port back, so dominio can
    // only be built after the server has started.
    servicios = new ServiciosSniese(0);
    dominio = "http://localhost:" + servicios.getPuerto();
    factory = new ServicioFactory(dominio, TOKEN_SERVICIO);
    SeguridadRealm realm = new SeguridadRealm();
    // The realm gets the same service token as factory and uses the test server as its user
    // service.
    realm.setTokenAutenticacionServicio(TOKEN_SERVICIO);
    realm.setServicioUsuarioCliente(dominio);
    // The security manager is static and process-wide, so it stays set for every test in this
    // class.
    SecurityUtils.setSecurityManager(new DefaultSecurityManager(realm));
  }

  @AfterClass
  public static void detenerServicios() {
    servicios.detener();
  }

  @After
  public void salir() {
    // SecurityUtils.getSubject keeps the subject bound to the thread, so without this logout a
    // login would carry over into the next test.
    SecurityUtils.getSubject().logout();
  }

  @Test
  public void sinUsuarioSeEnviaElTokenDelServicioYConUsuarioElSuyo() {
    // The client has a token that is not recognised: with nobody logged in, the request carries
    // that token and gets 401. After logging in as ana, the same client gets 200, so the user's
    // token replaces the factory's.
    GeograficoCliente cliente = new GeograficoCliente(new ServicioFactory(dominio, "token-desconocido"), principalProvider);
    assertEquals(401, cliente.get("paises/EC", null).getStatus());

    SecurityUtils.getSubject().login(new BearerToken("token-de-ana"));
    assertEquals(200, cliente.get("paises/EC", null).getStatus());
  }

  @Test
  public void archivosSeSubenYSeLeenPorIdConYSinHash() {
    ArchivosCliente cliente = new ArchivosCliente(factory, principalProvider);
    Long id = subirArchivo("titulo.pdf");
    // obtenerArchivosConId takes Integer ids, while the upload returns a Long.
    List<Integer> ids = Arrays.asList(id.intValue());

    JsonNode archivos = cliente.obtenerArchivosConId(ids);
    assertEquals("titulo.pdf", archivos.get(0).get("nombre").asText());
    // The hash of the uploaded file matches exactly one entry, while an unknown hash filters out
    // every entry.
    assertEquals(1, cliente.obtenerArchivosConId(ids, archivos.get(0).get("hash").asText()).size());
    assertEquals(0, cliente.obtenerArchivosConId(ids, "otro-hash").size());
  }

  @Test
  public void autenticacionDaElNombreDeUsuarioDelToken() {
    AutenticacionCliente cliente = new AutenticacionCliente(factory, principalProvider);
    assertEquals("ana.perez", cliente.obtenerNombreUsuarioPorToken("token-de-ana"));
  }

  @Test
  public void cargaMasivaGuardaElPdfDeUnArchivo() {
    CargaMasivaCliente cliente = new CargaMasivaCliente(factory, principalProvider);
    assertTrue(cliente.guardarPdfIdParaArchivo(subirArchivo("carga.xlsx"), 7L, "carga.pdf"));
  }

  @Test
  public void firmaDigitalFirmaYVerificaLasCredencialesDelUsuario() {
    // verificarCredenciales takes only a password, so the user to check comes from this login; the
    // same password then fails for another user's key.
    SecurityUtils.getSubject().login(new BearerToken("token-de-ana"));
    FirmaDigitalCliente cliente = new FirmaDigitalCliente(factory, principalProvider);

    assertFalse(cliente.firmaDigital("texto a firmar", "clave-de-ana").get("firma").asText().isEmpty());
    assertTrue(cliente.verificarCredenciales("clave-de-ana"));
    assertFalse(cliente.verificarCredenciales("clave-de-luis"));
  }

  @Test
  public void geograficoObtienePaisesCiudadesYCantones() {
    GeograficoCliente cliente = new GeograficoCliente(factory, principalProvider);
    assertEquals("Ecuador", cliente.obtenerPaisConId("EC").get("nombre").asText());
    assertEquals("Perú", cliente.obtenerPaisConSecuencial(2L).get("nombre").asText());
    assertEquals("Quito", cliente.obtenerCiudadConId("1701").get("nombre").asText());
    assertEquals(2, cliente.obtenerCantones().get("elementos").size());
  }

  @Test
  public void ofertaAcademica2009ObtieneCursoYDatosDeTitulacion() throws Exception {
    OfertaAcademica2009Cliente cliente = new OfertaAcademica2009Cliente(factory, principalProvider);
    assertEquals("Tercer nivel", cliente.obtenerNivelFormacionConId(3).get("nombre").asText());

    DatosTitulacionDto datos = cliente.obtenerDatosTitulacion(datosTitulacion());
    // The six names are compared as one list, so a failure shows every returned name at once.
    assertEquals(Arrays.asList("Medicina", "Universidad Central del Ecuador", "Grado", "En línea", "Cuarto nivel", "Médico"),
        Arrays.asList(datos.getCurso().getNombre(), datos.getInstitucion().getNombre(), datos.getTipoFormacion().getNombre(),
            datos.getModalidad().getNombre(), datos.getNivelFormacion().getNombre(), datos.getTitulacion().getNombre()));
  }

  @Test
  public void ofertaAcademica2013ObtieneCursoInstitucionYRegimen() {
    OfertaAcademica2013Cliente cliente = new OfertaAcademica2013Cliente(factory, principalProvider);
    assertEquals("Cuarto nivel", cliente.obtenerNivelFormacionConId(4).get("nombre").asText());
    assertEquals("Escuela Politécnica Nacional", cliente.obtenerInstitucionConId(1002).get("nombre").asText());
    // Only the pair of id 2 and the name "Régimen 2013" matches; id 1 with the same name does not.
    assertTrue(cliente.esIdDelRegimen(2, "Régimen 2013"));
    assertFalse(cliente.esIdDelRegimen(1, "Régimen 2013"));
  }

  @Test
  public void titulosNacionalesGuardaSoloEnUnArchivoQueExiste() {
    TitulosNacionalesCliente cliente = new TitulosNacionalesCliente(factory, principalProvider);
    assertTrue(cliente.guardar(subirArchivo("titulo.pdf"), datosTitulacion()));
    // The server numbers uploaded files from 1 in upload order, so 999 stays unused while fewer
    // files have been uploaded, and saving against it fails.
    assertFalse(cliente.guardar(999L, datosTitulacion()));
  }

  @Test
  public void usuarioSeObtienePorTokenConSusPermisos() {
    // The user token is passed as an argument, with no login, so the current subject plays no
    // part.
    Usuario usuario = new UsuarioCliente(factory, principalProvider).obtenerInformacionUsuarioPorToken("token-de-luis");
    assertEquals("luis.mora", usuario.getNombreUsuario());
    assertEquals("archivos:consultar", usuario.getPermisos().get(0).getNombrePermiso());
  }

  private Long subirArchivo(String nombre) {
    // The file content is the bytes of its name, so two uploads with the same name get the same
    // hash.
    return new ArchivosCliente(factory, principalProvider).subirArchivo(new ByteArrayInputStream(nombre.getBytes()), nombre);
  }

  private DatosTitulacionDto datosTitulacion() {
    // Only the ids matter; the names stay null and are filled in by the service's reply.
    return new DatosTitulacionDto(new EntidadIdNombre(2, null), new EntidadIdNombre(11, null), new EntidadIdNombre(1001, null),
        new EntidadIdNombre(1, null), new EntidadIdNombre(2, null), new EntidadIdNombre(4, null));
  }
}
