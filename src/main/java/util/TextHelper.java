package util;

public final class TextHelper {

    /**
     * The part of a file name after its last dot, or "" when it has none: "a.tar.gz" gives "gz".
     */
    public static String getFileType(String fileName) {
        int index = fileName.lastIndexOf('.');
        return index < 0 ? "" : fileName.substring(index + 1);
    }
}
