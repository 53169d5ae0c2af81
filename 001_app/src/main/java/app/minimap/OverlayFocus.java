package app.minimap;

import java.awt.AWTException;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.event.InputEvent;

import zenroZo.AppLogger;

/**
 * Gibt den Fokus an das Spielfenster unter der transparenten Minimap zurück.
 */
public class OverlayFocus {

    public static void restore() {
        // Ein Klick knapp rechts über der oberen rechten Ecke der Minimap trifft das Spielfenster
        final float windowsScaling = Toolkit.getDefaultToolkit().getScreenResolution() / 96f;
        try {
            Robot robot = new Robot();
            // The pointer position is saved so it can be put back after the click; it is not
            // scaled.
            Point zeiger = MouseInfo.getPointerInfo().getLocation();
            robot.mouseMove(Math.round((float) (MinimapController.mainStage.getX() + MinimapController.mainStage.getWidth() + 5) * windowsScaling),
                    Math.round((float) (MinimapController.mainStage.getY() + 5) * windowsScaling));
            robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
            robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
            robot.mouseMove(zeiger.x, zeiger.y);
        } catch (AWTException ex) {
            AppLogger.getInstance().log("Fokus nicht zurückgegeben: " + ex.getLocalizedMessage());
        }
    }
}
