package os.system;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pedepe_helper.AppPaths;
import pedepe_helper.FileUtil;

public class StopNameMatcher {

	/**
	 * Matches only lines that begin with "[userallowed]"; an empty list gives false.
	 */
	public static boolean hasUserAllowed(final List<String> inhalt) {
		for (int i = 0; i < inhalt.size(); i++) {
			if (inhalt.get(i).startsWith("[userallowed]")) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Ermittelt, ob die Datei unter dem Pfad eine Zeile mit [userallowed]
	 * enthält und somit Nutzerdateien erlaubt sind
	 * 
	 * @param pfad der Datei
	 * @return <code>true</code> wenn Nutzerdateien erlaubt sind
	 */
	public static boolean isUserAllowedFile(final String pfad) {
		final List<String> inhalt = FileUtil.readLines(pfad);
		return hasUserAllowed(inhalt);
	}

	/**
	 * Vergleicht zwei Haltestellennamen ohne großzügige Auslegung.
	 * 
	 * @param starthaltestelle 1. Haltestelle
	 * @param endhaltestelle 2. Haltestelle
	 * @return <code>true</code> wenn die Haltestellen übereinstimmen
	 */
	public static boolean areSameStop(final String starthaltestelle, final String endhaltestelle) {
		// The strict form: at least one part must match, and more than one if the names have
		// several parts.
		return areSameStopLenient(starthaltestelle, endhaltestelle, false);
	}

	/**
	 * Vergleicht zwei Haltestellennamen anhand ihrer Namensteile.
	 * 
	 * @param starthaltestelle
	 * @param endhaltestelle
	 * @param sehrGrosszuegig wenn <code>true</code>, reicht sonst schon ein
	 *                        übereinstimmender Namensteil
	 * @return <code>true</code> wenn die Haltestellen übereinstimmen
	 */
	public static boolean areSameStopLenient(String starthaltestelle, String endhaltestelle,
			final boolean sehrGrosszuegig) {
		// Es ist der gleiche String
		if (starthaltestelle.equals(endhaltestelle)) {
			return true;
		}

		// Liste wo alle Teile des Namens nach Trennzeichen gespeichert werden,
		// also z.B. "Schloss Kolonie" gibt "Schloss" und "Kolonie"
		final ArrayList<String> startHaltestellenTeile = new ArrayList<String>();

		final ArrayList<String> endHaltestellenTeile = new ArrayList<String>();
		int gemeinsamkeiten = 0;
		// Wie viele Teile der Namen matchen

		final ArrayList<Character> trennzeichenList = new ArrayList<>();

		trennzeichenList.add(' ');
		trennzeichenList.add('-');
		trennzeichenList.add('_');
		trennzeichenList.add(',');
		trennzeichenList.add('/');
		trennzeichenList.add('(');
		trennzeichenList.add(')');

		// Alle Trennzeichen durch das erste (Leerzeichen) ersetzen
		for (int i = 1; i < trennzeichenList.size(); i++) {
			starthaltestelle = starthaltestelle.replace(trennzeichenList.get(i), trennzeichenList.get(0));
			endhaltestelle = endhaltestelle.replace(trennzeichenList.get(i), trennzeichenList.get(0));
		}

		final char leerzeichen = trennzeichenList.get(0);
		// Runs of spaces are collapsed until no double space is left, so splitting never yields
		// empty parts between separators.
		while (starthaltestelle.indexOf(String.valueOf(leerzeichen) + String.valueOf(leerzeichen)) > -1) {
			starthaltestelle = starthaltestelle.replace(String.valueOf(leerzeichen) + String.valueOf(leerzeichen), String.valueOf(leerzeichen));
		}

		while (endhaltestelle.indexOf(String.valueOf(leerzeichen) + String.valueOf(leerzeichen)) > -1) {
			endhaltestelle = endhaltestelle.replace(String.valueOf(leerzeichen) + String.valueOf(leerzeichen), String.valueOf(leerzeichen));
		}

		starthaltestelle = starthaltestelle.toUpperCase();
		endhaltestelle = endhaltestelle.toUpperCase();

		boolean zahlBeginn = false;
		// Ob gerade eine Zahl gelesen wird

		// Nach einer Zahl einen Bindestrich einsetzen
		for (int i = 0; i < starthaltestelle.length(); i++) {

			if (Character.isDigit(starthaltestelle.charAt(i))) {
				zahlBeginn = true;
			} else if (zahlBeginn) {
				zahlBeginn = false;
				// Der Punkt einer Ordnungszahl ("1. Mai") wird durch den Bindestrich ersetzt
				starthaltestelle = starthaltestelle.substring(0, i) + "-" + starthaltestelle.substring(starthaltestelle.charAt(i) == '.' ? i + 1 : i);
			}

			// Nach einem Punkt ein Leerzeichen einsetzen, damit die Abkürzung mit ihrem Punkt ein Teil bleibt
			if (starthaltestelle.charAt(i) == '.' && i + 1 < starthaltestelle.length() && starthaltestelle.charAt(i + 1) != ' ') {
				starthaltestelle = starthaltestelle.substring(0, i + 1) + " " + starthaltestelle.substring(i + 1);
			}

		}

		zahlBeginn = false;

		for (int i = 0; i < endhaltestelle.length(); i++) {

			if (Character.isDigit(endhaltestelle.charAt(i))) {
				zahlBeginn = true;
			} else if (zahlBeginn) {
				zahlBeginn = false;
				endhaltestelle = endhaltestelle.substring(0, i) + "-" + endhaltestelle.substring(endhaltestelle.charAt(i) == '.' ? i + 1 : i);
			}

			if (endhaltestelle.charAt(i) == '.' && i + 1 < endhaltestelle.length() && endhaltestelle.charAt(i + 1) != ' ') {
				endhaltestelle = endhaltestelle.substring(0, i + 1) + " " + endhaltestelle.substring(i + 1);
			}
		}

		// Die ganzen Namen, bevor das Aufteilen sie kürzt
		final String startName = starthaltestelle;
		final String endName = endhaltestelle;

		int idx = 1;
		// Das erste Zeichen wird nicht auf Trennzeichen geprueft

		while (starthaltestelle.length() > 1 && idx < starthaltestelle.length()) {
			if (trennzeichenList.contains(starthaltestelle.charAt(idx))) {
				final String neuerTeil = starthaltestelle.substring(0, idx);
				if (!AppPaths.isBlank(neuerTeil)) {
					startHaltestellenTeile.add(neuerTeil);
				}
				starthaltestelle = starthaltestelle.substring(neuerTeil.length() + 1);
				idx = 1;
				continue;
			}
			idx++;
		}

		// Whatever remains after the last separator becomes the final part.
		if (starthaltestelle.length() > 0) {
			final String neuerTeil = starthaltestelle.substring(0, starthaltestelle.length());
			if (!AppPaths.isBlank(neuerTeil)) {
				startHaltestellenTeile.add(neuerTeil);
			}
		}

		idx = 1;
		while (endhaltestelle.length() > 1 && idx < endhaltestelle.length()) {
			if (trennzeichenList.contains(endhaltestelle.charAt(idx))) {
				final String neuerTeil = endhaltestelle.substring(0, idx);
				if (!AppPaths.isBlank(neuerTeil)) {
					endHaltestellenTeile.add(neuerTeil);
				}
				endhaltestelle = endhaltestelle.substring(neuerTeil.length() + 1);
				idx = 1;
				continue;
			}
			idx++;
		}

		if (endhaltestelle.length() > 0) {
			final String neuerTeil = endhaltestelle.substring(0, endhaltestelle.length());
			if (!AppPaths.isBlank(neuerTeil)) {
				endHaltestellenTeile.add(neuerTeil);
			}
		}

		// If both names have only one part, they are compared directly.
		if ((startHaltestellenTeile.size() == 1) && (endHaltestellenTeile.size() == 1)) {
			return stopPartMatches(startHaltestellenTeile.get(0), endHaltestellenTeile.get(0));
		}

		// Counts every pair of matching parts; one part can be counted more than once if it
		// matches several parts of the other name.
		for (int i = 0; i < startHaltestellenTeile.size(); i++) {
			for (int j = 0; j < endHaltestellenTeile.size(); j++) {
				if (stopPartMatches(startHaltestellenTeile.get(i), endHaltestellenTeile.get(j))) {
					gemeinsamkeiten++;
				}
			}
		}

		// Each side may have at most one part without a match. Example: "Hauptbahnhof Nord" and
		// "Hauptbahnhof" give 2 and 1 parts with 1 match, so 1 and 0 are left over and the result
		// is true.
		if ((startHaltestellenTeile.size() - gemeinsamkeiten < 2)
				&& (endHaltestellenTeile.size() - gemeinsamkeiten < 2)) {
			return true;
		}

		int zaehler = 0;
		for (int i = 0; i < startHaltestellenTeile.size(); i++) {
			if (endName.contains(startHaltestellenTeile.get(i))) {
				if (startHaltestellenTeile.size() > 1) {
					zaehler++;
				}
			}
		}

		// Only applies to names with at least three parts, of which all but one are found.
		if (zaehler >= startHaltestellenTeile.size() - 1 && startHaltestellenTeile.size() > 2) {
			return true;
		}

		zaehler = 0;
		for (int i = 0; i < endHaltestellenTeile.size(); i++) {
			if (startName.contains(endHaltestellenTeile.get(i))) {
				if (endHaltestellenTeile.get(i).length() > 1) {
					zaehler++;
				}
			}
		}

		boolean result = zaehler >= endHaltestellenTeile.size() - 1 && endHaltestellenTeile.size() > 2;

		// In lenient mode, a single matching part is enough.
		if (sehrGrosszuegig && !result) {
			result = (gemeinsamkeiten > 0);
		}
		return result;
	}

	/**
	 * Vergleicht zwei Namensteile von Haltestellen.
	 * 
	 * @param startHaltestelle
	 * @param endhaltestelle
	 * @return ob die beiden Namensteile als gleich gelten
	 */
	private static boolean stopPartMatches(String startHaltestelle, String endhaltestelle) {
		// Empty parts never match.
		if ((endhaltestelle.length() < 1) || (startHaltestelle.length() < 1)) {
			return false;
		}

		boolean result = false;

		final boolean gleich = startHaltestelle.equals(endhaltestelle);
		// A part that ends in '.' counts as an abbreviation and matches any part that begins with
		// the text before the dot.
		final boolean startAbgekuerzt = (startHaltestelle.charAt(startHaltestelle.length() - 1) == '.')
				&& (endhaltestelle.startsWith(startHaltestelle.substring(0, startHaltestelle.length() - 1)));
		final boolean endAbgekuerzt = (endhaltestelle.charAt(endhaltestelle.length() - 1) == '.')
				&& (startHaltestelle.startsWith(endhaltestelle.substring(0, endhaltestelle.length() - 1)));

		result = gleich || startAbgekuerzt || endAbgekuerzt;
		if (result) {
			return result;
		}

		final int laengenunterschied = Math.abs(startHaltestelle.length() - endhaltestelle.length());

		// Teile, die sich nur um ein angehaengtes Zeichen unterscheiden, gelten als gleich
		if (laengenunterschied == 1) {
			if ((endhaltestelle.startsWith(startHaltestelle) || startHaltestelle.startsWith(endhaltestelle))) {
				if (startHaltestelle.length() > 1 && endhaltestelle.length() > 1) {
					result = true;
				}
			}
		}
		return result;
	}

	/**
	 * Prüft, ob im Ordner ailists.cfg, global.cfg und TTData vorhanden sind
	 * 
	 * @param pfad
	 * @return
	 */
	public static boolean isBusFolder(String pfad) {
		// Paths are joined with a backslash, so pfad must not end with a separator.
		return FileUtil.fileExists(pfad + "\\ailists.cfg") && FileUtil.fileExists(pfad + "\\global.cfg")
				&& FileUtil.fileExists(pfad + "\\TTData");
	}

	public static List<File> listBusFiles(String pfad) {
		// Returns null instead of an empty list when the Texture or Model folder is missing, or
		// when no files with the "bus" extension are found.
		if (!(FileUtil.fileExists(pfad + "\\Texture") && FileUtil.fileExists(pfad + "\\Model"))) {
			return null;
		}
		// Nun Bus-Dateien erkennen
		List<File> busDateien = FileUtil.listFiles(pfad, false, "bus");

		if (busDateien.size() > 0) {
			return busDateien;
		}
		return null;
	}
}
