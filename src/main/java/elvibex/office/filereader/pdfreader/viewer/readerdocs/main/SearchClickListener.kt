/*
 * Handles clicks on the home search icon: it logs the search click event, then starts the file
 * search activity through its launcher with arguments 0 and 2, ignoring the clicked view.
 */
package elvibex.office.filereader.pdfreader.viewer.readerdocs.main

import app.tracking.AnalyticsTracker
import elvibex.office.filereader.pdfreader.viewer.readerdocs.pages.FileSearchMyPDFActivity
import android.content.Context
import androidx.appcompat.widget.AppCompatImageView

class SearchClickListener(
  private val context: Context
) : (AppCompatImageView) -> Unit {
  override fun invoke(view: AppCompatImageView) {
    AnalyticsTracker.logEvent("home_search_click")
    FileSearchMyPDFActivity.Launcher.start(FileSearchMyPDFActivity.companion, context, 0, 2)
  }
}
