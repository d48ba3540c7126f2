package testsupport;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.Sandbox;

import java.lang.reflect.Method;

/**
 * Runs a test from the app's own Application: before Robolectric creates it, the local server is
 * up and the singletons of the previous test are gone, so the Application starts as on a device;
 * then the host's media player knows the server's videos.
 */
public class AppTestRunner extends RobolectricTestRunner {
    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        sandbox.bootstrappedClass(AppTestSupport.class).getMethod("freshProcess").invoke(null);
        super.beforeTest(sandbox, method, bootstrappedMethod);
        sandbox.bootstrappedClass(AppTestSupport.class).getMethod("hostMedia").invoke(null);
    }
}
