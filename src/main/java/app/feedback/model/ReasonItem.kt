package app.feedback.model

/**
 * One reason chip of the feedback form.
 */
class ReasonItem(@JvmField val text: String, @JvmField var selected: Boolean) {

    /** Bit 2 of defaults leaves selected at its default, false. */
    constructor(text: String, selected: Boolean, defaults: Int) : this(text, if (defaults and 2 != 0) false else selected)
}
