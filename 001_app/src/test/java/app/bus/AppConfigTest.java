/*
 * Checks that AppConfig writes its settings with saveConfig and restores them with loadConfig,
 * reading the values back through AppConfig and DisplaySettings. Both tests share one static
 * temporary folder, and Fx.leererProgrammordner runs once before them.
 */
package app.bus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.IOException;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import game.GameStandIn;
import javafx.scene.paint.Color;
import testhilfe.Fx;

class AppConfigTest {

    @TempDir
    static Path ordner;

    @BeforeAll
    static void leeren() throws IOException {
        Fx.leererProgrammordner();
    }

    @Test
    void speichernUndLaden() throws IOException {
        Path spiel = ordner.resolve("spiel");
        // GameStandIn.layOut makes this a game folder, so the saved path is one that loadConfig
        // accepts. The second test shows what happens when it is not.
        GameStandIn.layOut(spiel);
        AppConfig.setGamePath(spiel.toString());
        AppConfig.setLanguage("eng");
        AppConfig.setOnlineMode(false);
        AppConfig.setStartOmsi(false);
        AppConfig.setBackgroundColor(Color.rgb(10, 20, 30));
        AppConfig.setRouteColor(Color.BLUE);
        AppConfig.saveConfig();

        // Every setting is changed after saving, so each assertion below can pass only if
        // loadConfig read that setting back from the saved file.
        AppConfig.setGamePath(ordner.resolve("anders").toString());
        AppConfig.setLanguage("deu");
        AppConfig.setOnlineMode(true);
        AppConfig.setStartOmsi(true);
        AppConfig.setBackgroundColor(Color.WHITE);
        AppConfig.setRouteColor(Color.RED);
        AppConfig.loadConfig();

        // The loaded path has a backslash appended to the saved one, so a folder saved as
        // ...\spiel comes back as ...\spiel\.
        assertEquals(spiel + "\\", AppConfig.getGamePath());
        assertEquals("eng", AppConfig.getLanguage());
        assertFalse(AppConfig.isOnlineMode());
        assertFalse(DisplaySettings.isOnlineMode());
        assertFalse(AppConfig.isStartOmsi());
        assertEquals(Color.BLUE, AppConfig.getRouteColor());
        // Colours come out as lowercase #rrggbb. rgb(10, 20, 30) gives 0a, 14 and 1e, and BLUE
        // gives #0000ff.
        assertEquals("#0a141e", DisplaySettings.getBackgroundColorHex());
        assertEquals("#0000ff", DisplaySettings.getRouteColorHex());
    }

    @Test
    void pfadNurWennSpielordner() throws IOException {
        // GameStandIn never laid this folder out, so the saved path is not a game folder.
        AppConfig.setGamePath(ordner.resolve("kein Spiel").toString());
        AppConfig.saveConfig();
        Path spiel = ordner.resolve("spiel2");
        GameStandIn.layOut(spiel);
        AppConfig.setGamePath(spiel.toString());

        // loadConfig rejects the saved path and keeps spiel2, which was set after saving.
        AppConfig.loadConfig();
        assertEquals(spiel + "\\", AppConfig.getGamePath());
    }
}
