/*
 * Checks the terms, privacy and support-tool forms through the Fx helpers against one
 * StandInServer that the class starts before its tests and stops after them. All tests share the
 * game folder, the emptied program folder, the JavaFX stage and the NavigationSession and
 * AppConfig singletons, and each opens its own form first. serverFaelltAus stops the server and,
 * in a finally block, starts it again on the recorded port, so the next step or test finds it
 * where the wsdl properties point.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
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
import app.bus.GameLogMonitor;
import app.bus.NavigationSession;
import app.bus.PositionUpdater;
import game.GameStandIn;
import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.CheckBox;
import javafx.scene.control.DialogPane;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import pedepe_helper.Navigator;
import server.StandInServer;
import testhilfe.Fx;
import webservices.NavigationOne;
import zenroZo.LocalizedTexts;

/** The terms, privacy and support tool forms, opened as the activated path of MainController opens them. */
class LizenzFormulareTest {

    /**
     * Static so GameStandIn lays out the game folder only once, for every test of the class.
     */
    @TempDir
    static Path spiel;
    static Path programm;
    /**
     * Kept so serverFaelltAus can restart the server on the same port that the wsdl system
     * properties already name.
     */
    static int port;

    @BeforeAll
    static void starten() throws IOException {
        // The folder is emptied before Fx.server copies its texts into it, such as agb.txt; the
        // other order would delete them again.
        programm = Fx.leererProgrammordner();
        port = Fx.server(0);
        // Runs after Fx.server has set the wsdl properties to this port.
        NavigationSession.getInstance().initNavigation();
        Fx.start();
        GameStandIn.layOut(spiel);
        AppConfig.setGamePath(spiel.toString());
        // German, the language of the LocalizedTexts messages compared below.
        AppConfig.setLanguage("deu");
    }

    @AfterAll
    static void stoppen() {
        StandInServer.stop();
    }

    @Test
    void agbAkzeptierenAuchNachServerausfall() throws IOException {
        Fx.oeffne("formulare/AGB");
        TextArea text = Fx.knoten("textarea");
        // The expected text is every line of agb.txt followed by a newline: the lines "a" and "b"
        // give "a\nb\n".
        assertEquals(String.join("\n", Files.readAllLines(programm.resolve("agb.txt"))) + "\n", Fx.call(text::getText));
        Button akzeptieren = Fx.knoten("buttonAkzpetieren");
        // One dialog, the error, is answered while the server is down; the second press then runs
        // with the server back.
        serverFaelltAus(akzeptieren, 1);
        Fx.run(akzeptieren::fire);
        warteAufHauptmenue();
    }

    @Test
    void agbAblehnenAuchNachServerausfall() throws IOException {
        Fx.oeffne("formulare/AGB");
        Button ablehnen = Fx.knoten("buttonAblehnen");
        // Fired without waiting, so the test thread stays free to find and answer the dialog the
        // press opens.
        Platform.runLater(ablehnen::fire);
        DialogPane frage = Fx.dialog(5000);
        assertEquals(LocalizedTexts.getTermsConsentMessage(), frage.getContentText());
        // Cancelling the question leaves the form open, so the same button can be pressed again.
        Fx.antworte(frage, ButtonType.CANCEL);
        // Two dialogs this time: the consent question, then the error.
        serverFaelltAus(ablehnen, 2);
        long vorher = System.currentTimeMillis();
        Platform.runLater(ablehnen::fire);
        frage = Fx.dialog(5000);
        // While the question is still open, nothing has been written yet; agbTime.cfg appears only
        // after OK.
        assertFalse(Files.exists(programm.resolve("agbTime.cfg")));
        Fx.antworte(frage, ButtonType.OK);
        warteAufHauptmenue();
        // The first line of agbTime.cfg is read as a time in milliseconds, and it must lie between
        // the moment before the press and now.
        long zeit = Long.parseLong(Files.readAllLines(programm.resolve("agbTime.cfg")).get(0));
        assertTrue(zeit >= vorher && zeit <= System.currentTimeMillis());
    }

