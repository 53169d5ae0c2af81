/*
 * Warns the user when the selected map has no minimap resources.
 */
package app.minimap;

import app.bus.UiTexts;

import model.GamePaths;

import pedepe_helper.AppPaths;
import pedepe_helper.Dialogs;
import pedepe_helper.FileUtil;

/**
 * Prüft, ob es zur aktuellen Karte eine Minimap gibt.
 */
public class StartupChecker {

    public static void check() {
        String karte = GamePaths.getInstance().getMapFolder();
        // Looks for the folder res\<map> in the program folder, where MapRenderer.prepare loads
        // the tile images from.
        if (!FileUtil.fileExists(AppPaths.resolve("res\\" + karte))) {
            Dialogs.showWarning(UiTexts.getErrorText(), UiTexts.getIncompatibleMapText(karte), UiTexts.getAddToMenuHintText());
        }
    }
}
