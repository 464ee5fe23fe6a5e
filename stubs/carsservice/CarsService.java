/*
 * Stand-in for the Cars OData service (namespace olingo.odata.sample), which nothing serves here:
 * the JDK's HTTP server with in-memory data, on localhost at http://localhost:PORT/cars.svc.
 */
package carsservice;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.cfg.JsonNodeFeature;
import com.fasterxml.jackson.databind.json.JsonMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CarsService {

    private static final Pattern SEGMENT = Pattern.compile("(\\w+)(?:\\((\\w+)\\))?");

    // Decimals are stored as they are written, not through double.
    private final ObjectMapper mapper = JsonMapper.builder()
            .enable(DeserializationFeature.USE_BIG_DECIMAL_FOR_FLOATS)
            .disable(JsonNodeFeature.STRIP_TRAILING_BIGDECIMAL_ZEROES).build();
    private final Map<String, Map<String, ObjectNode>> sets = Map.of(
            "Cars", new LinkedHashMap<>(), "Manufacturers", new LinkedHashMap<>());
    // the service's own link from a car's id to its manufacturer's id
    private final Map<String, String> manufacturerOfCar = new HashMap<>();
    private final HttpServer server;

    // Starts it; port 0 takes a free one.
    public CarsService(int port) throws IOException {
        manufacturer("1", "Star Powered Racing", "Star Street 137", "Stuttgart", "70173", "Germany");
        manufacturer("2", "Horse Powered Racing", "Horse Street 1", "Maranello", "41053", "Italy");
        car("1", "F1 W03", "2012", "189189.43", "1");
        car("2", "F1 W04", "2013", "199999.99", "1");
        car("3", "F2012", "2012", "137285.33", "2");
        car("4", "F2013", "2013", "145285.00", "2");
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/cars.svc", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        CarsService service = new CarsService(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Cars service stand-in at " + service.baseUrl());
    }

    public String baseUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/cars.svc";
    }

    public void stop() {
        server.stop(0);
    }

    private void manufacturer(String id, String name, String street, String city, String zipCode,
            String country) {
        ObjectNode m = entity("Manufacturers", id).put("Name", name);
        m.putObject("Address").put("Street", street).put("City", city).put("ZipCode", zipCode)
                .put("Country", country);
    }

    private void car(String id, String model, String modelYear, String price, String manufacturer) {
        entity("Cars", id).put("Model", model).put("ModelYear", modelYear)
                .put("Price", new BigDecimal(price)).put("Currency", "EUR");
        manufacturerOfCar.put(id, manufacturer);
    }

    private ObjectNode entity(String set, String id) {
        ObjectNode node = mapper.createObjectNode().put("Id", Short.valueOf(id));
        sets.get(set).put(id, node);
        return node;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            answer(exchange);
        } catch (Failure f) {
            ObjectNode body = mapper.createObjectNode();
            body.putObject("error").put("code", String.valueOf(f.status)).put("message", f.getMessage());
            send(exchange, f.status, body);
        }
    }

    // Resolves the path a segment at a time: a set, a key, a navigation.
    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/cars\\.svc/?", "");
        String set = null;
        List<String> ids = List.of();
        boolean single = false;
        for (String segment : path.split("/")) {
            Matcher m = SEGMENT.matcher(segment);
            if (!m.matches()) {
                throw new Failure(404, "no resource " + segment);
            } else if (set == null && sets.containsKey(m.group(1))) {
                set = m.group(1);
                ids = new ArrayList<>(sets.get(set).keySet());
            } else if (single && set.equals("Cars") && m.group(1).equals("Manufacturer")) {
                set = "Manufacturers";
                ids = List.of(manufacturerOfCar.get(ids.get(0)));
            } else if (single && set.equals("Manufacturers") && m.group(1).equals("Cars")) {
                String manufacturer = ids.get(0);
                set = "Cars";
                ids = sets.get(set).keySet().stream()
                        .filter(car -> manufacturerOfCar.get(car).equals(manufacturer)).toList();
                single = false;
            } else {
                throw new Failure(404, "no resource " + segment);
            }
            if (m.group(2) != null) {
                if (single || !ids.contains(m.group(2))) {
                    throw new Failure(404, "no resource " + segment);
                }
                ids = List.of(m.group(2));
                single = true;
            }
        }
        Map<String, ObjectNode> entities = sets.get(set);
        ObjectNode out = mapper.createObjectNode()
                .put("@odata.context", baseUrl() + "/$metadata#" + set + (single ? "/$entity" : ""));
        String method = exchange.getRequestMethod();
        if (method.equals("GET") && single) {
            send(exchange, 200, out.setAll(entities.get(ids.get(0))));
        } else if (method.equals("GET")) {
            ids.forEach(id -> out.withArray("value").add(entities.get(id)));
            send(exchange, 200, out);
        } else if (single && (method.equals("PATCH") || method.equals("PUT"))) {
            ObjectNode entity = entities.get(ids.get(0));
            JsonNode id = entity.get("Id");
            JsonNode body = readBody(exchange);
            if (method.equals("PUT")) {
                entity.removeAll();
            }
            body.fields().forEachRemaining(p -> {
                if (!p.getKey().startsWith("@")) {
                    entity.set(p.getKey(), p.getValue());
                }
            });
            entity.set("Id", id);
            send(exchange, 204, null);
        } else {
            throw new Failure(405, method + " is not served on " + path);
        }
    }

    private JsonNode readBody(HttpExchange exchange) throws IOException {
        try {
            JsonNode body = mapper.readTree(exchange.getRequestBody());
            if (body instanceof ObjectNode) {
                return body;
            }
        } catch (JsonProcessingException e) {
            // answered below
        }
        throw new Failure(400, "the body is not a JSON object");
    }

    private void send(HttpExchange exchange, int status, JsonNode body) throws IOException {
        byte[] bytes = body == null ? new byte[0] : body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body == null ? -1 : bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private static final class Failure extends RuntimeException {

        private static final long serialVersionUID = 1L;

        final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }

    }

}
