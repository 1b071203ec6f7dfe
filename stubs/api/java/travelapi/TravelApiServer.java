// Stand-in for the travel content API (http://chanyouji.com/api), which can't be reached here.
// start() runs one HttpServer on 127.0.0.1 and makes it the JVM's HTTP proxy, so the app's
// unchanged absolute URLs (chanyouji.com and the picture hosts) arrive here in proxy form.
// Answers are assembled from data.json (entities with ids and references) in the JSON shape of
// the app's beans: an unknown id answers 404, lists come 10 a page. Any path outside /api/ is a
// picture and answers a small generated PNG.
package travelapi;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

public class TravelApiServer {

    private static final int PAGE_SIZE = 10;
    private static final int UPDATED_AT = 1500000000;
    private static final String PICS = "http://p.chanyouji.cn/";
    // The order of the category groups; 1, 2, 3 are abroad, 99 and 999 at home.
    private static final List<String> CATEGORIES = Arrays.asList("1", "2", "3", "99", "999");
    // "/api/trips/703543.json" gives "trips" and "703543"; "/api/destinations.json" gives "destinations" and "".
    private static final Pattern API_PATH = Pattern.compile("/api/(\\D*?)/?(\\d*)\\.json");

    private static TravelApiServer running;
    private static volatile boolean down;

    private final HttpServer server;
    private final Data data;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private TravelApiServer(HttpServer server, Data data) {
        this.server = server;
        this.data = data;
    }

    /**
     * Starts the server once (later calls return the running one) and points the JVM's HTTP proxy
     * at it. Handlers and the server's own threads are daemon threads.
     */
    public static synchronized TravelApiServer start() {
        if (running == null) {
            try (Reader in = new InputStreamReader(TravelApiServer.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8)) {
                HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                running = new TravelApiServer(server, new Gson().fromJson(in, Data.class));
                server.createContext("/", running::handle);
                server.setExecutor(Executors.newFixedThreadPool(4, r -> {
                    Thread t = new Thread(r, "travel-api");
                    t.setDaemon(true);
                    return t;
                }));
                // The dispatcher thread takes its daemon flag from the thread that starts it.
                Thread starter = new Thread(server::start);
                starter.setDaemon(true);
                starter.start();
                starter.join();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(running.port()));
        // HTTPS (the crash reporter's uploads) goes here too, so that no request leaves this machine.
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(running.port()));
        System.clearProperty("http.nonProxyHosts");
        return running;
    }

