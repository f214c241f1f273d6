package ad.mobile;

/**
 * 打个标记作用
 */

public interface Tagged {
}
