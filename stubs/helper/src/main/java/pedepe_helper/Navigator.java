// Stand-in of pedepe_helper's navigation: the main stage, forms loaded from /<name>.fxml, extra stages, images from /images/<name>.png.
package pedepe_helper;

import java.io.IOException;
import java.io.UncheckedIOException;
import javafx.fxml.FXMLLoader;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.paint.Color;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

/**
 * One shared instance holds the main stage; openForm saves its current scene before swapping in a
 * form, so goBack restores just one step there, while goBack closes other windows. openStage
 * builds stages without showing them; createStage does the same.
 */
public class Navigator {
    private static final Navigator instance = new Navigator();
    private Stage stage;
    private Scene previousForm;

    public static Navigator getInstance() {
        return instance;
    }

    public Stage getStage() {
        return stage;
    }

    public void setStage(Stage stage) {
        this.stage = stage;
    }

    public void openForm(String name) {
        previousForm = stage.getScene();
        stage.setScene(new Scene(load(name)));
        stage.show();
    }

    public void goBack(Node form) {
        if (form.getScene().getWindow() != stage) {
            ((Stage) form.getScene().getWindow()).close();
        } else {
            stage.setScene(previousForm);
        }
    }

    public Stage openStage(String name, boolean alwaysOnTop, StageStyle style) {
        Stage s = new Stage(style);
        Scene scene = new Scene(load(name));
        if (style == StageStyle.TRANSPARENT) {
            scene.setFill(Color.TRANSPARENT);
        }
        s.setScene(scene);
        s.setAlwaysOnTop(alwaysOnTop);
        return s;
    }

    public Stage openStage(String name, boolean alwaysOnTop, StageStyle style, double x, double y) {
        Stage s = openStage(name, alwaysOnTop, style);
        s.setX(x);
        s.setY(y);
        return s;
    }

    public Stage createStage(String name, boolean alwaysOnTop, StageStyle style) {
        return openStage(name, alwaysOnTop, style);
    }

    public void showStage(Stage s) {
        s.show();
    }

    public void setImage(ImageView view, String name, int width, int height) {
        view.setImage(image(name, width, height));
    }

    public void setImage(Label label, String name, int width, int height) {
        setIcon(label, name, width, height);
    }

    public void setIcon(Label label, String name, int width, int height) {
        label.setGraphic(new ImageView(image(name, width, height)));
    }

    private Image image(String name, int width, int height) {
        return new Image(Navigator.class.getResource("/images/" + name + ".png").toExternalForm(), width, height, false, true);
    }

    private Parent load(String name) {
        try {
            return FXMLLoader.load(Navigator.class.getResource("/" + name + ".fxml"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
