package testhilfe;

import static org.junit.jupiter.api.Assertions.fail;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.FutureTask;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javafx.application.Platform;
import javafx.beans.value.ObservableValue;
import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.DialogPane;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.stage.Stage;
import javafx.stage.Window;

import app.bus.AppConfig;
import app.bus.GameLogMonitor;
import app.bus.NavigationSession;
import app.bus.PositionUpdater;
import app.minimap.MapRenderer;
import game.GameStandIn;
import pedepe_helper.AppPaths;
import pedepe_helper.Navigator;
import server.StandInServer;

/**
 * Test support: the FX thread, the program folder (the working directory), forms and dialogs as a
 * user sees them.
 */
public final class Fx {

    /**
     * Guarded by the synchronized start, so Platform.startup runs only once.
     */
    private static boolean gestartet = false;

    private Fx() {
    }

    /** Starts JavaFX once and gives Navigator a main stage. */
    public static synchronized void start() {
        if (!gestartet) {
            // Platform.startup may be called only once per JVM; a second call throws.
            Platform.startup(() -> {
            });
            // Keeps the FX runtime alive when its last window closes, for example a dialog or the
            // data protection window.
            Platform.setImplicitExit(false);
            gestartet = true;
            // A Stage must be created on the FX thread.
            run(() -> Navigator.getInstance().setStage(new Stage()));
        }
    }

