package app.minimap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import app.bus.AppConfig;
import app.bus.GameLogMonitor;
import app.bus.PositionUpdater;
import game.GameStandIn;
import javafx.geometry.Bounds;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.DialogPane;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.TabPane;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;
import pedepe_helper.AppPaths;
import pedepe_helper.Navigator;
import server.StandInServer;
import testhilfe.Fx;
import zenroZo.LocalizedTexts;

/** The main menu's "Karte anzeigen" with the game closed: the official Testdorf, a map without stops, a map not installed. */
class KarteAnzeigenTest {

    /**
     * The game folder is the sibling named "spiel" of the program root that AppPaths resolves, so
     * game and program sit side by side.
     */
    private static final Path SPIEL = Path.of(AppPaths.resolve("")).resolveSibling("spiel");
    private static Path programm;

    @BeforeAll
    static void programmUndSpiel() throws IOException {
        programm = Fx.leererProgrammordner();
        // was der Startbildschirm und der aktivierte Weg anlegen; eigene Karten: Leerfeld (ohne Haltestellen), Fremdkarte (nicht installiert)
        Files.createDirectories(programm.resolve("res/Leerfeld"));
        // Fremdkarte gets only a folder under res, which is what the class comment calls not
        // installed; Leerfeld is the map without stops.
        Files.createDirectories(programm.resolve("res/Fremdkarte"));
        Files.writeString(programm.resolve("minimap.cfg"), "100\n");
        Fx.start();
        Fx.server();
        // The game is laid out but never started, and AppConfig is pointed at it so the app reads
        // its maps from there.
        GameStandIn.layOut(SPIEL);
        AppConfig.setGamePath(SPIEL.toString());
    }

    @AfterAll
    static void ende() {
        StandInServer.stop();
    }

    @Test
    void offizielleKarteMitKachelnUndHaltestellen() {
        zeige("listeOffizielleKarten", "Testdorf");
        // Ready means the controller exists, its load has finished and there are six stop label
        // groups; a 20 s limit covers the first load of the map.
        Fx.warte(() -> MinimapController.getInstance() != null && MinimapController.getLoadFinished().get()
                && MapRenderer.labelGroups.size() == 6, 20000, "die Minimap von Testdorf");
        assertTrue(Files.exists(programm.resolve("res/Testdorf/1.txt")));
        // Keeps only images that have fully loaded without error, names each by its path after
        // "/res/" plus its x,y, and sorts, so the order of the pane's children does not matter.
        List<String> kacheln = Fx.call(() -> MapRenderer.getMapPane().getChildren().stream().filter(n -> n instanceof ImageView)
                .map(n -> (ImageView) n).filter(k -> k.getImage().getProgress() == 1 && !k.getImage().isError())
                .map(k -> k.getImage().getUrl().replaceFirst(".*/res/", "") + " " + k.getX() + "," + k.getY()).sorted().toList());
        // The tiles are 256 px apart, and the second index is drawn upward: tile_0_1 sits at y 0,
        // above tile_0_0 at y 256, while the first index moves right.
        assertEquals(List.of("Testdorf/tile_0_0.map.roadmap.png 0.0,256.0", "Testdorf/tile_0_1.map.roadmap.png 0.0,0.0",
                "Testdorf/tile_1_0.map.roadmap.png 256.0,256.0", "Testdorf/tile_1_1.map.roadmap.png 256.0,0.0"), kacheln);
        // Bounds.contains with bounds needs the label's whole box inside the viewport, both taken
        // in scene coordinates; polling allows for the view to scroll there.
        Fx.warte(() -> {
            Node ansicht = MapRenderer.scrollPane.lookup(".viewport");
            Bounds sichtbar = ansicht.localToScene(ansicht.getLayoutBounds());
            return MapRenderer.labelGroups.values().stream().flatMap(s -> s.stream())
                    .anyMatch(l -> sichtbar.contains(l.localToScene(l.getLayoutBounds())));
        }, 8000, "eine Haltestelle in der Ansicht");
    }

    @Test
    void eigeneKarteOhneHaltestellenOderNichtInstalliert() {
        // The error dialog must be closed with OK before the second map is tried, as zeige opens
        // the main menu again.
        zeige("listeDeineKarten", "Fremdkarte");
        DialogPane fehler = Fx.dialog(5000);
        assertEquals(LocalizedTexts.getMinimapUnavailableMessage(), fehler.getContentText());
        Fx.antworte(fehler, ButtonType.OK);

        zeige("listeDeineKarten", "Leerfeld");
        // The conversion form is recognised by its heading label's text rather than by a node id.
        Fx.warte(() -> {
            Node ueberschrift = Navigator.getInstance().getStage().getScene().lookup("#labelUeberschrift");
            return ueberschrift instanceof Label && LocalizedTexts.getConvertMapIntro().equals(((Label) ueberschrift).getText());
        }, 5000, "das Formular Konvertierung");
    }

    /** Opens the main menu as the activated path leaves it, chooses the map in the list and presses "Karte anzeigen". */
    private static void zeige(String liste, String karte) {
        // Reopening the menu on each call gives every map a fresh form; the two running flags are
        // set as the activated path leaves them.
        Fx.oeffne("formulare/Hauptmenue");
        GameLogMonitor.running.set(true);
        PositionUpdater.running.set(true);
        TabPane reiter = Fx.knoten("tabPane");
        Button knopf = Fx.knoten("buttonKarteAnzeigen");
        // Selects the second tab and enables the button directly, so the button does not depend on
        // its normal enabling logic.
        Fx.run(() -> {
            reiter.getSelectionModel().select(1);
            knopf.setDisable(false);
        });
        ListView<Node> karten = Fx.knoten(liste);
        // The list fills asynchronously, so the entry is awaited before it is selected; a missing
        // entry fails the wait after 5 s.
        Fx.warte(() -> karten.getItems().stream().anyMatch(n -> karte.equals(name(n))), 5000, karte + " in der Liste");
        Fx.run(() -> karten.getSelectionModel().select(karten.getItems().stream().filter(n -> karte.equals(name(n))).findFirst().get()));
        Fx.run(knopf::fire);
    }

    private static String name(Node eintrag) {
        // An entry is either a Label or an HBox whose first child is the Label holding the map
        // name; any other shape throws ClassCastException.
        return ((Label) (eintrag instanceof HBox ? ((HBox) eintrag).getChildren().get(0) : eintrag)).getText();
    }
}
