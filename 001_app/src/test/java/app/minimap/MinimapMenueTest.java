/*
 * Runs three ordered tests against one game and minimap that Fx.spielMitMinimap starts, and each
 * test depends on the state the previous one leaves. The first checks the show-stop dialog against
 * rotation and auto-scroll, the second switches window modes, sliders, online mode and logo, and
 * the third expects exactly those settings in minimap.cfg after the game stops, then restarts the
 * game and waits for them to return. The helpers look menu items up by id through nested menus in
 * whichever stage mainStage currently holds, and must run on the FX thread.
 */
package app.minimap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import app.bus.DisplaySettings;
import app.bus.NavigationSession;
import game.GameStandIn;
import javafx.application.Platform;
import javafx.geometry.Bounds;
import javafx.geometry.Rectangle2D;
import javafx.scene.Node;
import javafx.scene.control.ButtonType;
import javafx.scene.control.CheckMenuItem;
import javafx.scene.control.ComboBox;
import javafx.scene.control.CustomMenuItem;
import javafx.scene.control.DialogPane;
import javafx.scene.control.Menu;
import javafx.scene.control.MenuBar;
import javafx.scene.control.MenuItem;
import javafx.scene.control.Slider;
import javafx.scene.image.ImageView;
import javafx.stage.Screen;
import javafx.stage.Stage;
import javafx.stage.StageStyle;
import pedepe_helper.AppPaths;
import pedepe_helper.Navigator;
import server.StandInServer;
import testhilfe.Fx;

