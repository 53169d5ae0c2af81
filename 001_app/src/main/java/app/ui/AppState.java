package app.ui;

/**
 * state shared between the forms
 */
public class AppState {

    /**
     * Version of the privacy statement from the update server; 0 or less skips the privacy check.
     */
    public static int privacyVersion;
}
