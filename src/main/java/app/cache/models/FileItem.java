package app.cache.models;

import java.io.File;

import common.FileTypes;
import helper.FileNameUtils;

/**
 * One file of the scan, as the lists show it. fileType is 1 pdf, 2 word, 3 excel, 4 ppt, 5 txt,
 * 6 image, 7 rtf and -1 for a type the app does not open. A time stamp of 0 means not bookmarked
 * or not opened. For a folder, fileLength holds the number of its entries.
 */
public final class FileItem {
    public int fileType;
    public long favoriteTimestamp;
    public long recentOpenTimestamp;
    public boolean isSelected;
    public long modifiedTimestamp;
    public String fileName = "";
    public String filePath = "";
    public long fileLength;

    public static FileItem fromFile(File file) {
        FileItem item = new FileItem();
        item.fileType = idFromName(file.getName());
        item.modifiedTimestamp = file.lastModified();
        item.fileName = file.getName();
        item.filePath = file.getPath();
        if (file.isDirectory()) {
            String[] names = file.list();
            item.fileLength = names == null ? 0 : names.length;
        } else {
            item.fileLength = file.length();
        }
        return item;
    }

    /**
     * The file type of a name by its extension, ignoring case; txt and rtf are checked before the
     * other word types.
     */
    public static int idFromName(String fileName) {
        String extension = FileNameUtils.getExtension(fileName).toLowerCase();
        if (FileTypes.PDF_EXTENSIONS.contains(extension)) return 1;
        if (extension.equals("txt")) return 5;
        if (extension.equals("rtf")) return 7;
        if (FileTypes.DOC_EXTENSIONS.contains(extension)) return 2;
        if (FileTypes.XLS_EXTENSIONS.contains(extension)) return 3;
        if (FileTypes.PPT_EXTENSIONS.contains(extension)) return 4;
        if (FileTypes.IMAGE_EXTENSIONS.contains(extension)) return 6;
        return -1;
    }

    public File toFile() {
        return new File(filePath);
    }

    public boolean isFile() {
        return toFile().isFile();
    }

    /**
     * True for the types the app opens and counts.
     */
    public boolean isAvailable() {
        return fileType >= 1 && fileType <= 7;
    }

    public boolean isFavorite() {
        return favoriteTimestamp > 0;
    }

    /**
     * Marks or unmarks the bookmark; a mark takes the current time.
     */
    public void setFavorite(boolean favorite) {
        favoriteTimestamp = favorite ? System.currentTimeMillis() : 0L;
    }
}
