package app.events;

/**
 * Something told that an event happened.
 */
public interface EventTarget {
    void onEvent();
}
