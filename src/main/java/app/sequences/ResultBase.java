/*
 * An empty subclass of SequencesBase that adds no members of its own.
 */
package app.sequences;

public class ResultBase extends SequencesBase {

}
