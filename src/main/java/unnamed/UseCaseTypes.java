/*
 * Tells whether a use case is video capture by comparing its kind.
 */
package unnamed;

public final class UseCaseTypes {
    public static boolean isVideoCapture(UseCase useCase) {
        return useCase.kind == UseCaseKind.VIDEO_CAPTURE;
    }
}