    /**
     * Runs the task on the FX thread and blocks until it finishes; any failure is rethrown
     * unchecked. Calling this from the FX thread itself would deadlock. A task that opens a dialog
     * does not return until the dialog closes, which is why such presses go through
     * Platform.runLater.
     */
    public static <T> T call(Callable<T> aufgabe) {
        FutureTask<T> task = new FutureTask<>(aufgabe);
        Platform.runLater(task);
        try {
            return task.get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static void run(Runnable aufgabe) {
        call(() -> {
            aufgabe.run();
            return null;
        });
    }

    /** Records for each change of the value whether it was made on the FX thread. */
    public static List<Boolean> aufFxThread(ObservableValue<?> wert) {
        List<Boolean> fxThread = new CopyOnWriteArrayList<>();
        run(() -> wert.addListener((o, alt, neu) -> fxThread.add(Platform.isFxApplicationThread())));
        return fxThread;
    }

    /** Waits until the condition holds, checked on the FX thread. */
    public static void warte(BooleanSupplier bedingung, long millis, String was) {
        long ende = System.currentTimeMillis() + millis;
        // The condition is always tested at least once, and the deadline is checked only after a
        // false result. Polling every 50 ms means one call to the FX thread per poll.
        while (!call(bedingung::getAsBoolean)) {
            if (System.currentTimeMillis() > ende) {
                fail("Gewartet auf: " + was);
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                fail(e);
            }
        }
    }

    /** Opens a form in the main stage as the program does and waits for it. */
    public static void oeffne(String form) {
        // Returns once openForm has returned on the FX thread.
        run(() -> Navigator.getInstance().openForm(form));
    }

    /** The node with that fx:id in the main stage. */
    @SuppressWarnings("unchecked")
    public static <T extends Node> T knoten(String fxId) {
        // Returns null when no node has that id; a wrong type fails in the caller at the cast.
        return call(() -> (T) Navigator.getInstance().getStage().getScene().lookup("#" + fxId));
    }

    /** Clicks the node with the primary button, as a user does. */
    public static void klicke(Node knoten) {
        // A single primary click at 0,0 with no modifier keys, marked as synthesized.
        run(() -> Event.fireEvent(knoten, new MouseEvent(MouseEvent.MOUSE_CLICKED, 0, 0, 0, 0, MouseButton.PRIMARY, 1,
                false, false, false, false, true, false, false, true, false, false, null)));
    }

    /** The open dialog (waits for it), or fails. */
    public static DialogPane dialog(long millis) {
        // The test thread waits, then looks again on the FX thread for the dialog it returns.
        warte(() -> offenerDialog() != null, millis, "einen Dialog");
        return call(Fx::offenerDialog);
    }

    /** Presses a button of the open dialog. */
    public static void antworte(DialogPane dialog, ButtonType knopf) {
        // lookupButton returns a Node, and the dialog's buttons are Buttons.
        run(() -> ((Button) dialog.lookupButton(knopf)).fire());
    }

    private static DialogPane offenerDialog() {
        for (Window w : Window.getWindows()) {
            // The first showing window whose root is a DialogPane. With several open, the order of
            // getWindows decides which one.
            if (w.isShowing() && w.getScene() != null && w.getScene().getRoot() instanceof DialogPane) {
                return (DialogPane) w.getScene().getRoot();
            }
        }
        return null;
    }

    /** Empties the program folder (the working directory of the tests). */
    public static Path leererProgrammordner() throws IOException {
        Path ordner = Path.of(AppPaths.resolve(""));
        try (Stream<Path> pfade = Files.walk(ordner)) {
            // Reverse order deletes children before their folders. The folder itself stays, and
            // files that cannot be deleted are skipped silently.
            pfade.sorted(Comparator.reverseOrder()).filter(p -> !p.equals(ordner)).forEach(p -> p.toFile().delete());
        }
        return ordner;
    }

    /** Starts the server stand-in on a free port and points the program's settings and session at it. */
    public static void server() throws IOException {
        server(0);
        // Initialized after the URLs are set, so the session uses the new port.
        NavigationSession.getInstance().initNavigation();
    }

    /**
     * Starts the server stand-in on that port (0: a free one), points the program's settings at it
     * and puts its texts in the program folder, as start.sh does.
     */
    public static int server(int port) throws IOException {
        // The server data lies three levels above the program folder.
        Path daten = Path.of(AppPaths.resolve("")).resolve("../../../stubs/server/data").normalize();
        try (Stream<Path> texte = Files.list(daten.resolve("texts"))) {
            for (Path text : texte.collect(Collectors.toList())) {
                // Existing copies are replaced, so a restart overwrites the texts again.
                Files.copy(text, Path.of(AppPaths.resolve(text.getFileName().toString())), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        // The port actually bound is used, which matters when 0 was asked for.
        port = StandInServer.start(port, daten);
        System.setProperty("zenrozo.navigation.wsdl", "http://127.0.0.1:" + port + "/NavigationOne?wsdl");
        System.setProperty("zenrozo.update.wsdl", "http://127.0.0.1:" + port + "/Update?wsdl");
        return port;
    }

    /** The monitors run as MainController.checkActivation's activated path and initialize leave them. */
    public static void monitoreStarten() {
        GameLogMonitor.running.set(true);
        PositionUpdater.running.set(true);
        GameLogMonitor.restart();
        GameLogMonitor.getInstance().start();
        PositionUpdater.restart();
        PositionUpdater.getInstance().start();
    }

    /**
     * The game stand-in runs in target/spiel, the main menu is open as MainController.checkActivation's activated path
     * leaves it: monitors running, minimap.cfg with the refresh rate it asks once. Returns once the minimap shows the own bus.
     */
    public static GameStandIn spielMitMinimap(int aktualisierungsrate) throws IOException {
        Path programm = leererProgrammordner();
        Files.createDirectory(programm.resolve("res"));
        // The first line of minimap.cfg holds the refresh rate.
        Files.writeString(programm.resolve("minimap.cfg"), aktualisierungsrate + "\n");
        start();
        server();
        // The game folder lies beside the program folder, under the name spiel.
        GameStandIn spiel = GameStandIn.start(programm.resolveSibling("spiel"), false);
        AppConfig.setGamePath(programm.resolveSibling("spiel").toString());
        oeffne("formulare/Hauptmenue");
        GameLogMonitor.running.set(true);
        PositionUpdater.running.set(true);
        warte(() -> MapRenderer.findBus("") != null, 30000, "die Minimap mit dem eigenen Bus");
        return spiel;
    }
}
