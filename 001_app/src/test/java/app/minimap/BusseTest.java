package app.minimap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import app.bus.DisplaySettings;
import app.bus.NavigationSession;
import app.bus.UiTexts;
import game.GameStandIn;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;
import javafx.scene.paint.Color;
import javafx.scene.shape.Polyline;
import javafx.scene.transform.Rotate;
import javafx.scene.transform.Transform;
import os.system.StopNameMatcher;
import pedepe_helper.AppPaths;
import server.StandInServer;
import testhilfe.Fx;
import webservices.NavigationOne;

/** The game stand-in drives, the program runs as checkActivation's activated path leaves it: buses and route on the minimap. */
class BusseTest {

    private static Path programm;
    private static GameStandIn spiel;

    @BeforeAll
    static void spielUndProgrammLaufen() throws IOException {
        // Qualität "Sehr gut": 50 ms
        spiel = Fx.spielMitMinimap(50);
        // Program folder, where pluginStatus.txt is read.
        programm = Path.of(AppPaths.resolve(""));
    }

    @AfterAll
    static void ende() {
        spiel.stop();
        StandInServer.stop();
    }

    @Test
    void eigenerBusFolgtDemPluginUndGehtAnDenServer() {
        Fx.warte(() -> {
            double[] p = pixel(status());
            HBox bus = MapRenderer.findBus("");
            // layoutX and layoutY are the marker's top-left; offset by 16 px each way, it must lie
            // within 10 px of the status position.
            return bus != null && Math.hypot(bus.getLayoutX() + 16 - p[0], bus.getLayoutY() + 16 - p[1]) < 10;
        }, 5000, "der eigene Bus an der Stelle aus pluginStatus.txt");
        // The own entry has an empty id; its metres are rebuilt from tile and in-tile position and
        // must lie within 20 m.
        Fx.warte(() -> server().getSpielerpositionen("Testdorf").stream().anyMatch(p -> p.getId().isEmpty()
                && Math.hypot(p.getKachel() % 2 * 300 + p.getX() - metres(status())[0], p.getKachel() / 2 * 300 + p.getY() - metres(status())[1]) < 20),
                5000, "die eigene Position beim Server");
    }

    @Test
    void andererSpielerErscheintFaehrtUndGeht() throws InterruptedException {
        sende(50);
        Fx.warte(() -> MapRenderer.findBus("geraet-B") != null, 5000, "Anna auf der Karte");
        HBox anna = Fx.call(() -> MapRenderer.findBus("geraet-B"));
        assertEquals("Anna", Fx.call(() -> MapRenderer.getNameLabel(anna).getText()));
        assertTrue(Fx.call(() -> ((ImageView) MapRenderer.getImageLabel(anna).getGraphic()).getImage().getUrl()).endsWith("/images/AOD32.png"));
        List<Double> weg = List.of();
        // eine Fahrt in Schritten; ein Neuzeichnen der Karte (nächste Haltestelle) dazwischen legt den Bus neu an
        for (int versuch = 0; versuch < 3 && weg.size() < 5; versuch++) {
            weg = fahre(versuch % 2 == 0 ? 150 : 50);
        }
        assertTrue(weg.size() >= 5, "in Schritten gefahren: " + weg);
        // schräg gefahren: eine Richtung, die der eigene Bus (entlang x oder y) nie hat
        float richtung;
        // Calls on the shared port are serialised with sende.
        synchronized (server()) {
            richtung = server().getSpielerpositionen("Testdorf").stream().filter(p -> p.getId().equals("geraet-B")).findFirst().orElseThrow().getRotation();
        }
        // ((a - r) % 360 + 540) % 360 - 180 maps the difference into -180 to 180; e.g. a -135 and
        // r 225 give 0. A NaN angle never passes.
        Fx.warte(() -> Math.abs(((winkel(MapRenderer.findBus("geraet-B")) - richtung) % 360 + 540) % 360 - 180) < 2, 3000,
                "Annas Bus in ihrer Richtung " + richtung);
        // Anna stops sending, so her marker and every node with her id have to disappear within 15
        // s.
        Fx.warte(() -> MapRenderer.findBus("geraet-B") == null && MapRenderer.getMapPane().getChildren().stream()
                .noneMatch(n -> "geraet-B".equals(n.getId())), 15000, "Anna ist gegangen");
    }