    @Test
    void datenschutzAkzeptieren() {
        NavigationOne server = NavigationSession.getInstance().getNavigationOne();
        String hardwareId = NavigationSession.getInstance().getHardwareId();
        // The server must not know the acceptance beforehand, or the last assertion would prove
        // nothing.
        assertFalse(server.datenschutzerklaerungAkzeptiert(hardwareId));
        // Both running flags are set true, as they stand after activation.
        GameLogMonitor.running.set(true);
        PositionUpdater.running.set(true);
        Fx.oeffne("formulare/Datenschutz");
        Button akzeptieren = Fx.knoten("buttonAkzpetieren");
        // Accepting stays disabled until the checkbox is ticked.
        assertTrue(akzeptieren.isDisabled());
        CheckBox alter = Fx.knoten("checkbox");
        // der umbrochene Text des Kästchens endet über dem Knopf, ein Klick auf den Knopf hakt es nicht an
        assertTrue(Fx.call(() -> {
            // CSS and layout are applied on the FX thread so the compared bounds are current.
            alter.getParent().applyCss();
            alter.getParent().layout();
            return alter.getBoundsInParent().getMaxY() < akzeptieren.getBoundsInParent().getMinY();
        }), "Kästchen über dem Knopf");
        // Ticking the box is what enables the button.
        Fx.run(alter::fire);
        assertFalse(akzeptieren.isDisabled());
        Fx.run(akzeptieren::fire);
        warteAufHauptmenue();
        // After the press, the server reports the privacy statement as accepted for this hardware
        // id.
        assertTrue(server.datenschutzerklaerungAkzeptiert(hardwareId));
    }

    @Test
    void supportTool() {
        Fx.oeffne("formulare/SupportTool");
        // The server's own answer for resetting Fahrer7 is the expected message whenever exactly
        // one field is filled.
        String abgelehnt = NavigationSession.getInstance().getNavigationOne().geraeteZuruecksetzen("Fahrer7");
        assertEquals("Gib ENTWEDER den Anzeigenamen ODER den Key an ;)", meldung("Fahrer7", "KEY-1"));
        assertEquals("Gib erst mal was ein.", meldung("", ""));
        assertEquals(abgelehnt, meldung("", "KEY-1"));
        assertEquals(abgelehnt, meldung("Fahrer7", ""));
    }

    /** Fills both fields, presses the button and returns the message shown, closing it. */
    private static String meldung(String name, String key) {
        TextField username = Fx.knoten("textfeldUsername");
        TextField schluessel = Fx.knoten("textfeldKey");
        Button zuruecksetzen = Fx.knoten("button");
        Platform.runLater(() -> {
            username.setText(name);
            schluessel.setText(key);
            zuruecksetzen.fire();
        });
        DialogPane dialog = Fx.dialog(10000);
        String text = Fx.call(dialog::getContentText);
        Fx.antworte(dialog, ButtonType.OK);
        return text;
    }

    /**
     * With the server down the button's call fails: its question (if it asks one) and the error are answered, and the form is
     * freed again on the FX thread.
     */
    private static void serverFaelltAus(Button knopf, int dialoge) throws IOException {
        Node form = Fx.knoten("form");
        List<Boolean> fxThread = Fx.aufFxThread(form.disableProperty());
        StandInServer.stop();
        try {
            Platform.runLater(knopf::fire);
            for (int i = 0; i < dialoge; i++) {
                Fx.antworte(Fx.dialog(10000), ButtonType.OK);
            }
            // The error dialogs alone do not finish the check; the form must be enabled again
            // within 5 s.
            Fx.warte(() -> !form.isDisabled(), 5000, "AGB wieder frei");
            assertEquals(List.of(true, true), fxThread);
        } finally {
            // Restarts the server even when an assertion fails, so later tests still reach it.
            Fx.server(port);
        }
    }

    /**
     * The main menu counts as open once the current scene of the main stage contains #tabPane.
     */
    private static void warteAufHauptmenue() {
        Fx.warte(() -> Navigator.getInstance().getStage().getScene().lookup("#tabPane") != null, 10000, "Hauptmenü");
    }
}
