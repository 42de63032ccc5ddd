package events;

/**
 * What an event carries to the callback registered for it.
 */
public interface EventPayload {
}
