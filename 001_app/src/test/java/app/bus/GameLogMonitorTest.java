/*
 * Checks that GameLogMonitor.readGameDate takes the game date from logfile.txt in the game folder
 * and stores it in GamePaths. The Date field is read as year.MMdd and the Time field as HHmmss.
 */
package app.bus;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import game.GameStandIn;
import model.GamePaths;
import testhilfe.Fx;

class GameLogMonitorTest {

    @Test
    void spieldatumAusDemLog(@TempDir Path spiel) throws IOException {
        Fx.leererProgrammordner();
        GameStandIn.layOut(spiel);
        // The log has two Date lines, and the expected value matches the second. So the last Date
        // line counts, and the line after it carries no date.
        Files.writeString(spiel.resolve("logfile.txt"), "09:00:00 - - Information: OMSI 2 Logfile\r\n"
                + "09:00:00 - - Information: Load maps\\Testdorf\\global.cfg\r\n"
                + "09:00:01 - - Information: Date: 2024.0615, Time: 143000\r\n"
                + "09:00:11 - - Information: Date: 2024.0615, Time: 143010\r\n"
                + "09:00:12 - - Information: Bus gestartet\r\n");
        // The game path set here is the folder that holds this logfile.txt.
        AppConfig.setGamePath(spiel.toString());

        GameLogMonitor.readGameDate();
        assertEquals("2024-06-15 14:30:10", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(GamePaths.getInstance().getGameDate()));
    }
}
