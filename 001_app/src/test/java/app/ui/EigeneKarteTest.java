/*
 * Lays out a game in a temporary folder, starts the monitors and waits until they have read its
 * two maps. It then opens the custom-map form, chooses Testdorf, presses the editor button and
 * then start, and waits for the main menu. Finally it checks that options.cfg is unchanged byte
 * for byte and that the four Testdorf tiles now exist under res.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import app.bus.AppConfig;
import game.GameStandIn;
import javafx.scene.control.Button;
import javafx.scene.control.ChoiceBox;
import model.AppInit;
import pedepe_helper.Navigator;
import testhilfe.Fx;

/** Eigene Minimap hinter der Lizenz: die Monitore laufen wie nach dem aktivierten Weg, ihr Start liest die Karten des Spiels. */
class EigeneKarteTest {

    @Test
    void karteWaehlenUndStartLegtDieKachelnAn(@TempDir Path spiel) throws Exception {
        Path programm = Fx.leererProgrammordner();
        Fx.start();
        GameStandIn.layOut(spiel);
        // Read before any button is pressed, so the final comparison shows that neither button
        // rewrote the file.
        String optionen = Files.readString(spiel.resolve("options.cfg"));
        AppConfig.setGamePath(spiel.toString());
        Fx.monitoreStarten();
        // The map list fills asynchronously from the monitors' start, so the form is opened only
        // once it holds two maps.
        Fx.warte(() -> AppInit.getInstance().getMaps().size() == 2, 5000, "die Karten des Spiels");

        Fx.oeffne("formulare/EigeneKarte");
        ChoiceBox<String> karte = Fx.knoten("choiceboxKarte");
        Button editor = Fx.knoten("buttonOMSIEditor");
        Button start = Fx.knoten("buttonWeiter");
        assertEquals(List.of("Leerfeld", "Testdorf"), Fx.call(() -> List.copyOf(karte.getItems())));
        // All three actions run in one FX call, so start fires straight after the editor button
        // without waiting for it.
        Fx.run(() -> {
            karte.getSelectionModel().select("Testdorf");
            editor.fire();
            start.fire();
        });
        Fx.warte(() -> Navigator.getInstance().getStage().getScene().lookup("#listeDeineKarten") != null, 15000, "das Hauptmenü");
        assertEquals(optionen, Files.readString(spiel.resolve("options.cfg")));
        // try-with-resources closes the directory stream; sorting makes the listing order
        // irrelevant.
        try (Stream<Path> kacheln = Files.list(programm.resolve("res/Testdorf"))) {
            assertEquals(List.of("tile_0_0.map.roadmap.png", "tile_0_1.map.roadmap.png", "tile_1_0.map.roadmap.png", "tile_1_1.map.roadmap.png"),
                    kacheln.map(p -> p.getFileName().toString()).sorted().collect(Collectors.toList()));
        }
    }
}
