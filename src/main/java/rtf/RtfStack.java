package rtf;

/**
 * Stack of ParserSettings values; implementations decide what pop does when empty.
 */
public interface RtfStack {
    boolean isEmpty();

    void push(ParserSettings i);

    ParserSettings pop();

    void clear();
}
