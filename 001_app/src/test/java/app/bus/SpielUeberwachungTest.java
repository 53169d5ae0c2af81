/*
 * Runs the main menu against a running GameStandIn and StandInServer and checks the monitors in a
 * fixed order. First the minimap opens for the map in the game log and the trip reaches the
 * server. Then the minimap closes and reopens with the game, the editor opens no map, and finally
 * a position from another device with the same user raises a warning. The tests share the static
 * game, server proxy and minimap stage, so each test relies on the state the previous one leaves,
 * and @Order fixes that sequence.
 */
package app.bus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import app.minimap.MinimapController;
import game.GameStandIn;
import javafx.scene.control.Button;
import javafx.scene.control.DialogPane;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.stage.Stage;
import server.StandInServer;
import testhilfe.Fx;
import webservices.NavigationOne;
import zenroZo.LocalizedTexts;

/**
 * Die Spielüberwachung hinter der Lizenz: ab dort, wo der aktivierte Weg von
 * MainController.checkActivation die Monitore laufen lässt; das Hauptmenü startet die Threads.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class SpielUeberwachungTest {

    /**
     * The tail of the trip text after line and next stop. The check matches 101 > at the start and
     * this at the end, leaving the next stop free.
     */
    private static final String FAHRT = ": Hauptbahnhof - Hauptstrasse Ecke Markt - Rathaus - Schloss Kolonie - Waldweg - Am Bahnhof (Nord) - Hauptbahnhof";
    private static Path spiel;
    private static GameStandIn omsi;
    private static NavigationOne server;

    @BeforeAll
    static void hauptmenueMitLaufendemSpiel() throws Exception {
        Path programm = Fx.leererProgrammordner();
        Files.createDirectory(programm.resolve("res")); // wie bei jedem Programmstart (StartupController)
        spiel = programm.resolveSibling("spiel");
        Fx.start();
        server = server();
        // Runs after server() has set the navigation WSDL property.
        NavigationSession.getInstance().initNavigation();
        omsi = GameStandIn.start(spiel, false);
        AppConfig.setGamePath(spiel.toString());
        // The program runs as geraet-1, and the last test sends positions as geraet-2 for the same
        // user.
        NavigationSession.getInstance().saveDeviceId("geraet-1");
        // Set before the main menu opens, which starts the threads, as checkActivation's activated
        // path leaves them.
        GameLogMonitor.running.set(true);
        PositionUpdater.running.set(true);
        Fx.oeffne("formulare/Hauptmenue");
    }

    @AfterAll
    static void ende() {
        // The game must be stopped here too, because the last test starts it in the editor and
        // leaves it running.
        omsi.stop();
        StandInServer.stop();
    }

    /** Startet den Server-Stand-in, richtet die Einstellung darauf und gibt einen eigenen Port zum Prüfen. */
    static NavigationOne server() throws Exception {
        // start returns the port the server listens on, and that port goes into the WSDL address.
        // The data folder is resolved against the working directory.
        int port = StandInServer.start(0, Path.of("../../../stubs/server/data").toAbsolutePath().normalize());
        URL wsdl = new URL("http://127.0.0.1:" + port + "/NavigationOne?wsdl");
        System.setProperty("zenrozo.navigation.wsdl", wsdl.toString());
        return Service.create(wsdl, new QName("http://webservices/", "NavigationOneService"))
                .getPort(new QName("http://webservices/", "NavigationOnePort"), NavigationOne.class);
    }

    @Test
    @Order(1)
    void karteAusDemLogUndFahrtZumServer() throws Exception {
        TextField name = Fx.knoten("textfieldName");
        Button speichern = Fx.knoten("buttonSpeichernAnzeigename");
        // Saving a display name from the main menu is followed by the minimap opening, which the
        // test then waits for. Max is the name the trip is later looked up under.
        Fx.run(() -> {
            name.setText("Max");
            speichern.fire();
        });
        Fx.warte(() -> MinimapController.mainStage != null && MinimapController.mainStage.isShowing(), 25000, "Minimap");
        Stage minimap = MinimapController.mainStage;
        Path res = Path.of("res/Testdorf");
        // The map's files land under res relative to the working directory: 1.txt and a converted
        // tile PNG.
        assertTrue(Files.exists(res.resolve("1.txt")) && Files.exists(res.resolve("tile_1_1.map.roadmap.png")));

        // dieselbe Karte noch einmal im Log: die Minimap bleibt die eine
        Files.writeString(spiel.resolve("logfile.txt"), "12:00:00 - - Information: Load maps\\Testdorf\\global.cfg\r\n", StandardOpenOption.APPEND);
        Fx.warte(() -> server.getSpielerDetails("geraet-2", "Max").getTrip().startsWith("101 > ") && server.getSpielerDetails("geraet-2", "Max").getTrip().endsWith(FAHRT), 30000, "die Fahrt beim Server");
        Label info = MinimapController.getInstance().getInfoPanel();
        // The info panel shows the next stop prefixed with UiTexts.getStopLabel().
        Fx.warte(() -> info.isVisible() && info.getText().startsWith(UiTexts.getStopLabel()), 5000, "die nächste Haltestelle");
        assertSame(minimap, MinimapController.mainStage);
    }

    @Test
    @Order(2)
    void spielendeSchliesstDieMinimapNeustartOeffnetSieWieder() throws Exception {
        // Stopping the game must close the minimap, and a restart on the same folder must show
        // mainStage again.
        omsi.stop();
        Fx.warte(() -> !MinimapController.mainStage.isShowing(), 10000, "die Minimap zu");
        // false starts the game normally, while the next test passes true for the editor.
        omsi = GameStandIn.start(spiel, false);
        Fx.warte(() -> MinimapController.mainStage.isShowing(), 25000, "die Minimap nach dem Neustart auf derselben Karte");
        omsi.stop();
        Fx.warte(() -> !MinimapController.mainStage.isShowing(), 10000, "die Minimap wieder zu");
    }

    @Test
    @Order(3)
    void editorOeffnetKeineKarte() throws Exception {
        omsi = GameStandIn.start(spiel, true);
        // In the editor the monitor's map folder becomes empty and the minimap stays closed.
        Fx.warte(() -> GameLogMonitor.getInstance().getMapFolder().get().isEmpty(), 10000, "keine Karte");
        assertFalse(MinimapController.mainStage.isShowing());
    }

    /**
     * Die Warnung bleibt unbeantwortet: der Monitor wartet auf die Antwort, so kommt er in dieser
     * JVM nicht zu NavigationSession.shutdown (System.exit); Surefire beendet sie nach den Tests.
     */
    @Test
    @Order(4)
    void anmeldungAufAnderemGeraetWarnt() throws Exception {
        Thread.sleep(1000); // nach der letzten Position dieses Geräts
        // Max reports a position from geraet-2 on Testdorf, while the program itself runs as
        // geraet-1.
        server.neuePosition("geraet-2", "Max", "Testdorf", (short) 0, 1, 1);
        // Allows up to 40 s for the monitor's next check to show the dialog.
        DialogPane warnung = Fx.dialog(40000);
        assertEquals(LocalizedTexts.getOtherDeviceWarning(), warnung.getContentText());
    }
}