    @Test
    void routeDurchDieHaltestellenDerFahrtUndNaechsteHaltestelle() {
        Fx.warte(BusseTest::routeDurchDieFahrt, 10000, "die Route durch die Haltestellen der Fahrt in der Routenfarbe");
        Fx.warte(() -> MinimapController.getInstance().getInfoPanel().isVisible() && MinimapController.getInstance().getInfoPanel()
                .getText().equals(UiTexts.getStopLabel() + status().get(7)), 12000, "die nächste Haltestelle im Infofeld");
    }

    /** Anna's device sends its position, as another program would: on the diagonal of tile 0. */
    private static void sende(float x) {
        NavigationOne port = server();
        synchronized (port) {
            port.neuePosition("geraet-B", "Anna", "Testdorf", (short) 0, x, x);
        }
    }

    /** The angle the bus's image is turned by, NaN while it is not turned. */
    private static double winkel(HBox bus) {
        List<Transform> drehung = bus == null ? List.of() : MapRenderer.getImageLabel(bus).getTransforms();
        return drehung.isEmpty() ? Double.NaN : ((Rotate) drehung.get(0)).getAngle();
    }

    /** Sends Anna to x once she has been updated on the map, and returns the places her marker passed through. */
    private static List<Double> fahre(float x) throws InterruptedException {
        // Start at the opposite end first, so the run to x is a 100 m step on each axis.
        sende(x == 150 ? 50 : 150);
        Thread.sleep(1500);
        HBox anna = Fx.call(() -> MapRenderer.findBus("geraet-B"));
        List<Double> weg = new CopyOnWriteArrayList<>();
        Fx.run(() -> anna.layoutXProperty().addListener((o, alt, neu) -> weg.add(neu.doubleValue())));
        sende(x);
        // Target: x * 256 / 300 - 16, e.g. 150 m gives 112 px. A replaced marker ends the wait and
        // the run returns nothing, so the caller tries again.
        Fx.warte(() -> MapRenderer.findBus("geraet-B") != anna || Math.abs(anna.getLayoutX() - (x * 256 / 300 - 16)) < 1, 5000, "Anna am Ziel");
        return MapRenderer.findBus("geraet-B") == anna ? weg : List.of();
    }

    private static NavigationOne server() {
        return NavigationSession.getInstance().getNavigationOne();
    }

    /** A line in the route colour through the labels of the trip's stops, in the trip's order. */
    private static boolean routeDurchDieFahrt() {
        // The trip's stops start at the ninth line of the status file.
        List<String> fahrt = status().subList(8, status().size());
        for (Node n : MapRenderer.getMapPane().getChildren()) {
            if (n instanceof Polyline && ((Polyline) n).getStroke().equals(Color.web(DisplaySettings.getRouteColorHex()))
                    && ((Polyline) n).getPoints().size() == 2 * fahrt.size()) {
                List<Double> punkte = ((Polyline) n).getPoints();
                for (int i = 0; i < fahrt.size(); i++) {
                    String name = fahrt.get(i);
                    double x = punkte.get(2 * i), y = punkte.get(2 * i + 1);
                    if (MapRenderer.getMapPane().getChildren().stream().noneMatch(l -> l instanceof Label
                            && StopNameMatcher.areSameStop(name, ((Label) l).getText()) && l.getLayoutX() == x && l.getLayoutY() == y)) {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

    private static List<String> status() {
        try {
            return Files.readAllLines(programm.resolve("pluginStatus.txt"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Metres on Testdorf (2 x 2 tiles of 300 m, tile index x + 2 y). */
    private static double[] metres(List<String> status) {
        int kachel = Integer.parseInt(status.get(0));
        // Example: tile 3, x 120, y 44 gives 420 m and 344 m.
        return new double[] {kachel % 2 * 300 + Double.parseDouble(status.get(1)), kachel / 2 * 300 + Double.parseDouble(status.get(2))};
    }

    /** Pixels of the minimap: 256 px per 300 m, north up. */
    private static double[] pixel(List<String> status) {
        double[] m = metres(status);
        // y is flipped against the 600 m map height: 420 m and 344 m become 358.4 px and 218.5 px.
        return new double[] {m[0] * 256 / 300, (600 - m[1]) * 256 / 300};
    }
}
