/*
 * Plays other players' bus movements on one background thread per bus marker, handing each step's
 * position and rotation to the FX thread about every 10 ms. A concurrent map tracks the running
 * thread per marker, and a new animation for the same marker interrupts the old one. initialize
 * must run before getInstance returns anything but null.
 */
package app.minimap;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javafx.application.Platform;
import javafx.scene.layout.HBox;
import javafx.scene.transform.Rotate;

/**
 * Bewegt die Busse anderer Spieler flüssig über ihre Zwischenschritte.
 */
public class AnimationController {

    private static AnimationController instance;
    private final Map<HBox, Thread> animationen = new ConcurrentHashMap<>();

    public static void initialize() {
        instance = new AnimationController();
    }

    public static AnimationController getInstance() {
        return instance;
    }

    /**
     * Fährt die Schritte im Abstand von etwa 10 ms ab; eine neue Animation desselben Busses
     * ersetzt die laufende.
     */
    public void animate(final HBox bus, final List<PositionStep> schritte) {
        Thread thread = new Thread(() -> {
            try {
                for (PositionStep schritt : schritte) {
                    Platform.runLater(() -> {
                        bus.setLayoutX(schritt.getX());
                        bus.setLayoutY(schritt.getY());
                        // The pivot 16,16 is the centre of the 32 by 32 bus image label.
                        MapRenderer.getImageLabel(bus).getTransforms().setAll(new Rotate(schritt.getRotation(), 16, 16));
                    });
                    Thread.sleep(10);
                }
            } catch (InterruptedException ex) {
            } finally {
                // The two-argument remove drops the entry only if it still maps to this thread, so
                // an interrupted older thread cannot remove its replacement.
                animationen.remove(bus, Thread.currentThread());
            }
        });
        // The new thread is registered before it starts, so the replaced thread is interrupted at
        // once.
        Thread alt = animationen.put(bus, thread);
        if (alt != null) {
            alt.interrupt();
        }
        thread.start();
    }
}
