/*
 * Presses the editor button of the own-map form twice and checks what it prepares and starts in
 * the game folder and program folder. It checks that options.cfg gains one [loadAllTiles] block,
 * that lasttn.osn is deleted, that Omsi.lnk points at the game executable and that rundll32.log
 * records one start per press. The back arrow then restores options.cfg, and the button is enabled
 * again, each change of its disabled state made on the FX thread.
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
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import testhilfe.Fx;

class MapSetupControllerTest {

    @Test
    void ladeOptionSetzenUndEntfernen(@TempDir Path spiel) throws IOException {
        Path programm = Fx.leererProgrammordner();
        Fx.start();
        GameStandIn.layOut(spiel);
        Path optionen = spiel.resolve("options.cfg");
        String vorher = Files.readString(optionen);
        // Created so that its deletion by the button can be checked.
        Files.createFile(spiel.resolve("lasttn.osn"));
        AppConfig.setGamePath(spiel.toString());

        Button editor = null;
        List<Boolean> fxThread = null;
        // Two presses, each on a freshly opened form, still leave only one appended block:
        // "[loadAllTiles]" followed by an empty line.
        for (int i = 0; i < 2; i++) {
            Fx.oeffne("formulare/EigeneKarte");
            editor = Fx.knoten("buttonOMSIEditor");
            fxThread = Fx.aufFxThread(editor.disableProperty());
            Fx.run(editor::fire);
            // The button disables itself as soon as it is pressed.
            assertTrue(editor.isDisabled());
        }
        assertEquals(vorher + "[loadAllTiles]\n\n", Files.readString(optionen));
        assertFalse(Files.exists(spiel.resolve("lasttn.osn")));
        assertEquals(spiel + "/Omsi.exe\n", Files.readString(programm.resolve("Omsi.lnk")));
        String start = "open: " + spiel + "/Omsi.exe -editor\n";
        // One "open" line with the -editor argument per press, so the log must hold it twice.
        Fx.warte(() -> (start + start).equals(leise(programm.resolve("rundll32.log"))), 5000, "rundll32");

        Node pfeil = Fx.knoten("zurueckPfeil");
        // A primary-button click event with one click, fired directly at the arrow.
        Fx.run(() -> Event.fireEvent(pfeil, new MouseEvent(MouseEvent.MOUSE_CLICKED, 0, 0, 0, 0,
                MouseButton.PRIMARY, 1, false, false, false, false, true, false, false, true, false, false, null)));
        Fx.warte(() -> vorher.equals(leise(optionen)), 5000, "options.cfg ohne [loadAllTiles]");
        // nach 20 Sekunden gibt der Knopf sich auf dem FX-Thread wieder frei
        Button knopf = editor;
        Fx.warte(() -> !knopf.isDisabled(), 25000, "den Editor-Knopf wieder frei");
        // Only the listener of the last opened button is checked: its disable and its re-enable.
        assertEquals(List.of(true, true), fxThread);
    }

    /**
     * Returns an empty string while the file is missing or unreadable, so a poll keeps waiting
     * instead of failing.
     */
    private static String leise(Path datei) {
        try {
            return Files.readString(datei);
        } catch (IOException e) {
            return "";
        }
    }
}
