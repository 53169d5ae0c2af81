package app.minimap;

import javafx.application.Platform;

/**
 * Zeichnet die Map nach kurzer Wartezeit neu, sofern der Thread nicht vorher unterbrochen wird.
 */
public class RedrawThread extends Thread {

    @Override
    public void run() {
        try {
            // An interrupt during the 250 ms wait cancels the redraw entirely.
            Thread.sleep(250);
        } catch (InterruptedException ex) {
            return;
        }
        Platform.runLater(() -> {
            if (MinimapController.getInstance() != null) {
                MinimapController.getInstance().generateMap();
            }
        });
    }
}
