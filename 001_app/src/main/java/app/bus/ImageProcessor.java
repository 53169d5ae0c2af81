/*
 * Converts BMP map tiles in a folder to PNG, then recolours the PNG tiles so that pixels in chosen
 * colour ranges are overwritten with one fixed value, and reports progress on a JavaFX
 * ProgressIndicator. It also checks whether a named process appears in the Windows task list.
 * processTiles drives two passes: the first fills the indicator up to one third and the second
 * moves it from one third toward two thirds. Both passes put each image through renderToTile, and
 * the second pass uses isLightPixel and isGreyPixel to count matching neighbours before it decides
 * what happens to a pixel.
 */
package app.bus;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.application.Platform;
import javafx.scene.control.ProgressIndicator;

import javax.imageio.ImageIO;

import zenroZo.AppLogger;
import pedepe_helper.FileUtil;

/**
 * converts bmp to png adds transparency
 *
 */
public class ImageProcessor {

    /**
     * reads an image, draws it onto a 256x256 tile and writes it in the given format
     *
     * @param inputImagePath Input filename.
     * @param outputImagePath Output filename.
     * @throws IOException if an error occurs during writing
     */
    public static boolean convertBmpToPng(String inputImagePath,
            String outputImagePath, String formatName) throws IOException {
        // Both streams are opened before the read and closed even if reading or writing throws.
        try (FileInputStream inputStream = new FileInputStream(inputImagePath);
                FileOutputStream outputStream = new FileOutputStream(outputImagePath)) {

        // ImageIO.read picks a decoder by content, not by extension. The decoded image is copied
        // onto a 256x256 ARGB canvas, so a larger source is cut to its top-left 256x256 and a
        // smaller one leaves transparent margins.
        BufferedImage inputImage = renderToTile(ImageIO.read(inputStream));

        // Returns the result of ImageIO.write, which is false when no writer exists for
        // formatName. processTiles ignores this value.
        return ImageIO.write(inputImage, formatName, outputStream);
        }
    }

