/*
 * Use case fixed to the IMAGE_ANALYSIS kind.
 */
package unnamed;

public final class ImageAnalysisUseCase extends UseCase {
    public ImageAnalysisUseCase() {
        super(UseCaseKind.IMAGE_ANALYSIS);
    }
}
