/*
 * Use case fixed to the IMAGE_CAPTURE kind.
 */
package unnamed;

public final class ImageCaptureUseCase extends UseCase {
    public ImageCaptureUseCase() {
        super(UseCaseKind.IMAGE_CAPTURE);
    }
}