    /**
     * An IOException from any tile ends both passes at once and is logged, so every tile after it
     * stays unprocessed.
     */
    public static void processTiles(String ordnerpfad, final ProgressIndicator progressIndicator) {
        try {
            final List<File> bmpDateien = FileUtil.listFiles(ordnerpfad, true, "bmp", false);
            AtomicInteger zaehler = new AtomicInteger(0);
            for (File file : bmpDateien) {
                // Only files whose names start with tile_ are converted. Other BMP files are
                // skipped but still advance the progress below.
                if(!file.getName().startsWith("whole.roadmap") && file.getName().startsWith("tile_")) {
                    // The PNG is written next to the BMP with .png in place of .bmp, so
                    // tile_3_4.bmp becomes tile_3_4.png.
                    convertBmpToPng(file.getAbsolutePath(), file.getAbsolutePath().replace(".bmp", ".png"), "PNG");
                }
                // Progress updates are posted to the JavaFX thread, because this method runs off
                // that thread and must not touch the indicator directly.
                // The first phase fills at most one third of the indicator; with 30 files, each
                // file adds 1/30/3, about 0.011. Counted here, before the reset of the second phase.
                final double fortschritt = (double)zaehler.addAndGet(1) / bmpDateien.size() / 3;
                Platform.runLater(new Runnable() {
                    public void run() {
                        progressIndicator.setProgress(fortschritt);
                    }
                });
            }
            // The folder is listed again, so this pass sees the tiles just written as well as any
            // PNG files that were already there.
            List<File> pngDateien = FileUtil.listFiles(ordnerpfad, true, "png", false);
            final int alpha = 255;
            final int red = 0;
            final int green = 255;
            final int blue = 0;
            // Every pixel that matches one of the four colour ranges at the end of the inner loop
            // is overwritten with this single value.
            final int argb = alpha << 24 + red << 16 + green << 8 + blue;
            // Reset so the second pass counts from zero. From here on the counter is incremented
            // inside the posted runnables, on the JavaFX thread, and the indicator moves from one
            // third toward two thirds; with 30 files each step adds about 0.011.
            zaehler.set(0);
            for (final File file : pngDateien) {
                Platform.runLater(new Runnable() {
                    public void run() {                        
                        progressIndicator.setProgress(0.33333333 + ((double)zaehler.addAndGet(1) / pngDateien.size() / 3));
                    }
                });
                // Only tile_ files are recoloured; other files were still counted by the progress
                // update posted just above.
                if(!file.getName().startsWith("whole.roadmap") && file.getName().startsWith("tile_")) {
                    // getRGB is called with (x, y), while x runs to the height and y to the width; the
                    // square 256x256 tiles keep both loops inside the image.
                    BufferedImage image = ImageIO.read(file);
                    // Pixels are changed in place during the scan, so neighbours visited earlier
                    // (smaller x, or the same x and smaller y) may already hold the repainted grey
                    // 127. Both neighbour tests count that grey as a match.
                    for (int x = 0; x < image.getHeight(); x++) {
                        for (int y = 0; y < image.getWidth(); y++) {
                            int clr = image.getRGB(x, y);
                            Color color = new Color(clr, true);

                            // Near-white pixels, with every channel from 231 to 255, are tested
                            // first. If more than two of the eight neighbours are light by
                            // isLightPixel, the pixel becomes grey 127 and the remaining tests are
                            // skipped for it.
                            if(color.getRed() > 230 && color.getRed() < 256 &&
                                    color.getGreen() > 230 && color.getGreen() < 256 &&
                                    color.getBlue() > 230 && color.getBlue() < 256) {
                                try {
                                    int counter = 0;
                                    // A neighbour lookup that throws, as getRGB may for a point
                                    // outside the image, is ignored by its empty catch and not
                                    // counted. Edge pixels therefore have fewer neighbours that
                                    // can match; a corner pixel has only three.
                                    try {
                                        int clr2 = image.getRGB(x, y + 1);
                                        Color color2 = new Color(clr2, true);
                                        if(isLightPixel(color2)) {
                                            counter++;
                                        }
                                    } catch (Exception ex) {
                                    }
                                    try {
                                        int clr2 = image.getRGB(x, y - 1);
                                        Color color2 = new Color(clr2, true);
                                        if(isLightPixel(color2)) {
                                            counter++;
                                        }
                                    } catch (Exception ex) {                                        
                                    }
                                    try {
                                        int clr2 = image.getRGB(x + 1, y + 1);
                                        Color color2 = new Color(clr2, true);
                                        if(isLightPixel(color2)) {
                                            counter++;
                                        }
                                    } catch (Exception ex) {
                                    }
                                    try {
                                        int clr2 = image.getRGB(x + 1, y);
                                        Color color2 = new Color(clr2, true);
                                        if(isLightPixel(color2)) {
                                            counter++;
                                        }
                                    } catch (Exception ex) {
                                    }
                                    try {
                                        int clr2 = image.getRGB(x + 1, y - 1);
                                        Color color2 = new Color(clr2, true);
                                        if(isLightPixel(color2)) {
                                            counter++;
                                        }
                                    } catch (Exception ex) {
                                    }
                                    try {
                                        int clr2 = image.getRGB(x - 1, y + 1);
                                        Color color2 = new Color(clr2, true);
                                        if(isLightPixel(color2)) {
                                            counter++;
                                        }
                                    } catch (Exception ex) {
                                    }
                                    try {
                                        int clr2 = image.getRGB(x - 1, y);
                                        Color color2 = new Color(clr2, true);
                                        if(isLightPixel(color2)) {
                                            counter++;
                                        }
                                    } catch (Exception ex) {
                                    }
                                    try {
                                        int clr2 = image.getRGB(x - 1, y - 1);
                                        Color color2 = new Color(clr2, true);
                                        if(isLightPixel(color2)) {
                                            counter++;
                                        }
                                    } catch (Exception ex) {
                                    }
                                    // Three or more light neighbours, as inside a patch of white,
                                    // turn the pixel grey. With two or fewer it goes on to the
                                    // grey test and the colour ranges.
                                    if(counter > 2) {
                                        image.setRGB(x, y, new Color(127, 127, 127).getRGB());
                                        continue;
                                    }
                                } catch (Exception ex) {
                                    image.setRGB(x, y, new Color(127, 127, 127).getRGB());
                                    continue;
                                }
                            }
                            // Mid-grey pixels, with every channel from 151 to 189, are kept
                            // exactly as they are when more than three neighbours are grey by
                            // isGreyPixel, and they skip the range tests. With three or fewer grey
                            // neighbours they go on to the ranges.
                            if(color.getRed() > 150 && color.getRed() < 190 &&
                                    color.getGreen() > 150 && color.getGreen() < 190 &&
                                    color.getBlue() > 150 && color.getBlue() < 190) {
                                try {
                                    int counter = 0;
                                    try {
                                        int clr2 = image.getRGB(x, y + 1);
                                        Color color2 = new Color(clr2, true);
                                        if(isGreyPixel(color2)) {
                                            counter++;
                                        }
                                    } catch (Exception ex) {
                                    }
                                    try {
                                        int clr2 = image.getRGB(x, y - 1);
                                        Color color2 = new Color(clr2, true);
                                        if(isGreyPixel(color2)) {
                                            counter++;
                                        }
                                    } catch (Exception ex) {
                                    }
                                    try {
                                        int clr2 = image.getRGB(x + 1, y + 1);
                                        Color color2 = new Color(clr2, true);
                                        if(isGreyPixel(color2)) {
                                            counter++;
                                        }
                                    } catch (Exception ex) {
                                    }
                                    try {
                                        int clr2 = image.getRGB(x + 1, y);
                                        Color color2 = new Color(clr2, true);
                                        if(isGreyPixel(color2)) {
                                            counter++;
                                        }
                                    } catch (Exception ex) {
                                    }
                                    try {
                                        int clr2 = image.getRGB(x + 1, y - 1);
                                        Color color2 = new Color(clr2, true);
                                        if(isGreyPixel(color2)) {
                                            counter++;
                                        }
                                    } catch (Exception ex) {
                                    }
                                    try {
                                        int clr2 = image.getRGB(x - 1, y + 1);
                                        Color color2 = new Color(clr2, true);
                                        if(isGreyPixel(color2)) {
                                            counter++;
                                        }
                                    } catch (Exception ex) {
                                    }
                                    try {
                                        int clr2 = image.getRGB(x - 1, y);
                                        Color color2 = new Color(clr2, true);
                                        if(isGreyPixel(color2)) {
                                            counter++;
                                        }
                                    } catch (Exception ex) {
                                    }
                                    try {
                                        int clr2 = image.getRGB(x - 1, y - 1);
                                        Color color2 = new Color(clr2, true);
                                        if(isGreyPixel(color2)) {
                                            counter++;
                                        }
                                    } catch (Exception ex) {
                                    }
                                    if(counter > 3) {
                                        continue;
                                    }
                                } catch (Exception ex) {
                                    continue;
                                }
                            }
                            // The ranges are tried in order and the first match wins. For example,
                            // (200, 230, 210) falls in the first range and (100, 200, 150) in the
                            // second, and both are overwritten with argb.
                            if(color.getRed() > 170 && color.getRed() < 250 &&
                                    color.getGreen() > 200 && color.getGreen() < 256 &&
                                    color.getBlue() > 189 && color.getBlue() < 250) {
                                image.setRGB(x, y, argb);
                            } else if(color.getRed() > 74 && color.getRed() < 170 &&
                                    color.getGreen() > 149 && color.getGreen() < 255 &&
                                    color.getBlue() > 111 && color.getBlue() < 230) {
                                image.setRGB(x, y, argb);
                            } else if(color.getRed() > 185 && color.getRed() < 200 &&
                                    color.getGreen() > 250 && color.getGreen() < 256 &&
                                    color.getBlue() > 200 && color.getBlue() < 220) {
                                image.setRGB(x, y, argb);
                            } else if(color.getRed() < 1 && color.getBlue() < 1 && color.getGreen() < 1) {
                                image.setRGB(x, y, argb);
                            }
                        }
                    }
                    // The recoloured image is copied onto a fresh transparent canvas before it is
                    // written, so the output is always 256x256 ARGB.
                    BufferedImage transparent = renderToTile(image);

                    // For a path that contains no .bmp, the replace changes nothing, and the tile
                    // is written back over the file it was read from.
                    try (FileOutputStream outputStream = new FileOutputStream(file.getAbsolutePath().replace(".bmp", ".png"))) {
                        ImageIO.write(transparent, "png", outputStream);
                    }
                }
            }
        } catch (IOException ex) {
            // The message is logged as null. The indicator stays at whatever value the last posted
            // update set.
            Logger.getLogger(ImageProcessor.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Copies an image onto a new 256x256 TYPE_INT_ARGB canvas at the origin. Parts beyond 256 in
     * either direction are cut off, and areas the image does not cover stay fully transparent.
     */
    private static BufferedImage renderToTile(Image image) {
        //Create empty 256x256 ARGB image
        BufferedImage bufferedImage = new BufferedImage(256, 256, BufferedImage.TYPE_INT_ARGB);
        //Draw the image on to the buffered image
        Graphics2D g2 = bufferedImage.createGraphics();
        // A background colour with alpha 0 makes the clearRect below fill every pixel with full
        // transparency.
        g2.setBackground(new Color(0,0,0,0));
        g2.clearRect(0, 0, 256, 256);
        // Both callers pass a BufferedImage, which is already fully decoded, so no ImageObserver
        // is needed.
        g2.drawImage(image, 0, 0, null);
        g2.dispose();
        return bufferedImage;
    }

    /**
     * A neighbour counts as light when every channel is from 236 to 255, a slightly narrower band
     * than the 231 to 255 used for the centre pixel. It also counts when it is exactly grey 127,
     * the colour light pixels are repainted to.
     */
    private static boolean isLightPixel(Color color) {
        return (color.getRed() > 235 && color.getRed() < 256 &&
                color.getGreen() > 235 && color.getGreen() < 256 &&
                color.getBlue() > 235 && color.getBlue() < 256) ||
                (color.getRed() == 127 && color.getBlue() == 127 &&
                color.getGreen() == 127);
    }

    /**
     * A neighbour counts as grey when every channel is from 151 to 189, the same band as the
     * centre test, or when it is exactly grey 127.
     */
    private static boolean isGreyPixel(Color color) {
        return (color.getRed() > 150 && color.getRed() < 190 &&
                    color.getGreen() > 150 && color.getGreen() < 190 &&
                    color.getBlue() > 150 && color.getBlue() < 190) ||
                 (color.getRed() == 127 && color.getBlue() == 127 &&
                color.getGreen() == 127);
    }

    /**
     * Runs tasklist.exe from the system32 folder under the windir environment variable and reads
     * its whole output, joining the lines with no separator. It then reports whether name occurs
     * anywhere in that text, ignoring case, so "App.EXE" matches a listed app.exe. An IOException
     * is logged and gives false.
     */
    public static boolean isProcessRunning(String name) {
        try {
            String pidInfo = "";
            Process p = Runtime.getRuntime().exec(System.getenv("windir") + "\\system32\\"+"tasklist.exe");

            BufferedReader input =
                    new BufferedReader(new InputStreamReader(p.getInputStream()));
            String line;
            while ((line = input.readLine()) != null) {
               pidInfo+=line;
            }
            input.close();
            AppLogger.getInstance().log("Prozess geöffnet: " + name + "   " + pidInfo.toLowerCase().contains(name.toLowerCase()));
            return pidInfo.toLowerCase().contains(name.toLowerCase());
        } catch (IOException ex) {
            Logger.getLogger(ImageProcessor.class.getName()).log(Level.SEVERE, null, ex);
        }
        return false;
    }
}
