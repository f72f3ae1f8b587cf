package unnamed;

/**
 * Has no fields or methods; an instance carries only its type.
 */
public class ErrorInfo2 {
}
