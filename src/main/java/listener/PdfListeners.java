package listener;

/**
 * The listeners a PDF view reports to; each may be null.
 */
public class PdfListeners {
    public LoadCompleteListener loadCompleteListener;
    public LoadErrorListener loadErrorListener;
    public PageChangeListener pageChangeListener;
    public ErrorListener errorListener;
    public RenderListener renderListener;
}
