package app.sequences;

/**
 * The empty base of ResultBase.
 */
public class SequencesBase {
}
