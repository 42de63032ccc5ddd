/*
 * Does nothing if the context is cancelled, has no sheet, or sheet.k.b() yields no snapshot;
 * otherwise it passes the snapshot to sheet.f.
 */
package app.sheet.task;

import androidx.appcompat.widget.wps.ss.control.Spreadsheet;

import snapshot.Snapshot;

public class RenderTask implements Runnable {
	public final SheetContext context;

	@Override
	public void run() {
		if (context.cancelled) return;
		Spreadsheet sheet = context.sheet;
		if (sheet == null) return;
		Snapshot s = sheet.k.b();
		if (s == null) return;
		// Exceptions thrown here are caught and dropped, so none escapes run.
		try {
			sheet.f(s);
		} catch (Exception e) {
		}
	}

	public RenderTask(SheetContext sc) {
		context = sc;
	}
}
