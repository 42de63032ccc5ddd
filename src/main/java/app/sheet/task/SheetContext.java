package app.sheet.task;

import androidx.appcompat.widget.wps.ss.control.Spreadsheet;

/**
 * What a sheet's background tasks share: the sheet they work on, the task to run, and whether they
 * were cancelled.
 */
public class SheetContext {
    public volatile boolean cancelled;
    public Spreadsheet sheet;
    public Runnable task;

    public Runnable getTask() {
        return task;
    }
}
