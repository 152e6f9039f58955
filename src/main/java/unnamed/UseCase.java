/*
 * Base use case tagged with the UseCaseKind given at construction.
 */
package unnamed;

public class UseCase {
    public final UseCaseKind kind;

    public UseCase(UseCaseKind kind) {
        this.kind = kind;
    }
}
