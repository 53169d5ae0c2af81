package zenroZo;

import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

import pedepe_helper.AppPaths;

/**
 * writes log lines with a time stamp to log.txt in the program folder and to the console
 */
public class AppLogger {

    private static final AppLogger instance = new AppLogger();

    private AppLogger() {
    }

    public static AppLogger getInstance() {
        return instance;
    }

    /**
     * Synchronized so lines from several threads neither interleave nor share the formatter.
     */
    public synchronized void log(String text) {
        String zeile = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + " " + text;
        System.out.println(zeile);
        // Opened in append mode for each line, so the file grows across runs and is always written
        // as UTF-8.
        try (FileWriter writer = new FileWriter(AppPaths.resolve("log.txt"), StandardCharsets.UTF_8, true)) {
            writer.write(zeile + System.lineSeparator());
        } catch (IOException e) {
        }
    }
}
