// Replacement for RxJava 1, written for this project's callers (real and obfuscated member names).
package rx.exceptions;

/** Thrown when an error reaches a subscription made without an error handler. */
public class OnErrorNotImplementedException extends RuntimeException {
    public OnErrorNotImplementedException(Throwable cause) {
        super(cause == null ? null : cause.getMessage(), cause);
    }
}
