/*
 * JavaFX entry point: main hands over to launch, which calls start on the FX thread. start loads
 * the saved configuration, gives the stage to the Navigator and then opens formulare/Main in it.
 */
package zenroZo;

import app.bus.AppConfig;

import javafx.application.Application;
import javafx.stage.Stage;

import pedepe_helper.Navigator;

/**
 * Startklasse: liest die gespeicherte Konfiguration und zeigt den Startbildschirm.
 */
public class ZenroZo extends Application {

    @Override
    public void start(Stage primaryStage) {
        AppConfig.loadConfig();
        Navigator.getInstance().setStage(primaryStage);
        Navigator.getInstance().openForm("formulare/Main");
    }

    public static void main(String[] args) {
        launch(args);
    }
}
