/*
 * Listens for the language guide to close, then clears its shown flag and runs the given callback.
 */
package app.guide;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.view.GuideLayout;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class GuideCallback implements GuideLayout.OnDismissListener {
  public final Function0<Unit> callback;

  public GuideCallback(Function0<Unit> callback) {
    this.callback = callback;
  }

  @Override
  public void onGuideDismissed(GuideLayout guideLayout) {
    GuideHelper.langGuideShown = false;
    callback.invoke();
  }
}
