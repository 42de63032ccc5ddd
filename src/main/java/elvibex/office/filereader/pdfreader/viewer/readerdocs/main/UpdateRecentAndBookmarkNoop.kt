package elvibex.office.filereader.pdfreader.viewer.readerdocs.main

/**
 * For places that need a no-argument callback but have no follow-up work.
 */
object UpdateRecentAndBookmarkNoop : () -> Unit {
  override fun invoke() {
    // default callback, nothing to do after the update
  }
}
