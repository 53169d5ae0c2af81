package app.bus;

import pedepe_helper.FileUtil;

/**
 * checks user input
 */
public class InputValidator {

    /**
     * @return true, wenn der Ordner (mit oder ohne abschließenden Backslash) die Omsi.exe enthält
     */
    public static boolean isGameFolder(String pfad) {
        // Appending the separator lets callers pass the folder with or without a trailing
        // backslash; the check is only whether Omsi.exe exists there.
        if (!pfad.endsWith("\\")) {
            pfad += "\\";
        }
        return FileUtil.fileExists(pfad + "Omsi.exe");
    }
}
