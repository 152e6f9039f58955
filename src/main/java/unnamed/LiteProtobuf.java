package unnamed;

public final class LiteProtobuf {
    public static final LiteProtobuf INSTANCE = new LiteProtobuf();
}
