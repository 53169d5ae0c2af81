/*
 * Drives the settings form through path checking, the language switch and both color pickers, then
 * saves with the continue button. It then resets AppConfig, reloads config.cfg and opens the form
 * again to see the saved values shown. The path field is checked only when a key is released,
 * which tippe simulates after setting the text.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import app.bus.AppConfig;
import game.GameStandIn;
import javafx.event.Event;
import javafx.scene.control.Button;
import javafx.scene.control.ColorPicker;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.paint.Color;
import testhilfe.Fx;
import zenroZo.LocalizedTexts;

class PathSetupControllerTest {

    @Test
    void pfadSpracheFarbenGespeichertUndGelesen(@TempDir Path spiel) throws IOException {
        Path programm = Fx.leererProgrammordner();
        Fx.start();
        GameStandIn.layOut(spiel);
        AppConfig.setLanguage("deu");
        Fx.oeffne("formulare/Einstellungen");
        Label gueltig = Fx.knoten("labelPfadGueltig");
        Button weiter = Fx.knoten("buttonFortfahren");

        // The game folder with an x appended does not exist, so the path is invalid and continuing
        // is disabled.
        tippe(spiel + "x");
        assertEquals(LocalizedTexts.getPathInvalidMessage(), Fx.call(gueltig::getText));
        assertTrue(weiter.isDisabled());
        tippe(spiel.toString());
        assertEquals(LocalizedTexts.getPathValidMessage(), Fx.call(gueltig::getText));
        assertFalse(weiter.isDisabled());

        // Clicking the English flag relabels the form at once: the heading reads "Settings".
        Fx.klicke(Fx.knoten("flaggeEnglisch"));
        Label ueberschrift = Fx.knoten("labelUeberschrift");
        assertEquals("Settings", Fx.call(ueberschrift::getText));
        ColorPicker hintergrund = Fx.knoten("colorpicker1");
        ColorPicker route = Fx.knoten("colorpicker2");
        Fx.run(() -> {
            hintergrund.setValue(Color.NAVY);
            route.setValue(Color.GREEN);
        });
        Fx.run(weiter::fire);
        List<String> config = Files.readAllLines(programm.resolve("config.cfg"));
        // The first two lines of config.cfg are the path with a backslash appended and the
        // language code: "/tmp/a" is saved as "/tmp/a\".
        assertEquals(List.of(spiel + "\\", "eng"), config.subList(0, 2));

        // nächster Start: loadConfig liest sie, die Einstellungen zeigen sie
        AppConfig.setLanguage("deu");
        // Language and colors are set to other values first, so the checks below pass only if
        // loadConfig really reads them back.
        AppConfig.setBackgroundColor(Color.WHITE);
        AppConfig.setRouteColor(Color.RED);
        AppConfig.loadConfig();
        Fx.oeffne("formulare/Einstellungen");
        assertEquals("Settings", Fx.call(((Label) Fx.knoten("labelUeberschrift"))::getText));
        assertEquals(spiel + "\\", Fx.call(((TextField) Fx.knoten("textfieldPfad"))::getText));
        // Colors are compared through their text form.
        assertEquals(Color.NAVY.toString(), Fx.call(((ColorPicker) Fx.knoten("colorpicker1"))::getValue).toString());
        assertEquals(Color.GREEN.toString(), Fx.call(((ColorPicker) Fx.knoten("colorpicker2"))::getValue).toString());
    }

    /** Types the text into the path field; the check runs when the key is released. */
    private static void tippe(String text) {
        TextField pfad = Fx.knoten("textfieldPfad");
        Fx.run(() -> {
            pfad.setText(text);
            // A KEY_RELEASED event for the End key runs the field's check without real typing.
            Event.fireEvent(pfad, new KeyEvent(KeyEvent.KEY_RELEASED, "", "", KeyCode.END, false, false, false, false));
        });
    }
}
