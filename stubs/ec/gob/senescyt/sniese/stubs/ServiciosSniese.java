/*
 * Stand-in for SENESCYT's SNIESE services (usuarios y tokens, archivos, carga masiva, firma digital,
 * geográfico, oferta académica 2009 y 2013, títulos nacionales), which are not reachable from here.
 * It answers only the endpoints that the clients call, from datos.json beside it and what was sent,
 * and keeps what is stored in memory.
 */
package ec.gob.senescyt.sniese.stubs;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.common.io.ByteStreams;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class ServiciosSniese {

    private static final ObjectMapper MAPPER = new ObjectMapper();
    private static final String[][] DATOS_TITULACION = {{"curso", "cursos"}, {"institucion", "instituciones/nacionales"},
            {"tipoFormacion", "tiposFormacion"}, {"nivelFormacion", "nivelesFormacion"}, {"modalidad", "modalidades"},
            {"titulacion", "titulaciones"}};

    private final JsonNode datos;
    private final ArrayNode archivos = MAPPER.createArrayNode();
    private final KeyPair llaves = KeyPairGenerator.getInstance("RSA").generateKeyPair();
    private final HttpServer servidor;

    public ServiciosSniese(int puerto) throws Exception {
        datos = MAPPER.readTree(getClass().getResource("datos.json"));
        servidor = HttpServer.create(new InetSocketAddress("localhost", puerto), 0);
        servidor.createContext("/", this::atender);
        servidor.start();
    }

    public static void main(String[] args) throws Exception {
        new ServiciosSniese(9090);
        System.out.println("Servicios SNIESE en http://localhost:9090");
    }

    public int getPuerto() {
        return servidor.getAddress().getPort();
    }

    public void detener() {
        servidor.stop(0);
    }

    private void atender(HttpExchange http) throws IOException {
        int estado = 200;
        Object respuesta;
        try {
            respuesta = responder(http);
        } catch (Rechazo rechazo) {
            estado = rechazo.estado;
            respuesta = null;
        } catch (Exception e) {
            throw new IOException(e);
        }
        if (respuesta == null) {
            http.sendResponseHeaders(estado == 200 ? 201 : estado, -1);
        } else {
            boolean texto = respuesta instanceof String;
            byte[] bytes = texto ? ((String) respuesta).getBytes(UTF_8) : MAPPER.writeValueAsBytes(respuesta);
            http.getResponseHeaders().set("Content-Type", texto ? "text/plain" : "application/json");
            http.sendResponseHeaders(estado, bytes.length == 0 ? -1 : bytes.length);
            http.getResponseBody().write(bytes);
        }
        http.close();
    }

    private Object responder(HttpExchange http) throws Exception {
        String autorizacion = http.getRequestHeaders().getFirst("Authorization");
        JsonNode usuarioSesion = buscar(datos.get("usuarios"), "token", autorizacion);
        if (usuarioSesion == null && !datos.get("tokenServicio").asText().equals(autorizacion)) {
            throw new Rechazo(401);
        }
        String ruta = http.getRequestURI().getPath().substring(1);
        if (http.getRequestMethod().equals("POST")) {
            byte[] cuerpo = ByteStreams.toByteArray(http.getRequestBody());
            return guardar(ruta, cuerpo, http.getRequestHeaders().getFirst("Content-Type"), usuarioSesion);
        }
        Map<String, List<String>> parametros = leerParametros(http.getRequestURI().getRawQuery());
        JsonNode usuarioDelToken = buscar(datos.get("usuarios"), "token", http.getRequestHeaders().getFirst("x-token"));
        switch (ruta) {
            case "usuario/porToken/v2":
                ObjectNode usuario = requerir(usuarioDelToken, 401).deepCopy();
                return usuario.without(Arrays.asList("token", "contrasenia"));
            case "token/validar":
                return requerir(usuarioDelToken, 401).get("nombreUsuario").asText();
            case "archivos":
                ArrayNode elementos = MAPPER.createArrayNode();
                List<String> hash = parametros.getOrDefault("hash", Collections.emptyList());
                for (JsonNode archivo : archivos) {
                    if (parametros.getOrDefault("id", Collections.emptyList()).contains(archivo.get("id").asText())
                            && (hash.isEmpty() || hash.contains(archivo.get("hash").asText()))) {
                        elementos.add(archivo);
                    }
                }
                return MAPPER.createObjectNode().set("elementos", elementos);
            case "titulaciones/datosGenerales":
                ObjectNode datosTitulacion = MAPPER.createObjectNode();
                for (String[] dato : DATOS_TITULACION) {
                    String id = parametros.getOrDefault(dato[0] + "Id", Collections.emptyList()).stream().findFirst().orElse(null);
                    datosTitulacion.set(dato[0], requerir(buscar(catalogo(dato[1]), "id", id), 404));
                }
                return datosTitulacion;
            case "cantones":
            case "regimenes":
                return MAPPER.createObjectNode().set("elementos", catalogo(ruta));
            default:
                int barra = Math.max(ruta.lastIndexOf('/'), 0);
                String nombreCatalogo = ruta.substring(0, barra);
                String valor = ruta.substring(barra + 1);
                return nombreCatalogo.equals("paises/secuencial")
                        ? requerir(buscar(catalogo("paises"), "secuencial", valor), 404)
                        : requerir(buscar(catalogo(nombreCatalogo), "id", valor), 404);
        }
    }

    private Object guardar(String ruta, byte[] cuerpo, String tipo, JsonNode usuarioSesion) throws Exception {
        if (ruta.equals("archivos/subir")) {
            String texto = new String(cuerpo, ISO_8859_1);
            String limite = "\r\n--" + tipo.substring(tipo.indexOf("boundary=") + "boundary=".length());
            int inicio = texto.indexOf("\r\n\r\n") + 4;
            byte[] contenido = Arrays.copyOfRange(cuerpo, inicio, texto.indexOf(limite, inicio));
            String nombre = new String(texto.split("filename=\"")[1].split("\"")[0].getBytes(ISO_8859_1), UTF_8);
            long id = archivos.size() + 1;
            String hash = String.format("%064x", new BigInteger(1, MessageDigest.getInstance("SHA-256").digest(contenido)));
            archivos.addObject().put("id", id).put("nombre", nombre).put("hash", hash);
            return MAPPER.valueToTree(id);
        }
        if (ruta.equals("firmaDigital")) {
            JsonNode informacion = MAPPER.readTree(cuerpo);
            JsonNode usuario = buscar(datos.get("usuarios"), "nombreUsuario", informacion.get("nombreUsuario").asText());
            if (usuario == null || !usuario.get("contrasenia").equals(informacion.get("contrasenia"))) {
                throw new Rechazo(401);
            }
            Signature firma = Signature.getInstance("SHA256withRSA");
            firma.initSign(llaves.getPrivate());
            firma.update(informacion.get("textoAFirmar").asText().getBytes(UTF_8));
            return MAPPER.createObjectNode().put("firma", Base64.getEncoder().encodeToString(firma.sign()));
        }
        if (ruta.equals("firmaDigital/credenciales/validar")) {
            if (usuarioSesion == null || !usuarioSesion.get("contrasenia").asText().equals(new String(cuerpo, UTF_8))) {
                throw new Rechazo(401);
            }
            return "";
        }
        if (!ruta.matches("archivos/\\d+/pdf|titulaciones/\\d+")) {
            throw new Rechazo(404);
        }
        String[] partes = ruta.split("/");
        ObjectNode archivo = (ObjectNode) requerir(buscar(archivos, "id", partes[1]), 404);
        archivo.set(partes[0].equals("archivos") ? "pdf" : "titulacion", MAPPER.readTree(cuerpo));
        return null;
    }

    private JsonNode catalogo(String nombre) {
        return datos.get("catalogos").get(nombre);
    }

    private static JsonNode buscar(JsonNode elementos, String campo, String valor) {
        for (JsonNode elemento : elementos == null ? MAPPER.createArrayNode() : elementos) {
            if (elemento.get(campo).asText().equals(valor)) {
                return elemento;
            }
        }
        return null;
    }

    private static JsonNode requerir(JsonNode elemento, int estado) {
        if (elemento == null) {
            throw new Rechazo(estado);
        }
        return elemento;
    }

    private static Map<String, List<String>> leerParametros(String consulta) throws IOException {
        Map<String, List<String>> parametros = new HashMap<>();
        for (String par : consulta == null ? new String[0] : consulta.split("&")) {
            String[] claveValor = par.split("=", 2);
            parametros.computeIfAbsent(URLDecoder.decode(claveValor[0], "UTF-8"), clave -> new ArrayList<>())
                    .add(URLDecoder.decode(claveValor.length > 1 ? claveValor[1] : "", "UTF-8"));
        }
        return parametros;
    }

    private static class Rechazo extends RuntimeException {
        private final int estado;

        Rechazo(int estado) {
            this.estado = estado;
        }
    }
}
