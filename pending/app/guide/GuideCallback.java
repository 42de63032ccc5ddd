package app.guide;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.view.GuideLayout;

import app.callback.Action;
import app.core.Unit;

/**
 * Language-guide dismiss listener. It clears the shown flag, then runs the callback.
 */
public final class GuideCallback implements GuideLayout.OnDismissListener {
  public final Action<Unit> callback;

  public GuideCallback(Action<Unit> callback) {
    this.callback = callback;
  }

  @Override
  public void onGuideDismissed(GuideLayout guideLayout) {
    GuideHelper.langGuideShown = false;
    callback.invoke();
  }
}