/** The minimap's menu over the running game, and minimap.cfg written when the minimap closes and restored when it opens again. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class MinimapMenueTest {

    private static Path programm;
    /**
     * Replaced by a new game in the third test, so ende stops whichever game is current.
     */
    private static GameStandIn spiel;

    @BeforeAll
    static void spielUndProgrammLaufen() throws IOException, InterruptedException {
        spiel = Fx.spielMitMinimap(100);
        programm = Path.of(AppPaths.resolve(""));
        // ein kleines Fenster, wie vom Benutzer aufgezogen, damit die Karte darin scrollt
        Fx.run(() -> MinimapController.mainStage.setWidth(250));
        // The 250 × 250 size is what the third test later finds written as width and height.
        Fx.run(() -> MinimapController.mainStage.setHeight(250));
        // das Menü wirkt erst eine Sekunde nach dem Öffnen
        Thread.sleep(1500);
    }

    @AfterAll
    static void ende() {
        spiel.stop();
        StandInServer.stop();
    }

    @Test
    @Order(1)
    void haltestelleZeigenRotationUndAutoScroll() throws InterruptedException {
        // An empty id selects the player's own bus, and sichtbar returns false while no bus is
        // drawn, so the wait just retries.
        Fx.warte(() -> sichtbar(MapRenderer.findBus("")), 5000, "der eigene Bus in der gedrehten Ansicht");
        // Queued with runLater instead of Fx.run because the click opens a dialog that the test
        // thread must then find and answer.
        Platform.runLater(() -> klick("menuItemZeigeHaltestelle"));
        Fx.antworte(Fx.dialog(5000), ButtonType.CANCEL);
        // Cancelling the dialog has to leave rotation and auto-scroll both on.
        assertTrue(Fx.call(() -> DisplaySettings.isRotationEnabled() && ((CheckMenuItem) eintrag("menuItemAutoScroll")).isSelected()));

        Platform.runLater(() -> klick("menuItemZeigeHaltestelle"));
        DialogPane dialog = Fx.dialog(5000);
        // Choosing a stop and confirming turns rotation and auto-scroll off, removes every
        // transform from the map pane and brings all labels of that stop into view.
        Fx.run(() -> ((ComboBox<String>) dialog.lookup(".combo-box")).getSelectionModel().select("Hauptstr. Ecke Markt"));
        Fx.antworte(dialog, ButtonType.OK);
        Fx.warte(() -> !DisplaySettings.isRotationEnabled() && !((CheckMenuItem) eintrag("menuItemAutoScroll")).isSelected()
                && MapRenderer.getMapPane().getTransforms().isEmpty() && MapRenderer.labelGroups.get("Hauptstr. Ecke Markt").stream()
                .allMatch(MinimapMenueTest::sichtbar), 5000, "die Haltestelle in der ungedrehten Ansicht");

        // A single click on rotation switches auto-scroll back on together with it.
        Fx.run(() -> klick("menuItemRotation"));
        assertTrue(Fx.call(() -> DisplaySettings.isRotationEnabled() && ((CheckMenuItem) eintrag("menuItemAutoScroll")).isSelected()));
        // Three checks 700 ms apart, each allowing up to a second, show that the view keeps
        // following the moving bus rather than finding it only once.
        for (int i = 0; i < 3; i++) {
            Thread.sleep(700);
            Fx.warte(() -> sichtbar(MapRenderer.findBus("")), 1000, "der eigene Bus in der gedrehten Ansicht");
        }
    }

    @Test
    @Order(2)
    void einstellungenImMenue() throws InterruptedException {
        // Switching to its own window creates a new controller, so the old instance is kept to
        // tell the two apart.
        MinimapController vorher = MinimapController.getInstance();
        Fx.run(() -> klick("menuItemEigenesFenster"));
        Fx.warte(() -> MinimapController.mainStage.getStyle() == StageStyle.DECORATED && MinimapController.mainStage.isShowing()
                && MinimapController.getInstance() != vorher, 5000, "die Minimap im eigenen Fenster");
        // Waits for the newly opened window, for the same reason as the pause in setup.
        Thread.sleep(1500);
        // Going back to the overlay replaces the Stage object, so the old one is kept to check
        // that it is hidden.
        Stage eigenesFenster = MinimapController.mainStage;
        Fx.run(() -> klick("menuItemGroesseAendern"));
        Fx.warte(() -> MinimapController.mainStage != eigenesFenster && MinimapController.mainStage.getStyle() == StageStyle.TRANSPARENT
                && MinimapController.mainStage.isShowing() && !eigenesFenster.isShowing(), 5000, "die Minimap als Overlay");
        Thread.sleep(1500);

        // A transparency slider value of 50 gives form opacity 0.5, the value /100.
        Fx.run(() -> regler("transparentSlider").setValue(50));
        assertEquals(0.5, Fx.call(() -> MinimapController.getInstance().getForm().getOpacity()));
        // A refresh slider value of 150 is stored as refresh rate 50; the third test sees 150 on
        // the slider again after a restore.
        Fx.run(() -> regler("aktualisierungsrateSlider").setValue(150));
        assertEquals(50, DisplaySettings.getRefreshRate());

        // klick flips the check item before each fire, and after these two clicks online mode must
        // be off.
        Fx.run(() -> klick("menuItemOnlineModus"));
        Fx.run(() -> klick("menuItemOnlineModus"));
        assertFalse(DisplaySettings.isOnlineMode());
        // Waits for a send that may still be in flight, then takes a snapshot and compares it with
        // one taken 1.5 s later.
        Thread.sleep(500);
        float[] offline = ownPositionAtServer();
        Thread.sleep(1500);
        assertTrue(Arrays.equals(offline, ownPositionAtServer()), "offline geht keine Position an den Server");
        // A third click turns online mode on again, and a changed position must reach the server
        // within 3 s.
        Fx.run(() -> klick("menuItemOnlineModus"));
        Fx.warte(() -> !Arrays.equals(offline, ownPositionAtServer()), 3000, "online wieder Positionen am Server");

        Fx.run(() -> klick("menuItemEigenesLogo"));
        // The bus label's graphic is an ImageView, and with the logo on its image URL ends with
        // /images/AOD32.png.
        Fx.warte(() -> MapRenderer.findBus("") != null && ((ImageView) MapRenderer.getImageLabel(MapRenderer.findBus("")).getGraphic())
                .getImage().getUrl().endsWith("/images/AOD32.png"), 5000, "das Betriebslogo am eigenen Bus");

        Fx.run(() -> klick("menuItemEinstellungenOeffnen"));
        Rectangle2D bildschirm = Screen.getPrimary().getBounds();
        Stage haupt = Navigator.getInstance().getStage();
        // The settings window must be centred horizontally on the primary screen; both sides are
        // rounded, so sub-pixel positions still match.
        assertEquals(Math.round(bildschirm.getWidth() / 2 - haupt.getWidth() / 2), Math.round(haupt.getX()));
    }

    @Test
    @Order(3)
    void minimapCfgBeimSchliessenGeschriebenUndBeimOeffnenWiederhergestellt() throws IOException {
        Fx.run(() -> {
            // This position is the one expected back in minimap.cfg and after the restore.
            MinimapController.mainStage.setX(200);
            MinimapController.mainStage.setY(100);
        });
        // Stopping the game closes the minimap, and closing is what writes minimap.cfg.
        spiel.stop();
        Fx.warte(() -> !MinimapController.mainStage.isShowing(), 12000, "die Minimap schließt mit dem Spiel");
        List<String> cfg = Files.readAllLines(programm.resolve("minimap.cfg"));
        // Width and height 250 come from setup, 0.5 from the transparency slider, 200 and 100 from
        // the position above, and 50 from the refresh slider.
        assertEquals(List.of("0", "250.0", "250.0", "0.5", "200.0", "100.0", "true", "50", "true"), cfg);

        // The new game is started in the sibling "spiel" folder; opening the main menu brings the
        // minimap back within 25 s.
        spiel = GameStandIn.start(programm.resolveSibling("spiel"), false);
        Fx.oeffne("formulare/Hauptmenue");
        Fx.warte(() -> MinimapController.mainStage.isShowing() && MinimapController.mainStage.getX() == 200
                && MinimapController.mainStage.getY() == 100 && MinimapController.getLoadFinished().get(), 25000, "die Minimap am alten Ort");
        // The restored values must come back on the controls themselves: sliders, both check items
        // and window width.
        Fx.warte(() -> regler("transparentSlider").getValue() == 50 && regler("aktualisierungsrateSlider").getValue() == 150
                && ((CheckMenuItem) eintrag("menuItemEigenesLogo")).isSelected() && ((CheckMenuItem) eintrag("menuItemRotation")).isSelected()
                && MinimapController.mainStage.getWidth() == 250, 5000, "die Einstellungen aus minimap.cfg");
    }

    private static float[] ownPositionAtServer() {
        // Synchronized on the shared port object, which other threads use as well, while its
        // player positions are read.
        synchronized (NavigationSession.getInstance().getNavigationOne()) {
            // Takes the first Testdorf entry with an empty id as tile, x and y, or an empty array
            // if there is none; Arrays.equals still works on that.
            return NavigationSession.getInstance().getNavigationOne().getSpielerpositionen("Testdorf").stream().filter(p -> p.getId().isEmpty())
                    .map(p -> new float[] {p.getKachel(), p.getX(), p.getY()}).findFirst().orElse(new float[0]);
        }
    }

    /** Whether the node is inside the minimap's visible part. */
    private static boolean sichtbar(Node n) {
        if (n == null) {
            return false;
        }
        Node ansicht = MapRenderer.scrollPane.lookup(".viewport");
        Bounds b = n.localToScene(n.getLayoutBounds());
        // Only the node's centre has to be inside the viewport, so a label cut at the edge still
        // counts.
        return ansicht.localToScene(ansicht.getLayoutBounds()).contains(b.getCenterX(), b.getCenterY());
    }

    /** A click on an item of the open minimap's menu, as its menu handles it (on the FX thread). */
    private static void klick(String id) {
        MenuItem e = eintrag(id);
        // fire alone does not change a CheckMenuItem's selection, so it is toggled first and the
        // handler then reads the new state.
        if (e instanceof CheckMenuItem) {
            ((CheckMenuItem) e).setSelected(!((CheckMenuItem) e).isSelected());
        }
        e.fire();
    }

    /** An item of the open minimap's menu (on the FX thread). */
    private static MenuItem eintrag(String id) {
        // The menu bar is looked up anew in mainStage's scene each time, since window switches
        // replace the stage; an unknown id throws from get.
        return alle(((MenuBar) MinimapController.mainStage.getScene().lookup("#menuBar")).getMenus()).filter(e -> id.equals(e.getId()))
                .findFirst().get();
    }

    private static Slider regler(String id) {
        // Sliders are the content of CustomMenuItems, so they are matched by the id of that
        // content.
        return (Slider) alle(((MenuBar) MinimapController.mainStage.getScene().lookup("#menuBar")).getMenus())
                .filter(e -> e instanceof CustomMenuItem).map(e -> ((CustomMenuItem) e).getContent()).filter(n -> id.equals(n.getId()))
                .findFirst().get();
    }

    private static Stream<MenuItem> alle(List<? extends MenuItem> eintraege) {
        // Depth-first: each Menu comes before its own items, and sub-menus are searched
        // recursively.
        return eintraege.stream().flatMap(e -> e instanceof Menu ? Stream.concat(Stream.of(e), alle(((Menu) e).getItems())) : Stream.of(e));
    }
}
