// Stand-in for the office engine's file reader (a renderer that is not rebuilt): on its own thread it
// reads a file's text with Apache POI (Word, Excel and PowerPoint files, old and new formats) or as
// plain text in the encoding it is given, cuts it into pages and hands them to the MainControl on the
// main looper, or tells it what went wrong.
package office;

import android.os.Handler;

import androidx.appcompat.widget.wps.system.MainControl;

import config.ViewerConfig;

import org.apache.poi.EncryptedDocumentException;
import org.apache.poi.UnsupportedFileFormatException;
import org.apache.poi.extractor.ExtractorFactory;
import org.apache.poi.extractor.POITextExtractor;
import org.apache.poi.sl.usermodel.Shape;
import org.apache.poi.sl.usermodel.ShapeContainer;
import org.apache.poi.sl.usermodel.Slide;
import org.apache.poi.sl.usermodel.SlideShow;
import org.apache.poi.sl.usermodel.SlideShowFactory;
import org.apache.poi.sl.usermodel.TextShape;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.util.DefaultTempFileCreationStrategy;
import org.apache.poi.util.TempFile;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class FileReaderThread extends Thread {
    /** A page holds this many lines of at most CHARS_PER_LINE characters. */
    static final int LINES_PER_PAGE = 30;
    static final int CHARS_PER_LINE = 50;

    private final MainControl control;
    private final Handler handler;
    private final String filePath;
    private final String encoding;

    /** A null encoding reads the file as the control's kind of office document. */
    public FileReaderThread(MainControl control, Handler handler, String filePath, String encoding) {
        this.control = control;
        this.handler = handler;
        this.filePath = filePath;
        this.encoding = encoding;
    }

    @Override
    public void run() {
        try {
            List<String> pages = readPages();
            handler.post(() -> control.onPagesRead(pages));
        } catch (OutOfMemoryError error) {
            handler.post(() -> control.onReadError(0, error));
        } catch (EncryptedDocumentException | UnsupportedFileFormatException | UnsupportedOperationException error) {
            handler.post(() -> control.onReadError(6, error));
        } catch (Throwable error) {
            handler.post(() -> control.onReadError(2, error));
        }
    }

    private List<String> readPages() throws Exception {
        File file = new File(filePath);
        if (encoding != null) {
            String text = new String(Files.readAllBytes(file.toPath()), Charset.forName(encoding));
            // A byte-order mark is no part of the text.
            return paginate(text.startsWith("\uFEFF") ? text.substring(1) : text, new ArrayList<>());
        }
        File tempDir = control.getTempDir();
        if (tempDir != null) {
            TempFile.setTempFileCreationStrategy(new DefaultTempFileCreationStrategy(tempDir));
        }
        switch (control.appType) {
            case 0:
                try (POITextExtractor extractor = ExtractorFactory.createExtractor(file)) {
                    return paginate(extractor.getText(), new ArrayList<>());
                }
            case 1:
                return readWorkbook(file);
            case 2:
                return readSlideShow(file);
            default:
                throw new UnsupportedOperationException("The engine does not read " + file.getName());
        }
    }

    /** Each sheet starts a page, headed by its name; a row's cells are parted by tabs. */
    private List<String> readWorkbook(File file) throws Exception {
        List<String> pages = new ArrayList<>();
        DataFormatter formatter = new DataFormatter();
        int rows = 0;
        try (Workbook workbook = WorkbookFactory.create(file, null, true)) {
            for (Sheet sheet : workbook) {
                StringBuilder text = new StringBuilder(sheet.getSheetName()).append('\n');
                for (Row row : sheet) {
                    if (++rows > ViewerConfig.readLimit) {
                        break;
                    }
                    StringBuilder line = new StringBuilder();
                    for (Cell cell : row) {
                        if (line.length() > 0) {
                            line.append('\t');
                        }
                        line.append(formatter.formatCellValue(cell));
                    }
                    text.append(line).append('\n');
                }
                paginate(text.toString(), pages);
            }
        }
        return pages;
    }

    /** One page a slide, with the text of its shapes. */
    private List<String> readSlideShow(File file) throws Exception {
        List<String> pages = new ArrayList<>();
        try (SlideShow<?, ?> slideShow = SlideShowFactory.create(file, null, true)) {
            for (Slide<?, ?> slide : slideShow.getSlides()) {
                if (pages.size() >= ViewerConfig.readLimit) {
                    break;
                }
                StringBuilder text = new StringBuilder();
                appendText(slide, text);
                pages.add(text.toString().trim());
            }
        }
        if (pages.isEmpty()) {
            pages.add("");
        }
        return pages;
    }

    private static void appendText(ShapeContainer<?, ?> shapes, StringBuilder text) {
        for (Shape<?, ?> shape : shapes) {
            if (shape instanceof TextShape) {
                text.append(((TextShape<?, ?>) shape).getText()).append('\n');
            } else if (shape instanceof ShapeContainer) {
                appendText((ShapeContainer<?, ?>) shape, text);
            }
        }
    }

    /**
     * Adds text to pages, LINES_PER_PAGE lines a page, a long line wrapped at CHARS_PER_LINE; at most
     * readLimit lines of the text are taken. Empty text still gives one page.
     */
    static List<String> paginate(String text, List<String> pages) {
        StringBuilder page = new StringBuilder();
        int linesOnPage = 0;
        String[] lines = text.replace("\r\n", "\n").replace('\r', '\n').split("\n", -1);
        int count = Math.min(lines.length, ViewerConfig.readLimit);
        for (int i = 0; i < count; i++) {
            String line = lines[i];
            int start = 0;
            do {
                int end = Math.min(line.length(), start + CHARS_PER_LINE);
                if (linesOnPage == LINES_PER_PAGE) {
                    pages.add(page.toString());
                    page.setLength(0);
                    linesOnPage = 0;
                }
                if (linesOnPage > 0) {
                    page.append('\n');
                }
                page.append(line, start, end);
                linesOnPage++;
                start = end;
            } while (start < line.length());
        }
        if (page.toString().trim().length() > 0 || pages.isEmpty()) {
            pages.add(page.toString());
        }
        return pages;
    }
}
