/*
 * Keeps four string lists of ignored maps, lines, buses and bus models, each loaded once from its
 * own cfg file under AppPaths when the single shared instance is created. Callers reach it through
 * getInstance, add, remove and query entries in memory, and must call save to write the lists back
 * to the same files. Line and model entries are composite keys: a map or bus name, the separator
 * "#-#-", then the line or model name.
 */
package os.system;

import java.util.List;

import pedepe_helper.AppPaths;
import pedepe_helper.FileUtil;

/**
 * In dieser Klasse sind alle Listen für die Ignorier-Funktionen enthalten
 * und werden dort auch gespeichert.
 * @see pedepe_helper.FileUtil#writeLines(List, String) 
 */
public class IgnoreLists {

	/**
	 * Built eagerly during class initialization, so all four files are read the first time the
	 * class is used.
	 */
	private static final IgnoreLists instance = new IgnoreLists();
	
	private final List<String> mapIgnores = FileUtil.readLines(AppPaths.resolve("mapIgnoreList.cfg"));
	private final List<String> lineIgnores = FileUtil.readLines(AppPaths.resolve("linienIgnoreList.cfg"));
	private final List<String> busIgnores = FileUtil.readLines(AppPaths.resolve("busIgnoreList.cfg"));
	private final List<String> modelIgnores = FileUtil.readLines(AppPaths.resolve("modelIgnoreList.cfg"));
	
	public static IgnoreLists getInstance() {
		return instance;
	}
	
	private IgnoreLists() {}
	
	public void addMapIgnore(final String entry) {
		if(!mapIgnores.contains(entry)) {
			mapIgnores.add(entry);
		}
	}
	
	/**
	 * Returns the held list itself, so changes the caller makes to it are also written by the next
	 * save.
	 */
	public List<String> getMapIgnores() {
		return mapIgnores;
	}
	
	public void removeMapIgnore(final String entry) {
		mapIgnores.remove(entry);
	}
	
	public boolean containsMapIgnore(final String entry) {
		return this.mapIgnores.contains(entry);
	}
	
	/**
	 * Entries are stored as map and line (without ".ttl") joined by "#-#-", e.g. "Mapname#-#-Line1";
	 * removeLinesOfMap and containsLineIgnore rely on this format.
	 */
	public void addLineIgnore(final String karte, final String linie) {
		// The duplicate check builds the key the same way containsLineIgnore does, so "L1.ttl" and
		// "L1" for one map count as a single entry.
		if(!containsLineIgnore(karte, linie)) {
			lineIgnores.add(karte + "#-#-" + linie.replace(".ttl", ""));
		}
	}
	
	public List<String> getLineIgnores() {
		return lineIgnores;
	}
	
	public void removeLineIgnore(final String entry) {
		lineIgnores.remove(entry);
	}
	
	public void removeLinesOfMap(String karte) {
		for (int i = 0; i < lineIgnores.size(); i++) {
			// Matching the name plus separator keeps map "A" from removing entries of map "AB".
			// After a removal, i is stepped back so the element that slid into slot i is checked
			// too, e.g. ["A#-#-1","A#-#-2"] loses both.
			if(lineIgnores.get(i).startsWith(karte + "#-#-")) {
				lineIgnores.remove(i--);
			}
		}
	}
	
	public boolean containsLineIgnore(final String map, String linie) {
		linie = linie.replace(".ttl", "");
		return lineIgnores.contains(map + "#-#-" + linie);
	}
	
	public void addBusIgnore(final String entry) {
		if(!busIgnores.contains(entry)) {
			busIgnores.add(entry);
		}
	}
	
	public List<String> getBusIgnores() {
		return busIgnores;
	}
	
	public void removeBusIgnore(final String entry) {
		busIgnores.remove(entry);
	}
	
	public boolean containsBusIgnore(final String entry) {
		return busIgnores.contains(entry);
	}
	
	public void addModelIgnore(final String bus, final String model) {
		if(!containsModelIgnore(bus, model)) {
			modelIgnores.add(bus + "#-#-" + model);
		}
	}
	
	public List<String> getModelIgnores() {
		return modelIgnores;
	}
	
	public void removeModelIgnore(final String entry) {
		modelIgnores.remove(entry);
	}
	
	public void removeModelsOfBus(String bus) {
		for (int i = 0; i < modelIgnores.size(); i++) {
			if(modelIgnores.get(i).startsWith(bus + "#-#-")) {
				modelIgnores.remove(i--);
			}
		}
	}
	
	public boolean containsModelIgnore(final String bus, final String model) {
		return this.modelIgnores.contains(bus + "#-#-" + model);
	}
	
	public void save() {
		FileUtil.writeLines(mapIgnores, AppPaths.resolve("mapIgnoreList.cfg"));
		FileUtil.writeLines(lineIgnores, AppPaths.resolve("linienIgnoreList.cfg"));
		FileUtil.writeLines(busIgnores, AppPaths.resolve("busIgnoreList.cfg"));
		FileUtil.writeLines(modelIgnores, AppPaths.resolve("modelIgnoreList.cfg"));
	}
}
