/*
 * The four kinds of use case a UseCase can be tagged with.
 */
package unnamed;

public enum UseCaseKind {
    PREVIEW,
    IMAGE_CAPTURE,
    VIDEO_CAPTURE,
    IMAGE_ANALYSIS
}
