package androidx.documentfile.provider;

/** Stand-in for androidx's DocumentFile: a document that a file path resolves to. */
public abstract class DocumentFile {
}
