package app.ads2;

public abstract class AbstractPlaceholder {
}
