// Stand-in for the game server's NavigationOne port: players, names, positions, trips, terms; licences always refused.
package server;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Maps keyed by device id hold names, positions, maps, send times and trips. neuePosition fills
 * all of them and maps each username to its latest device, which getSpielerDetails and
 * mitAnderemGeraetEingeloggt read. getSpielerpositionen keeps only players on the requested map
 * who sent within five seconds. Every stored position has a send time, because both are written
 * together. neuerUsername refuses a name held by another device. Minimap entries come from folders
 * under the minimap path, with URLs that the RAR route serves. The activation methods return a
 * fixed "1" and the reset returns a fixed message, whatever their arguments.
 */
@WebService(name = "NavigationOne", targetNamespace = "http://webservices/", serviceName = "NavigationOneService", portName = "NavigationOnePort")
public class NavigationOneImpl {

    @XmlAccessorType(XmlAccessType.FIELD)
    public static class SpielerDetailsDto {
        String trip;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    public static class SpielerPositionDto {
        String id;
        String username;
        int kachel;
        float x;
        float y;
        float rotation;
        String logo = "";
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    public static class MinimapVersionDto {
        String name;
        String version;
        String url;
        float tileSize;
        boolean fehlerhaft;
    }

    private final Path minimaps;
    private final String minimapUrl;
    private final Map<String, String> spielerNamen = new HashMap<>();
    private final Map<String, String> letztesGeraet = new HashMap<>();
    private final Map<String, SpielerPositionDto> positionen = new HashMap<>();
    /** When each device last sent its position; a player silent for VERGESSEN_MS has gone. */
    private final Map<String, Long> zuletztGesendet = new HashMap<>();
    private static final long VERGESSEN_MS = 5000;
    private final Map<String, String> karten = new HashMap<>();
    private final Map<String, String> trips = new HashMap<>();
    private final Set<String> agbAkzeptiert = new HashSet<>();
    private final Set<String> datenschutzAkzeptiert = new HashSet<>();

    public NavigationOneImpl(Path minimaps, String minimapUrl) {
        this.minimaps = minimaps;
        this.minimapUrl = minimapUrl;
    }

    public void akzeptiereAgb(String hardwareId) {
        agbAkzeptiert.add(hardwareId);
    }

    public void agbAblehnen(String hardwareId) {
        agbAkzeptiert.remove(hardwareId);
    }

    public void akzeptiereDatenschutzerklaerung(String hardwareId) {
        datenschutzAkzeptiert.add(hardwareId);
    }

    public boolean datenschutzerklaerungAkzeptiert(String hardwareId) {
        return datenschutzAkzeptiert.contains(hardwareId);
    }

    /** One entry per folder: version from its "<version>.txt" marker, tile size from tilesize.txt. */
    public List<MinimapVersionDto> alleKarten2() {
        List<MinimapVersionDto> liste = new ArrayList<>();
        try (Stream<Path> ordner = Files.list(minimaps)) {
            for (Path karte : ordner.filter(Files::isDirectory).sorted().collect(Collectors.toList())) {
                MinimapVersionDto m = new MinimapVersionDto();
                m.name = karte.getFileName().toString();
                m.url = minimapUrl + m.name + ".rar";
                m.tileSize = Float.parseFloat(Files.readAllLines(karte.resolve("tilesize.txt")).get(0).trim());
                try (Stream<Path> dateien = Files.list(karte)) {
                    m.version = dateien.map(p -> p.getFileName().toString()).filter(n -> n.endsWith(".txt") && !n.equals("tilesize.txt"))
                            .findFirst().orElse(".txt").replaceFirst("\\.txt$", "");
                }
                liste.add(m);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return liste;
    }

    public String geraeteZuruecksetzen(String keyOderUsername) {
        return "Keine Aktivierung gefunden, die zurückgesetzt werden kann.";
    }

    /** Refused when another device already uses the name. */
    public boolean neuerUsername(String geraeteId, String username) {
        if (spielerNamen.containsValue(username) && !username.equals(spielerNamen.get(geraeteId))) {
            return false;
        }
        spielerNamen.put(geraeteId, username);
        return true;
    }

    public String softwareAktivierenNeu(String email, String key, String ipHash) {
        return "1";
    }

    public String softwareAktivierenSteam(String email, String steamId, String ipHash) {
        return "1";
    }

    public String softwareAktiviert(String geraeteId, String hardwareId) {
        return "1";
    }

    public List<SpielerDetailsDto> getAlleSpielerDetails(String geraeteId) {
        return trips.values().stream().map(this::details).collect(Collectors.toList());
    }

    public SpielerDetailsDto getSpielerDetails(String geraeteId, String username) {
        return details(trips.getOrDefault(letztesGeraet.get(username), ""));
    }

    private SpielerDetailsDto details(String trip) {
        SpielerDetailsDto d = new SpielerDetailsDto();
        d.trip = trip;
        return d;
    }

    public List<SpielerPositionDto> getSpielerpositionen(String karte) {
        long grenze = System.currentTimeMillis() - VERGESSEN_MS;
        return positionen.values().stream().filter(p -> karte.equals(karten.get(p.id)) && zuletztGesendet.get(p.id) > grenze).collect(Collectors.toList());
    }

    /** The rotation follows the move since the last position when it stays in the same tile of the same map. */
    public void neuePosition(String geraeteId, String username, String karte, short kachel, float x, float y) {
        SpielerPositionDto alt = positionen.get(geraeteId);
        SpielerPositionDto p = new SpielerPositionDto();
        p.id = geraeteId;
        p.username = username;
        p.kachel = kachel;
        p.x = x;
        p.y = y;
        if (alt != null) {
            p.rotation = alt.rotation;
            if (karte.equals(karten.get(geraeteId)) && alt.kachel == kachel && (alt.x != x || alt.y != y)) {
                p.rotation = (float) Math.toDegrees(Math.atan2(x - alt.x, y - alt.y));
            }
        }
        positionen.put(geraeteId, p);
        zuletztGesendet.put(geraeteId, System.currentTimeMillis());
        karten.put(geraeteId, karte);
        spielerNamen.put(geraeteId, username);
        letztesGeraet.put(username, geraeteId);
    }

    public void tripAktualisieren(String geraeteId, String karte, String trip) {
        trips.put(geraeteId, trip);
    }

    /** True when the player of this device was last seen on another device. */
    public boolean mitAnderemGeraetEingeloggt(String geraeteId) {
        String name = spielerNamen.get(geraeteId);
        return name != null && !geraeteId.equals(letztesGeraet.get(name));
    }
}
