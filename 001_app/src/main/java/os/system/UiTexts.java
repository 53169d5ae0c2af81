/*
 * Supplies short interface texts in the language that GamePaths reports. "deu" selects German,
 * "cz" selects Czech for some of the texts, and every other code falls back to English. Each
 * method reads the language again on every call, so a language switch shows at the next lookup.
 */
package os.system;

import model.GamePaths;

public class UiTexts {

	/**
	 * This method has no Czech branch, so "cz" gets the English word here, as in the other two-way
	 * methods.
	 */
	public static String getRowWord() {
		if (GamePaths.getLanguage().equals("deu")) {
			return "Zeile";
		}
		return "Line";
	}
	
	/**
	 * Every branch returns the same colon followed by a space, so the result is the same for all
	 * languages.
	 */
	public static String getColon() {
		if (GamePaths.getLanguage().equals("deu")) {
			return ": ";
		} else if (GamePaths.getLanguage().equals("cz")) {
			return ": ";
		} else {
			return ": ";
		}
	}
	
	public static String getLineWord() {
		if (GamePaths.getLanguage().equals("deu")) {
			return "Linie";
		}
		return "Line";
	}
	
	public static String getCirculationWord() {
		if (GamePaths.getLanguage().equals("deu")) {
			return "Umlauf";
		}
		return "Circulation";
	}
	
	public static String getMinutesWord() {
		if (GamePaths.getLanguage().equals("deu")) {
			return "Minuten";
		} else if (GamePaths.getLanguage().equals("cz")) {
			return "minut";
		} else {
			return "minutes";
		}
	}
	
	public static String getBusStopsWord() {
		if (GamePaths.getLanguage().equals("deu")) {
			return "Haltestellen";
		} else if (GamePaths.getLanguage().equals("cz")) {
			return "Zast\u00e1vky";
		} else {
			return "Bus stops";
		}
	}
	
	public static String getHelpWord() {
		if (GamePaths.getLanguage().equals("deu")) {
			return "Hilfe";
		}
		return "Help";
	}
	
	public static String getMissingFileTitle() {
		if (GamePaths.getLanguage().equals("deu")) {
			return "Fehlende Datei";
		}
		return "Missing file";
	}
	
	public static String getMissingFileMessage() {
		if (GamePaths.getLanguage().equals("deu")) {
			return "Versuche bei fehlenden Dateien eine Neuinstallation des Busses. Wenn der Fehler trotzdem bestehen bleibt, wende dich an den Autor des Busses.";
		}
		return "Try a reinstall of the bus if files are missing. If the error remains, contact the author of the bus.";
	}

	public static String getHintWord() {
		if (GamePaths.getLanguage().equals("deu")) {
			return "Hinweis";
		} else if (GamePaths.getLanguage().equals("cz")) {
			return "Tip";
		} else {
			return "Hint";
		}
	}
}
