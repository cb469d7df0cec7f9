package stubserver;

/**
 * A business error: the server answers HTTP 200 with {@code estado "0"} and this Spanish message.
 */
public class Fail extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public Fail(String message) {
        super(message);
    }
}
