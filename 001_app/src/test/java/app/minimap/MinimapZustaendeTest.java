/*
 * Starts the game with its plugin config removed and the monitors running, then feeds the minimap
 * states by rewriting pluginStatus.txt in the program folder. The tests are ordered and share that
 * file: first no position, then a position without a trip, then a trip whose next stop changes,
 * and finally the trip ended. The minimap is observed through MapRenderer's bus lookup, its line
 * cache and the controller's info panel.
 */
package app.minimap;

import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import app.bus.AppConfig;
import app.bus.UiTexts;
import game.GameStandIn;
import javafx.scene.shape.Polyline;
import pedepe_helper.AppPaths;
import server.StandInServer;
import testhilfe.Fx;

/**
 * The states of the plugin the minimap rests on: position unknown, no trip, a trip and its next stop, the trip ended. The
 * game runs with its plugin not yet pointed at the program (no zenrozo.cfg), so the test writes the plugin's state.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class MinimapZustaendeTest {

    private static final Path SPIEL = Path.of(AppPaths.resolve("")).resolveSibling("spiel");
    private static final String FAHRT = "5\nRathaus\nHauptbahnhof\nRathaus\nSchloss Kolonie\n";
    private static Path programm;
    private static GameStandIn spiel;

    @BeforeAll
    static void spielLaeuft() throws IOException {
        programm = Fx.leererProgrammordner();
        Files.createDirectory(programm.resolve("res"));
        Fx.start();
        Fx.server();
        GameStandIn.layOut(SPIEL);
        Files.deleteIfExists(SPIEL.resolve("zenrozo.cfg"));
        spiel = GameStandIn.start(SPIEL, false);
        AppConfig.setGamePath(SPIEL.toString());
        // wie der aktivierte Weg von MainController: Monitore laufen
        Fx.monitoreStarten();
    }

    @AfterAll
    static void ende() {
        spiel.stop();
        StandInServer.stop();
    }

    @Test
    @Order(1)
    void positionUnbekanntUndOhneFahrt() throws IOException, InterruptedException {
        // Six stop label groups and a finished load mean Testdorf is drawn before any state is
        // written.
        Fx.warte(() -> MapRenderer.labelGroups.size() == 6 && MinimapController.getLoadFinished().get(), 20000, "die Haltestellen von Testdorf");
        // Gives the app a second in which it might place a bus, so that the null check means no
        // position rather than not yet drawn.
        Thread.sleep(1000);
        assertNull(Fx.call(() -> MapRenderer.findBus("")));
        schreibe("1\n20.0\n60.0\n0.0\n");
        // Tile 1 at x 20 gives 256 + 20 × 256 / 300 − 16 ≈ 257.07 px; a tolerance of 0.5 px
        // absorbs rounding.
        Fx.warte(() -> MapRenderer.findBus("") != null && Math.abs(MapRenderer.findBus("").getLayoutX() - (256 + 20 * 256 / 300d - 16)) < 0.5, 5000, "den eigenen Bus");
        // A position with no trip lines must draw no route.
        assertNull(Fx.call(MinimapZustaendeTest::route));
    }

    @Test
    @Order(2)
    void fahrtMitNaechsterHaltestelleUndFahrtBeendet() throws IOException {
        schreibe("1\n20.0\n60.0\n0.0\ntrue\ntrue\n" + FAHRT);
        // With both flags true, the route has six points and the panel shows the stop label
        // followed by the next stop.
        Fx.warte(() -> route() != null && route().getPoints().size() == 6 && infoPanel().equals(UiTexts.getStopLabel() + "Rathaus"), 12000,
                "Route und nächste Haltestelle");
        // The pattern matches only the next-stop line, since that is the Rathaus followed by
        // Hauptbahnhof, so only the next stop changes to Schloss Kolonie.
        schreibe("1\n20.0\n60.0\n0.0\ntrue\ntrue\n" + FAHRT.replace("\nRathaus\nHaupt", "\nSchloss Kolonie\nHaupt"));
        Fx.warte(() -> infoPanel().equals(UiTexts.getStopLabel() + "Schloss Kolonie"), 12000, "die neue nächste Haltestelle");
        // Both flags false remove the route and hide the panel, while all six stop groups stay.
        schreibe("1\n20.0\n60.0\n0.0\nfalse\nfalse\n" + FAHRT);
        Fx.warte(() -> route() == null && !MinimapController.getInstance().getInfoPanel().isVisible() && MapRenderer.labelGroups.size() == 6,
                12000, "die Haltestellen ohne Route");
    }

    private static String infoPanel() {
        // A hidden panel yields "", so stale text in a hidden panel never matches.
        return MinimapController.getInstance().getInfoPanel().isVisible() ? MinimapController.getInstance().getInfoPanel().getText() : "";
    }

    private static Polyline route() {
        // The route is the first cached line, or null when the cache is empty.
        return (Polyline) MapRenderer.lineCache.stream().findFirst().orElse(null);
    }

    /** The plugin's state file: tile, x, y, rotation, trip active, timetable active, line, next stop, stops. */
    private static void schreibe(String zustand) throws IOException {
        // Written to a .part file and moved over with ATOMIC_MOVE, so a reader never sees a
        // half-written state; REPLACE_EXISTING lets each write overwrite the last.
        Files.writeString(programm.resolve("pluginStatus.part"), zustand);
        Files.move(programm.resolve("pluginStatus.part"), programm.resolve("pluginStatus.txt"), StandardCopyOption.ATOMIC_MOVE,
                StandardCopyOption.REPLACE_EXISTING);
    }
}
