/*
 * Use case fixed to the PREVIEW kind.
 */
package unnamed;

public final class PreviewUseCase extends UseCase {
    public PreviewUseCase() {
        super(UseCaseKind.PREVIEW);
    }
}
