package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import app.bus.AppConfig;
import app.bus.GameLogMonitor;
import app.bus.NavigationSession;
import app.bus.PositionUpdater;
import game.GameStandIn;
import javafx.scene.control.Button;
import javafx.scene.control.ListView;
import javafx.scene.layout.HBox;
import pedepe_helper.Navigator;
import server.StandInServer;
import testhilfe.Fx;

/**
 * Kartenkonvertierung: eine eigene Karte ohne Haltestellen führt vom Hauptmenü ("Karte anzeigen",
 * freigegeben wie im aktivierten Weg) zur Konvertierung, die den Editor mit der Karte startet.
 */
class KonvertierungTest {

    @Test
    void karteOhneHaltestellenImEditorOeffnen(@TempDir Path spiel) throws Exception {
        Path programm = Fx.leererProgrammordner();
        Files.createDirectories(programm.resolve("res/Leerfeld"));
        Fx.start();
        GameStandIn.layOut(spiel);
        AppConfig.setGamePath(spiel.toString());
        int port = StandInServer.start(0, Path.of("../../../stubs/server/data").toAbsolutePath().normalize());
        // The WSDL address is set before initNavigation, so the session is already in place when
        // it runs.
        System.setProperty("zenrozo.navigation.wsdl", "http://127.0.0.1:" + port + "/NavigationOne?wsdl");
        NavigationSession.getInstance().initNavigation();
        GameLogMonitor.running.set(true);
        PositionUpdater.running.set(true);
        try {
            Fx.oeffne("formulare/Hauptmenue");
            ListView<HBox> eigene = Fx.knoten("listeDeineKarten");
            Button anzeigen = Fx.knoten("buttonKarteAnzeigen");
            // Leerfeld must be the only entry among the custom maps, which is why index 0 is
            // selected.
            Fx.warte(() -> eigene.getItems().size() == 1, 10000, "Leerfeld unter den eigenen Karten");
            Fx.run(() -> {
                eigene.getSelectionModel().select(0);
                // The button is enabled and fired in the same FX call as the selection.
                anzeigen.setDisable(false);
                anzeigen.fire();
            });
            Fx.warte(() -> Navigator.getInstance().getStage().getScene().lookup("#buttonOMSIEditor") != null, 10000, "die Konvertierung");
            Button editor = Fx.knoten("buttonOMSIEditor");
            Fx.run(editor::fire);

            List<String> situation = Files.readAllLines(spiel.resolve("Situations/laststn_editor.osn"));
            // The line after [map] is the map's global.cfg path, written with backslashes.
            assertEquals("maps\\Leerfeld\\global.cfg", situation.get(situation.indexOf("[map]") + 1));
            int mitte = situation.indexOf("[centerkachel]");
            // The two lines after [centerkachel] make up a tile name, and that tile file must
            // exist in the game's map folder.
            assertTrue(Files.exists(spiel.resolve("maps/Leerfeld/tile_" + situation.get(mitte + 1) + "_" + situation.get(mitte + 2) + ".map")));
            // rundll32.log in the program folder records the open call; leise returns "" while it
            // is missing, so the wait keeps polling.
            Fx.warte(() -> ("open: " + spiel + "/Omsi.exe -editor\n").equals(leise(programm.resolve("rundll32.log"))), 5000, "den Editor");
        } finally {
            StandInServer.stop();
        }
    }

    /**
     * Any read failure, a missing file included, gives "".
     */
    private static String leise(Path datei) {
        try {
            return Files.readString(datei);
        } catch (IOException e) {
            return "";
        }
    }
}
