/*
 * Opens the start form Main and follows which forms the main stage shows in turn, using the
 * StandInServer for updates. A first run without config.cfg or version.cfg installs the interface
 * files and ends in the settings. A run with a saved config installs the plugin files and ends in
 * the main menu, and a third run finds nothing to update. A second test starts with no update
 * server listening, waits for the error in log.txt and then starts the server on that port to show
 * the check is retried.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import app.bus.AppConfig;
import game.GameStandIn;
import javafx.scene.Scene;
import javafx.scene.control.Label;
import pedepe_helper.Navigator;
import server.StandInServer;
import testhilfe.Fx;
import zenroZo.LocalizedTexts;

class StartupControllerTest {

    /**
     * Static so the same game folder serves all three runs of the first test.
     */
    @TempDir
    static Path spiel;

    @Test
    void ersterStartUpdatesUndNaechsterStart() throws IOException {
        Path programm = Fx.leererProgrammordner();
        Fx.server(0);
        Fx.start();
        GameStandIn.layOut(spiel);
        // The listener is installed before the first form opens, so no scene change is missed.
        List<String> formulare = formulare();

        // ohne config.cfg und version.cfg: die Schnittstelle wird aktualisiert, dann die Einstellungen
        Fx.oeffne("formulare/Main");
        Fx.warte(() -> formulare.contains("Einstellungen"), 30000, "Einstellungen");
        // Main is shown twice: before the update form and again after it.
        assertEquals(List.of("Main", "UpdatesForm", "Main", "Einstellungen"), formulare);
        // After the first update version.cfg holds "?", "?" and "1.0.0"; the later run fills all
        // three lines.
        assertEquals(List.of("?", "?", "1.0.0"), Files.readAllLines(programm.resolve("version.cfg")));
        // The installed file must match the server's copy byte for byte.
        assertArrayEquals(datei("ZenroZoSchnittstelle.exe"), Files.readAllBytes(programm.resolve("ZenroZoSchnittstelle.exe")));
        // nach dem Update und beim Start die Schnittstelle über ihre Verknüpfung gestartet
        String schnittstelle = "open: " + programm.resolve("ZenroZoSchnittstelle.exe") + "\n";
        // The open line appears twice: once after the update and once at start.
        Fx.warte(() -> (schnittstelle + schnittstelle).equals(leise(programm.resolve("rundll32.log"))), 5000, "die Schnittstelle");

        // mit gültiger config.cfg: die Plugin-Dateien, dann das Hauptmenü
        AppConfig.setGamePath(spiel.toString());
        // A saved config with a valid game path sends the start past the settings.
        AppConfig.saveConfig();
        formulare.clear();
        Fx.oeffne("formulare/Main");
        Fx.warte(() -> formulare.contains("Hauptmenue"), 30000, "Hauptmenü");
        assertEquals(List.of("Main", "UpdatesForm", "Main", "Hauptmenue"), formulare);
        assertEquals(List.of("1.0.0", "1.0.0", "1.0.0"), Files.readAllLines(programm.resolve("version.cfg")));
        assertArrayEquals(datei("ZenroZoDll.dll"), Files.readAllBytes(spiel.resolve("plugins/ZenroZoDll.dll")));
        assertArrayEquals(datei("ZenroZo.opl"), Files.readAllBytes(spiel.resolve("plugins/ZenroZo.opl")));

        // der nächste Start findet nichts zu aktualisieren
        formulare.clear();
        Fx.oeffne("formulare/Main");
        Fx.warte(() -> formulare.contains("Hauptmenue"), 30000, "Hauptmenü");
        // No update form this time, since every version is current.
        assertEquals(List.of("Main", "Hauptmenue"), formulare);
        StandInServer.stop();
    }

    @Test
    void updateServerNichtErreichbarWirdWiederholt() throws IOException {
        Path programm = Fx.leererProgrammordner();
        Fx.start();
        int port;
        // Binding port 0 and closing the socket gives a port that nothing listens on.
        try (ServerSocket frei = new ServerSocket(0)) {
            port = frei.getLocalPort();
        }
        // Only the update address is changed; it now points at the closed port.
        System.setProperty("zenrozo.update.wsdl", "http://127.0.0.1:" + port + "/Update?wsdl");
        List<String> formulare = formulare();
        Fx.oeffne("formulare/Main");
        Fx.warte(() -> Files.exists(programm.resolve("log.txt")) && leise(programm.resolve("log.txt")).contains("Fehler beim Prüfen nach Updates"),
                10000, "Fehler im Log");
        Label status = Fx.knoten("status");
        // The status label keeps its searching text, led by four spaces, while the check fails.
        assertEquals("    " + LocalizedTexts.getSearchingUpdatesMessage(), Fx.call(status::getText));
        // Main is the only form so far: the failed check does not move on.
        assertEquals(List.of("Main"), formulare);

        // Starting the server on that port lets a retried check succeed and reach the settings.
        Fx.server(port);
        Fx.warte(() -> formulare.contains("Einstellungen"), 30000, "Einstellungen");
        StandInServer.stop();
    }

    /** Names the forms the main stage shows, in order. */
    static List<String> formulare() {
        List<String> namen = new CopyOnWriteArrayList<>();
        Fx.run(() -> Navigator.getInstance().getStage().sceneProperty().addListener((o, alt, neu) -> namen.add(name(neu))));
        return namen;
    }

    /**
     * The first fx:id found decides the name; a scene with none of them is "?".
     */
    private static String name(Scene s) {
        return s.lookup("#labelVersion") != null ? "Main" : s.lookup("#progressIndicator") != null ? "UpdatesForm"
                : s.lookup("#textfieldPfad") != null ? "Einstellungen" : s.lookup("#tabPane") != null ? "Hauptmenue" : "?";
    }

    private static byte[] datei(String name) throws IOException {
        // The path is relative to the working directory, the program folder.
        return Files.readAllBytes(Path.of("../../../stubs/server/data/files", name).toAbsolutePath());
    }

    private static String leise(Path datei) {
        try {
            return Files.readString(datei);
        } catch (IOException e) {
            return "";
        }
    }
}
