/*
 * Shows a small undecorated, always-on-top window with a loading text while the minimap loads.
 * start and finish both change the stage only inside Platform.runLater, so the field is only
 * touched on the FX thread.
 */
package app.minimap;

import app.bus.UiTexts;

import javafx.application.Platform;
import javafx.geometry.Insets;
import javafx.scene.Scene;
import javafx.scene.control.Label;
import javafx.scene.layout.StackPane;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

/**
 * Zeigt ein kleines Fenster an, solange die Minimap lädt.
 */
public class MapLoader {

    private static Stage stage = null;

    public static void start() {
        Platform.runLater(() -> {
            // A second start closes the earlier window, so only one stays open.
            if (stage != null) {
                stage.close();
            }
            StackPane pane = new StackPane(new Label(UiTexts.getLoadingMinimapText()));
            pane.setPadding(new Insets(20));
            stage = new Stage(StageStyle.UNDECORATED);
            stage.setScene(new Scene(pane));
            stage.setAlwaysOnTop(true);
            stage.show();
        });
    }

    public static void finish() {
        Platform.runLater(() -> {
            if (stage != null) {
                stage.close();
                // Clearing the field makes a repeated finish do nothing.
                stage = null;
            }
        });
    }
}
