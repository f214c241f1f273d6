package ads;

public abstract class EmptyBase {
}
