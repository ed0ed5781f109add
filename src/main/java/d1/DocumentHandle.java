package d1;

/** A document that a file path resolves to. */
public abstract class DocumentHandle {
}
