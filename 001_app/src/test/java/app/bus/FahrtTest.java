/*
 * Checks what the program sends to the server as the player's trip. Nothing is sent while
 * pluginStatus.txt is absent. The trip text is sent once the file reports an active trip, and an
 * empty text after the trip flag turns false, at which point GamePaths also holds no trip.
 */
package app.bus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import app.minimap.MinimapController;
import game.GameStandIn;
import model.GamePaths;
import server.StandInServer;
import testhilfe.Fx;
import webservices.NavigationOne;
import webservices.SpielerDetailsDto;

/** Keine Fahrt und Fahrtende; der Test schreibt den Zustand des Plugins selbst (ohne zenrozo.cfg schreibt der Stand-in keinen). */
class FahrtTest {

    @Test
    void keineFahrtSendetNichtsFahrtendeSendetLeer() throws Exception {
        Path programm = Fx.leererProgrammordner();
        Files.createDirectory(programm.resolve("res"));
        Path spiel = programm.resolveSibling("spiel");
        Files.deleteIfExists(spiel.resolve("zenrozo.cfg"));
        Fx.start();
        // The server is started and its WSDL property set before initNavigation runs.
        NavigationOne server = SpielUeberwachungTest.server();
        NavigationSession.getInstance().initNavigation();
        GameStandIn omsi = GameStandIn.start(spiel, false);
        AppConfig.setGamePath(spiel.toString());
        Fx.monitoreStarten();
        try {
            Fx.warte(() -> MinimapController.mainStage != null && MinimapController.mainStage.isShowing(), 25000, "Minimap");
            Thread.sleep(6000); // eine Runde des Monitors ohne Zustandsdatei
            // An empty list means the server holds no trip for any player, not even an empty one.
            assertEquals(List.of(), fahrten(server));

            // Lines as MapUpdater reads them: tile, x, y, rotation, trip flag, timetable flag,
            // line, next stop, then the trip's stops.
            List<String> zustand = new ArrayList<>(List.of("0", "80", "60", "90", "true", "true", "7", "Rathaus", "Hauptbahnhof", "Rathaus"));
            Files.write(programm.resolve("pluginStatus.txt"), zustand);
            Fx.warte(() -> fahrten(server).equals(List.of("7 > Rathaus: Hauptbahnhof - Rathaus")), 10000, "die Fahrt");
            // Index 4 is the trip flag, and setting it to false ends the trip.
            zustand.set(4, "false");
            Files.write(programm.resolve("pluginStatus.txt"), zustand);
            // The end of the trip replaces the last trip text with an empty one instead of leaving
            // the old text.
            Fx.warte(() -> fahrten(server).equals(List.of("")), 10000, "das Fahrtende");
            assertNull(GamePaths.getTrip());
        } finally {
            omsi.stop();
            StandInServer.stop();
        }
    }

    /**
     * Returns the trip of every player the server gives back for an empty device id, in the
     * server's order.
     */
    private static List<String> fahrten(NavigationOne server) {
        return server.getAlleSpielerDetails("").stream().map(SpielerDetailsDto::getTrip).collect(Collectors.toList());
    }
}
