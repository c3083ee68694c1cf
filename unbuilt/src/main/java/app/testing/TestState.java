package app.testing;

/**
 * Getter and setter pair for the TestResponses in use.
 */
public interface TestState {
    TestResponses getResponses();

    void setResponses(TestResponses responses);
}
