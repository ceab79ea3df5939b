package ZenvaRo;

/**
 *
 * Writes trace messages as lines to standard error.
 *
 */
public class UiPathTrace {
    /**
     * Traces an error message.
     * 
     * @param message Message
     */
    public static void error(String message) {
        System.err.println(message);
    }

    /**
     * Traces a message with the exception that caused it.
     * 
     * @param message Message
     * @param e Exception
     */
    public static void exception(String message, Exception e) {
        // Only toString of the exception is printed, with no stack trace, and nothing is rethrown.
        System.err.println(message + ": " + e);
    }
}