    /** While down, every API request fails (404), as when the service is out of reach. */
    public static void down(boolean isDown) {
        down = isDown;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        byte[] body;
        if (uri.getPath().startsWith("/api/")) {
            Object answer;
            try {
                // While down is set, the request still reaches this server and gets a 404 status,
                // whereas a service that is truly out of reach gives the client a connection
                // failure and no HTTP response at all.
                answer = down ? null : answer(uri.getPath(), query(uri.getQuery()));
            } catch (NoSuchElementException e) {
                answer = null;
            }
            if (answer == null) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        } else {
            body = png(uri.getPath());
            exchange.getResponseHeaders().set("Content-Type", "image/png");
        }
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private Object answer(String path, Map<String, String> query) {
        Matcher m = API_PATH.matcher(path);
        if (!m.matches()) {
            return null;
        }
        int id = m.group(2).isEmpty() ? 0 : Integer.parseInt(m.group(2));
        switch (m.group(1) + (m.group(2).isEmpty() ? "" : "/#")) {
            case "trips/featured":
                return page(each(where(data.trips, t -> t.featured), this::tripSummary), query);
            case "trips/#":
                return trip(find(data.trips, id));
            case "destinations":
                return groups(this::guideDestination);
            case "destinations/#": {
                Dest d = find(data.destinations, id);
                List<Dest> cards = new ArrayList<>(Collections.singletonList(d));
                cards.addAll(children(d));
                return each(cards, this::destinationCard);
            }
            case "wiki/destinations/#":
                return guides(find(data.destinations, id));
            case "destinations/plans/#":
                return page(each(plans(find(data.destinations, id)), this::planSummary), query);
            case "plans/#":
                return plan(find(data.plans, id));
            case "destinations/attractions/#":
                return page(each(places(find(data.destinations, id)), this::placeSummary), query);
            case "attractions/#": {
                Place a = find(data.attractions, id);
                return "true".equals(query.get("attraction_trips")) ? placeTrips(a, query) : place(a);
            }
            case "attractions/photos/#":
                return page(each(photos(find(data.attractions, id)), this::photo), query);
            case "wiki/destinations":
                return groups(this::region);
            case "wiki/destinations/infos/#":
                return regionInfo(find(data.destinations, id));
            default:
                return null;
        }
    }

    // ---- trips: days, nodes, notes ----

    private Map<String, Object> tripSummary(Trip t) {
        List<Day> days = where(data.days, d -> d.trip == t.id);
        return obj("id", t.id, "name", t.name, "photos_count", where(notes(t), o -> o.w > 0).size(),
                "days", days.size(), "start_date", days.get(0).date, "end_date", days.get(days.size() - 1).date,
                "level", 3, "privacy", false, "views_count", 0, "comments_count", 0, "likes_count", 0,
                "state", "publish", "source", "app", "featured", t.featured, "serial_id", 0, "serial_position", 0,
                "front_cover_photo_id", 0, "front_cover_photo_url", PICS + "trips/" + t.id + ".jpg",
                "updated_at", UPDATED_AT, "user", user(t.user));
    }

    private Object trip(Trip t) {
        Map<String, Object> trip = tripSummary(t);
        trip.put("favorites_count", 0);
        trip.put("current_user_favorite", false);
        trip.put("serial_next_id", t.next);
        trip.put("trip_days", each(where(data.days, d -> d.trip == t.id), d -> {
            List<Node> nodes = where(data.nodes, n -> n.day == d.id);
            return obj("id", d.id, "trip_date", d.date, "day", d.day, "updated_at", UPDATED_AT,
                    "nodes", each(nodes, n -> node(n, nodes.indexOf(n))),
                    "destination", ref(find(data.destinations, find(data.attractions, nodes.get(0).att).dest)));
        }));
        trip.put("notes_likes_comments", each(notes(t), o -> obj("id", o.id, "comments_count", 0, "likes_count", 0,
                "current_user_like", false, "current_user_comment", false)));
        return trip;
    }

    private Object node(Node n, int row) {
        Place a = find(data.attractions, n.att);
        List<Note> notes = notes(n);
        return obj("id", n.id, "row_order", row, "score", 0, "entry_id", a.id, "lat", a.lat, "lng", a.lng,
                "entry_type", "Attraction", "user_entry", false, "entry_name", a.name, "updated_at", UPDATED_AT,
                "notes", each(notes, o -> obj("id", o.id, "row_order", notes.indexOf(o), "layout", o.w > 0 ? "photo" : "text",
                        "col", 0, "description", o.text, "updated_at", UPDATED_AT,
                        "photo", o.w > 0 ? obj("id", o.id, "image_width", o.w, "image_height", o.h, "image_file_size", 0,
                                "exif_date_time_original", 0, "url", photoUrl(o)) : null)));
    }

    private List<Note> notes(Node n) {
        return where(data.notes, o -> o.node == n.id);
    }

    private List<Note> notes(Trip t) {
        return where(data.notes, o -> tripOf(find(data.nodes, o.node)) == t);
    }

    private Trip tripOf(Node n) {
        return find(data.trips, find(data.days, n.day).trip);
    }

    // A note with a photo, in the shape of NoteX.
    private Object noteX(Note o) {
        return obj("id", o.id, "description", nz(o.text), "width", o.w, "height", o.h, "photo_url", photoUrl(o));
    }

    private static String photoUrl(Note o) {
        return PICS + "notes/" + o.id + ".jpg";
    }

    private Object user(int id) {
        return obj("id", id, "name", find(data.users, id).name, "image", PICS + "users/" + id + ".jpg");
    }

    // ---- destinations and regions ----

    private List<Object> groups(Function<Dest, Object> shape) {
        List<Object> groups = new ArrayList<>();
        for (String category : CATEGORIES) {
            List<Dest> tops = where(data.destinations, d -> d.parent == 0 && category.equals(d.cat));
            if (!tops.isEmpty()) {
                groups.add(obj("category", category, "destinations", each(tops, shape)));
            }
        }
        return groups;
    }

    private Object guideDestination(Dest d) {
        return obj("id", d.id, "name_zh_cn", d.name, "name_en", d.en, "poi_count", places(d).size(),
                "lat", d.lat, "lng", d.lng, "image_url", image(d), "updated_at", UPDATED_AT);
    }

    private Object destinationCard(Dest d) {
        int guides = where(data.guides, g -> g.dest == d.id).size();
        return obj("id", d.id, "name_zh_cn", d.name, "name_en", d.en, "poi_count", places(d).size(),
                "plans_count", plans(d).size(), "articles_count", guides, "contents_count", 0,
                "destination_trips_count", tripsCount(d), "locked", false, "wiki_app_publish", true,
                "updated_at", UPDATED_AT, "image_url", image(d), "guides_count", guides,
                "destination_contents", Collections.emptyList(),
                "weather", Collections.singletonList(obj("min_temperature", d.min, "max_temperature", d.max, "rain_days", 0)));
    }

    private Object region(Dest d) {
        return obj("id", d.id, "name_zh_cn", d.name, "name_en", d.en, "image_url", image(d),
                "children", each(children(d), c -> obj("id", c.id, "name_zh_cn", c.name, "name_en", c.en, "locked", false,
                        "destination_trips_count", tripsCount(c), "image_url", image(c), "items_count", places(c).size())),
                "isOpen", false);
    }

    // Currency and UTC offset come from the country when a city has none of its own.
    private Object regionInfo(Dest d) {
        Dest country = d.parent == 0 ? d : find(data.destinations, d.parent);
        double offset = d.tz != null ? d.tz : country.tz;
        String time = LocalTime.now(ZoneOffset.ofTotalSeconds((int) Math.round(offset * 3600)))
                .format(DateTimeFormatter.ofPattern("HH:mm"));
        return obj("currency_display", d.cur != null ? d.cur : country.cur, "temp_min", String.valueOf(d.min),
                "temp_max", String.valueOf(d.max), "current_time", time);
    }

    // Guide pages of the destination, one group per category_type.
    private Object guides(Dest d) {
        Map<Integer, List<Object>> pages = new TreeMap<>();
        for (Guide g : where(data.guides, g -> g.dest == d.id)) {
            pages.computeIfAbsent(g.type, k -> new ArrayList<>()).add(obj("id", g.id, "title", g.title,
                    "children", each(g.children, c -> obj("id", c.id, "title", c.title,
                            "sections", each(c.sections, s -> obj("id", s.id, "title", s.title, "description", s.text,
                                    "photos", s.photos == null ? null : each(s.photos, p -> obj(
                                            "image_url", PICS + "sections/" + s.id + "-" + s.photos.indexOf(p) + ".jpg",
                                            "image_width", 800, "image_height", 600, "description", p))))))));
        }
        return each(new ArrayList<>(pages.entrySet()), e -> obj("category_type", e.getKey(), "pages", e.getValue()));
    }

    private List<Dest> children(Dest d) {
        return where(data.destinations, c -> c.parent == d.id);
    }

    private boolean within(int destId, Dest d) {
        return destId == d.id || find(data.destinations, destId).parent == d.id;
    }

    private int tripsCount(Dest d) {
        return (int) data.nodes.stream().filter(n -> within(find(data.attractions, n.att).dest, d))
                .map(this::tripOf).distinct().count();
    }

    private static Object ref(Dest d) {
        return obj("id", d.id, "name_zh_cn", d.name);
    }

    private static String image(Dest d) {
        return "http://m.chanyouji.cn/destinations/" + d.id + "-landscape.jpg";
    }

    // ---- itineraries ----

    private List<Plan> plans(Dest d) {
        return where(data.plans, p -> within(p.dest, d));
    }

    private Object planSummary(Plan p) {
        return obj("id", p.id, "name", p.name, "budget", p.budget, "description", nz(p.desc),
                "plan_days_count", p.days.size(), "plan_nodes_count", p.days.stream().mapToInt(d -> d.nodes.size()).sum(),
                "user_name", find(data.users, p.user).name, "image_url", PICS + "plans/" + p.id + ".jpg", "updated_at", UPDATED_AT);
    }

    private Object plan(Plan p) {
        Dest d = find(data.destinations, p.dest);
        return obj("id", p.id, "name", p.name, "description", nz(p.desc), "budget", p.budget, "budget_description", "",
                "tips", nz(p.tips), "current_user_favorite", false, "updated_at", UPDATED_AT,
                "image_url", PICS + "plans/" + p.id + ".jpg",
                "plan_days", each(p.days, day -> obj("id", day.id, "memo", day.memo,
                        "plan_nodes", each(day.nodes, n -> planNode(day, n)))),
                "destination", obj("id", d.id, "name", d.name, "lat", d.lat, "lng", d.lng));
    }

    // distance: km from the day's previous node
    private Object planNode(PlanDay day, PlanNode n) {
        Place a = find(data.attractions, n.att);
        int i = day.nodes.indexOf(n);
        return obj("id", n.id, "entry_id", a.id, "position", i, "candidate", false, "tips", nz(n.tips),
                "lat", String.valueOf(a.lat), "lng", String.valueOf(a.lng),
                "distance", i == 0 ? 0.0 : km(a, find(data.attractions, day.nodes.get(i - 1).att)),
                "image_url", image(a), "entry_name", a.name, "entry_type", "Attraction", "attraction_type", "sight",
                "user_entry", false, "destination", ref(find(data.destinations, a.dest)));
    }

    // ---- places: tags, nearby places, hotels, photos, trip notes ----

    private List<Place> places(Dest d) {
        return where(data.attractions, a -> within(a.dest, d));
    }

    private List<Node> visits(Place a) {
        return where(data.nodes, n -> n.att == a.id);
    }

    private List<Note> photos(Place a) {
        return where(data.notes, o -> o.w > 0 && find(data.nodes, o.node).att == a.id);
    }

    private Object placeSummary(Place a) {
        return obj("id", a.id, "name", a.name, "attraction_trips_count", visits(a).size(), "user_score", a.score,
                "description", nz(a.desc), "name_en", a.en, "description_summary", nz(a.desc), "image_url", image(a));
    }

    private Object place(Place a) {
        List<Place> near = where(data.attractions, b -> b.dest == a.dest && b.id != a.id);
        near.sort(Comparator.comparingDouble(b -> km(a, b)));
        List<Hotel> hotels = where(data.hotels, h -> h.dest == a.dest);
        hotels.sort(Comparator.comparingDouble(h -> km(a, h)));
        return obj("id", a.id, "name_zh_cn", a.name, "name_en", a.en, "description", nz(a.desc), "tips_html", nz(a.tips),
                "user_score", a.score, "photos_count", photos(a).size(), "attraction_trips_count", visits(a).size(),
                "lat", String.valueOf(a.lat), "lng", String.valueOf(a.lng), "address", nz(a.addr), "ctrip_id", 0,
                "updated_at", UPDATED_AT, "image_url", image(a), "attractions_count", near.size(),
                "activities_count", 0, "restaurants_count", 0,
                "attraction_trip_tags", each(where(data.tags, g -> g.att == a.id), this::tag),
                "destination", ref(find(data.destinations, a.dest)),
                "attractions", each(near, b -> obj("id", b.id, "name_zh_cn", b.name, "distance", km(a, b), "image_url", image(b))),
                "hotels", each(hotels, h -> obj("id", h.id, "name_zh_cn", h.name, "distance", km(a, h),
                        "image_url", PICS + "hotels/" + h.id + ".jpg")),
                "current_user_favorite", false);
    }

    private Object tag(Tag g) {
        return obj("id", g.id, "name", g.name, "display_count", g.contents.size(),
                "attraction_contents", each(g.contents, c -> {
                    Node n = find(data.nodes, c.node);
                    return obj("id", c.id, "description", c.text, "updated_at", UPDATED_AT, "node_id", n.id,
                            "node_comments_count", 0, "trip", tripSummary(tripOf(n)),
                            "notes", each(where(notes(n), o -> o.w > 0), this::noteX));
                }));
    }

    private Object placeTrips(Place a, Map<String, String> query) {
        List<Node> visits = visits(a);
        return obj("id", a.id, "name", a.name, "trips_count", visits.size(), "attraction_trips", page(each(visits, n -> {
            Trip t = tripOf(n);
            List<Note> photos = where(notes(n), o -> o.w > 0);
            List<Note> texts = where(notes(n), o -> o.text != null);
            return obj("featured", t.featured, "photos_count", photos.size(), "node_id", n.id, "node_comments_count", 0,
                    "trip", tripSummary(t), "comment", texts.isEmpty() ? "" : texts.get(0).text,
                    "notes", each(photos, this::noteX));
        }), query));
    }

    private Object photo(Note o) {
        Trip t = tripOf(find(data.nodes, o.node));
        return obj("id", o.id, "image_width", o.w, "image_height", o.h, "note_id", o.id, "likes_count", 0,
                "image_url", photoUrl(o), "description", nz(o.text), "trip_id", t.id, "trip_name", t.name);
    }

    private static String image(Place a) {
        return PICS + "attractions/" + a.id + ".jpg";
    }

    // haversine, km
    private static double km(Spot a, Spot b) {
        double dLat = Math.toRadians(b.lat - a.lat);
        double dLng = Math.toRadians(b.lng - a.lng);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a.lat)) * Math.cos(Math.toRadians(b.lat)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    // ---- helpers ----

    private static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static <T extends Row> T find(List<T> rows, int id) {
        for (T row : rows) {
            if (row.id == id) {
                return row;
            }
        }
        throw new NoSuchElementException("no id " + id);
    }

    private static <T> List<T> where(List<T> rows, Predicate<T> test) {
        return rows.stream().filter(test).collect(Collectors.toList());
    }

    private static <T> List<Object> each(List<T> rows, Function<T, Object> shape) {
        return rows.stream().map(shape).collect(Collectors.toList());
    }

    // page 1 = items 1-10; a page past the end is empty
    private static List<Object> page(List<Object> all, Map<String, String> query) {
        int from = Math.min(all.size(), (Integer.parseInt(query.getOrDefault("page", "1")) - 1) * PAGE_SIZE);
        return all.subList(from, Math.min(all.size(), from + PAGE_SIZE));
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), pair.substring(eq + 1).trim());
                }
            }
        }
        return query;
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    // A solid picture whose colour comes from the path.
    private static byte[] png(String path) throws IOException {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        int rgb = path.hashCode() & 0xffffff;
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 48; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    // ---- the data file's entities ----

    static class Data {
        List<User> users;
        List<Trip> trips;
        List<Day> days;
        List<Node> nodes;
        List<Note> notes;
        List<Dest> destinations;
        List<Guide> guides;
        List<Plan> plans;
        List<Place> attractions;
        List<Tag> tags;
        List<Hotel> hotels;
    }

    static class Row {
        int id;
    }

    static class Spot extends Row {
        double lat, lng;
    }

    static class User extends Row {
        String name;
    }

    // next: the id of the next trip of a series, 0 for none
    static class Trip extends Row {
        int user, next;
        String name;
        boolean featured;
    }

    static class Day extends Row {
        int trip, day;
        String date;
    }

    // a stop of a trip day at a place
    static class Node extends Row {
        int day, att;
    }

    // w and h are set when the note has a photo
    static class Note extends Row {
        int node, w, h;
        String text;
    }

    // a country (parent 0, with a category) or one of its cities; also a region of the picker
    static class Dest extends Spot {
        int parent, min, max;
        String name, en, cat, cur;
        Double tz;
    }

    static class Guide extends Row {
        int dest, type;
        String title;
        List<Child> children;
    }

    static class Child extends Row {
        String title;
        List<Section> sections;
    }

    static class Section extends Row {
        String title, text;
        List<String> photos;
    }

    static class Plan extends Row {
        int dest, user, budget;
        String name, desc, tips;
        List<PlanDay> days;
    }

    static class PlanDay extends Row {
        String memo;
        List<PlanNode> nodes;
    }

    static class PlanNode extends Row {
        int att;
        String tips;
    }

    static class Place extends Spot {
        int dest;
        String name, en, score, desc, tips, addr;
    }

    static class Tag extends Row {
        int att;
        String name;
        List<Content> contents;
    }

    static class Content extends Row {
        int node;
        String text;
    }

    static class Hotel extends Spot {
        int dest;
        String name;
    }
}
