// Stand-in for loading librenderer/libaubio under Robolectric: binds the renderer's native methods to NativeEngine.
package tv.solrozo.stub.renderer;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.reflect.Method;
import org.robolectric.pluginapi.MethodHandleDecorator;

/**
 * Robolectric plugin (META-INF/services). With tv.solrozo.renderer in instrumentedPackages, each native
 * method there becomes an instrumented method with a "$$robo$$name$nativeBinding" twin; its calls go to
 * NativeEngine.call(declaring class, name, return type, receiver, arguments) instead of returning 0/null.
 */
public class RendererNatives implements MethodHandleDecorator {
    private static final String PACKAGE = "tv.solrozo.renderer.";

    @Override
    public MethodHandle decorate(Class<?> theClass, String name, MethodType type, boolean isStatic, MethodHandle handle) {
        if (handle != null || !theClass.getName().startsWith(PACKAGE) || !isNative(theClass, name, type, isStatic)) {
            return handle;
        }
        try {
            Class<?> engine = Class.forName("tv.solrozo.stub.renderer.NativeEngine", true, theClass.getClassLoader());
            MethodHandle call = MethodHandles.publicLookup().findStatic(engine, "call", MethodType.methodType(
                    Object.class, Class.class, String.class, Class.class, Object.class, Object[].class));
            call = MethodHandles.insertArguments(call, 0, theClass, name, type.returnType());
            if (isStatic) call = MethodHandles.insertArguments(call, 0, (Object) null);
            int count = type.parameterCount() - (isStatic ? 0 : 1);
            return call.asCollector(Object[].class, count).asType(type);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean isNative(Class<?> theClass, String name, MethodType type, boolean isStatic) {
        MethodType params = isStatic ? type : type.dropParameterTypes(0, 1);
        for (Method m : theClass.getDeclaredMethods()) {
            if (m.getName().equals("$$robo$$" + name + "$nativeBinding")
                    && java.util.Arrays.equals(m.getParameterTypes(), params.parameterArray())) {
                return true;
            }
        }
        return false;
    }
}
