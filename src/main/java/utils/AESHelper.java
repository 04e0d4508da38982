package utils;

/**
 * Titles and texts pass through decrypt on their way from the database. The app's own content
 * stays hidden from a reader here: this is no working decoder. decrypt gives back the stored text
 * unchanged, and data, the key DBHelper.process makes from string data, is not used for decoding.
 */
public class AESHelper {

    public static String data;

    public static String decrypt(String text) {
        return text;
    }
}
