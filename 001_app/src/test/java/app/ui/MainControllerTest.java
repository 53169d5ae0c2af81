/*
 * Opens the main menu form against StandInServer and checks what it shows and saves: the
 * activation label, the official and own map lists, the tile size dialog, display name checks, the
 * mode choice in config.cfg, the privacy window and the settings from the menu bar, and the error
 * when the server is down. The setup saves device id geraet-1 and creates three folders under res,
 * which the map lists read. Tests share the static game and program folders and the session
 * singletons, so each one opens the form itself.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import app.bus.AppConfig;
import app.bus.NavigationSession;
import game.GameStandIn;
import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.ChoiceBox;
import javafx.scene.control.DialogPane;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.MenuBar;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.layout.HBox;
import javafx.stage.Stage;
import javafx.stage.Window;
import pedepe_helper.Navigator;
import server.StandInServer;
import testhilfe.Fx;
import webservices.NavigationOne;
import zenroZo.LocalizedTexts;

class MainControllerTest {

    @TempDir
    static Path spiel;
    static Path programm;
    static int port;

    @BeforeAll
    static void starten() throws IOException {
        programm = Fx.leererProgrammordner();
        port = Fx.server(0);
        NavigationSession.getInstance().initNavigation();
        Fx.start();
        GameStandIn.layOut(spiel);
        AppConfig.setGamePath(spiel.toString());
        // Saving this device id lets anzeigename register a name taken by another device,
        // geraet-2, and check it against this one.
        NavigationSession.getInstance().saveDeviceId("geraet-1");
        // Of these three folders, the lists end up showing Testdorf as official and MeineKarte as
        // own, and logos in neither list, since each list holds exactly one entry.
        for (String karte : List.of("MeineKarte", "Testdorf", "logos")) {
            Files.createDirectories(programm.resolve("res").resolve(karte));
        }
    }

    @AfterAll
    static void stoppen() {
        StandInServer.stop();
    }

    @Test
    void nichtAktiviertKartenUndKachelgroesse() throws IOException {
        Fx.oeffne("formulare/Hauptmenue");
        Label aktivierung = Fx.knoten("labelAktivierung");
        // Polled for up to 5 s; the expected text is the not-activated label followed by a period.
        Fx.warte(() -> aktivierung.getText().equals(LocalizedTexts.getNotActivatedLabel() + "."), 5000, "nicht aktiviert");
        ListView<Label> offiziell = Fx.knoten("listeOffizielleKarten");
        ListView<HBox> eigene = Fx.knoten("listeDeineKarten");
        // Both lists must hold exactly one entry before their contents are read.
        Fx.warte(() -> offiziell.getItems().size() == 1 && eigene.getItems().size() == 1, 5000, "Kartenlisten");
        assertEquals("Testdorf", Fx.call(offiziell.getItems().get(0)::getText));
        HBox meine = eigene.getItems().get(0);
        assertEquals("MeineKarte", Fx.call(((Label) meine.getChildren().get(0))::getText));

        // The own-map row is a label followed by the tile size button as its second child.
        Button kachelgroesse = (Button) meine.getChildren().get(1);
        Path datei = programm.resolve("res/MeineKarte/tilesize.txt");
        Platform.runLater(kachelgroesse::fire);
        // The first dialog is cancelled, and at 251 the file is still missing, so cancelling
        // writes nothing.
        Fx.antworte(Fx.dialog(5000), ButtonType.CANCEL);
        Platform.runLater(kachelgroesse::fire);
        DialogPane eingabe = Fx.dialog(5000);
        assertFalse(Files.exists(datei));
        // The input field of the dialog is found by its .text-field style class.
        Fx.run(() -> ((TextField) eingabe.lookup(".text-field")).setText("250"));
        Fx.antworte(eingabe, ButtonType.OK);
        Fx.warte(() -> Files.exists(datei), 5000, "tilesize.txt");
        // The file holds the typed value as its only line.
        assertEquals(List.of("250"), Files.readAllLines(datei));
    }

    @Test
    void anzeigename() {
        Fx.oeffne("formulare/Hauptmenue");
        NavigationOne server = NavigationSession.getInstance().getNavigationOne();
        TextField name = Fx.knoten("textfieldName");
        Node form = Fx.knoten("form");

        // A 21-character name is refused with the length message in the dialog header.
        speichere("EinSehrLangerName1234");
        DialogPane fehler = Fx.dialog(5000);
        assertEquals(LocalizedTexts.getUsernameLengthMessage(), fehler.getHeaderText());
        Fx.antworte(fehler, ButtonType.OK);

        // Registered directly on the server for geraet-2, so saving the same name from this device
        // is refused.
        assertTrue(server.neuerUsername("geraet-2", "Vergeben"));
        speichere("Vergeben");
        fehler = Fx.dialog(5000);
        assertEquals(LocalizedTexts.getUsernameTakenMessage(), fehler.getHeaderText());
        Fx.antworte(fehler, ButtonType.OK);
        // After the refusal, the field goes back to the earlier name, empty here, and the form is
        // enabled again.
        Fx.warte(() -> !form.isDisabled() && name.getText().isEmpty(), 5000, "alter Name");

        speichere("Fahrer7");
        Fx.warte(() -> !form.isDisabled() && name.getText().equals("Fahrer7"), 5000, "neuer Name");
        // The session now holds the new name as well as the field.
        assertEquals("Fahrer7", NavigationSession.getInstance().getUserName());
        // The server refuses Fahrer7 for geraet-2, which shows that the name is now stored as
        // taken.
        assertFalse(server.neuerUsername("geraet-2", "Fahrer7"));
    }

    @Test
    void modusDatenschutzUndEinstellungen() throws IOException {
        Fx.oeffne("formulare/Hauptmenue");
        ChoiceBox<String> modus = Fx.knoten("choicebox");
        // Changing the selection writes config.cfg at once: index 1 puts "false" on its third line
        // and index 0 puts "true", both read right after Fx.run returns.
        Fx.run(() -> modus.getSelectionModel().select(1));
        assertEquals("false", Files.readAllLines(programm.resolve("config.cfg")).get(2));
        Fx.run(() -> modus.getSelectionModel().select(0));
        assertEquals("true", Files.readAllLines(programm.resolve("config.cfg")).get(2));

        MenuBar menues = Fx.knoten("menuBar");
        // The graphic of the fourth menu opens the privacy statement in its own window, found as
        // the first showing window other than the main stage.
        Fx.klicke(menues.getMenus().get(3).getGraphic());
        Stage datenschutz = Fx.call(() -> (Stage) Window.getWindows().stream()
                .filter(w -> w.isShowing() && w != Navigator.getInstance().getStage()).findFirst().get());
        Scene s = datenschutz.getScene();
        assertEquals(LocalizedTexts.getDataProtectionLabel(), datenschutz.getTitle());
        // In this read-only view the accept button is hidden and the text cannot be edited.
        assertFalse(s.lookup("#buttonAkzpetieren").isVisible());
        TextArea text = (TextArea) s.lookup("#textarea");
        assertFalse(text.isEditable());
        // The text is compared the same way as agb.txt in LizenzFormulareTest: each line followed
        // by a newline.
        assertEquals(String.join("\n", Files.readAllLines(programm.resolve("datenschutz.txt"))) + "\n", Fx.call(text::getText));
        // The back arrow closes the window.
        Fx.klicke(s.lookup("#zurueckPfeil"));
        assertFalse(datenschutz.isShowing());

        // The first menu opens the settings in the main stage, which shows the path field.
        Fx.klicke(menues.getMenus().get(0).getGraphic());
        assertNotNull(Fx.knoten("textfieldPfad"));
    }

    @Test
    void serverNichtErreichbar() throws IOException {
        // With the server stopped, opening the main menu must report that no database can be
        // reached; the finally block restarts the server on the same port.
        StandInServer.stop();
        try {
            // The old scene is kept so the wait below can tell when the stage has moved on to a
            // new one.
            Scene vorher = Fx.call(() -> Navigator.getInstance().getStage().getScene());
            Platform.runLater(() -> Navigator.getInstance().openForm("formulare/Hauptmenue"));
            DialogPane fehler = Fx.dialog(10000);
            assertEquals(LocalizedTexts.getNoDatabaseMessage(), fehler.getHeaderText());
            Fx.antworte(fehler, ButtonType.OK);
            Fx.warte(() -> {
                Scene s = Navigator.getInstance().getStage().getScene();
                // The new scene must show the not-activated label, so the form still opens after
                // the error.
                return s != vorher && ((Label) s.lookup("#labelAktivierung")).getText().equals(LocalizedTexts.getNotActivatedLabel() + ".");
            }, 5000, "nicht aktiviert");
        } finally {
            Fx.server(port);
        }
    }

    /** Types the name and presses Save. */
    private static void speichere(String text) {
        TextField name = Fx.knoten("textfieldName");
        Button speichern = Fx.knoten("buttonSpeichernAnzeigename");
        Platform.runLater(() -> {
            name.setText(text);
            speichern.fire();
        });
    }
}
