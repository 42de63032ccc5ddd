package events;

/**
 * A callback registered for an event; it is handed the event's payload.
 */
public interface OnEventCallback {
    void dispatch(EventPayload payload);
}
