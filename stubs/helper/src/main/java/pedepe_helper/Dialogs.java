// Stand-in of pedepe_helper's dialogs: JavaFX dialogs shown on the FX thread; a call from another thread waits there for the answer.
package pedepe_helper;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import javafx.application.Platform;
import javafx.scene.control.Alert;
import javafx.scene.control.Alert.AlertType;
import javafx.scene.control.ButtonType;
import javafx.scene.control.ChoiceDialog;
import javafx.scene.control.Dialog;
import javafx.scene.control.TextInputDialog;
import javafx.stage.Stage;

public class Dialogs {
    public static void showError(String title, String header, String content) {
        showError(title, header, content, false);
    }

    public static void showError(String title, String header, String content, boolean alwaysOnTop) {
        show(AlertType.ERROR, title, header, content, alwaysOnTop, true);
    }

    public static void showAlert(String title, String header, String content, boolean alwaysOnTop) {
        showError(title, header, content, alwaysOnTop);
    }

    public static void showErrorDialog(String title, String header, String content, boolean alwaysOnTop) {
        showError(title, header, content, alwaysOnTop);
    }

    public static void showGenericError() {
        showError("Error", "An error has occurred.", "");
    }

    public static void showWarning(String title, String header, String content) {
        show(AlertType.WARNING, title, header, content, false, true);
    }

    public static void showMessage(String title, String header, String content) {
        showMessage(title, header, content, false, true);
    }

    public static void showMessage(String title, String header, String content, boolean alwaysOnTop, boolean waitForAnswer) {
        show(AlertType.INFORMATION, title, header, content, alwaysOnTop, waitForAnswer);
    }

    public static void showInfo(String title, String header, String content) {
        showMessage(title, header, content);
    }

    public static void showSuccess(String title, String header, String content) {
        showMessage(title, header, content);
    }

    public static boolean confirm(String title, String header, String content) {
        return show(AlertType.CONFIRMATION, title, header, content, false, true) == ButtonType.OK;
    }

    public static String showInput(String title, String header, String content) {
        return onFxThread(() -> {
            TextInputDialog d = new TextInputDialog();
            prepare(d, title, header, content);
            return d.showAndWait().orElse(null);
        });
    }

    public static String showChoice(String title, String header, String content, List<String> choices) {
        return onFxThread(() -> {
            ChoiceDialog<String> d = new ChoiceDialog<>(null, choices);
            prepare(d, title, header, content);
            return d.showAndWait().orElse(null);
        });
    }

    private static ButtonType show(AlertType type, String title, String header, String content, boolean alwaysOnTop, boolean waitForAnswer) {
        return onFxThread(() -> {
            Alert a = new Alert(type);
            prepare(a, title, header, content);
            ((Stage) a.getDialogPane().getScene().getWindow()).setAlwaysOnTop(alwaysOnTop);
            if (!waitForAnswer) {
                a.show();
                return null;
            }
            return a.showAndWait().orElse(null);
        });
    }

    private static void prepare(Dialog<?> d, String title, String header, String content) {
        d.setTitle(title);
        d.setHeaderText(header);
        d.setContentText(content);
    }

    private static <T> T onFxThread(Callable<T> dialog) {
        FutureTask<T> task = new FutureTask<>(dialog);
        if (Platform.isFxApplicationThread()) {
            task.run();
        } else {
            Platform.runLater(task);
        }
        try {
            return task.get();
        } catch (InterruptedException | ExecutionException e) {
            throw new IllegalStateException(e);
        }
    }
}
