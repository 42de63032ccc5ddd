package rtf;

import com.rtfparserkit.parser.standard.h_2;

/**
 * Stack of h_2 values; implementations decide what pop does when empty.
 */
public interface RtfStack {
    boolean isEmpty();

    void push(h_2 i);

    h_2 pop();

    void clear();
}
