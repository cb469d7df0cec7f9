/*
 * Stand-in for the Android device that hosts the app: Robolectric's runner, which also starts the
 * replacement server (stubserver) once per JVM on a free port of 127.0.0.1 and points the app at
 * it through the aplacash.server.url setting before any app class reads it. The server's classes
 * are shared with the sandbox, so code running inside it sees the same server state.
 */
package host;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import stubserver.StubServer;

public class AppHostRunner extends RobolectricTestRunner {

    /** The setting HttpClientGenerator reads. */
    public static final String SERVER_URL_PROPERTY = "aplacash.server.url";

    private static StubServer server;

    /** The app's classes that keep a singleton in a static field named instance. */
    private static List<String> singletons;

    public AppHostRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        server();
    }

    /** The replacement server the app talks to, started on first use. */
    public static synchronized StubServer server() {
        if (server == null) {
            server = new StubServer(0);
            server.start();
            System.setProperty(SERVER_URL_PROPERTY, server.getBaseUrl());
        }
        return server;
    }

    /**
     * Each run starts as a new process would: the server back at its seed, and no singleton of the
     * app left from the run before; the manifest's receivers get their priorities (see
     * ReceiverPriorities).
     */
    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod)
            throws Throwable {
        server().reset();
        ClassLoader loader = sandbox.getRobolectricClassLoader();
        for (String name : singletons()) {
            Field field = Class.forName(name, false, loader).getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
        // ButterKnife's click guard, a static flag, starts enabled in a new process.
        Field clickGuard = Class.forName("butterknife.internal.DebouncingOnClickListener", false, loader)
                .getDeclaredField("enabled");
        clickGuard.setAccessible(true);
        clickGuard.set(null, true);
        super.beforeTest(sandbox, method, bootstrappedMethod);
        Class.forName(ReceiverPriorities.class.getName(), true, loader).getMethod("apply").invoke(null);
    }

    private static synchronized List<String> singletons() throws Exception {
        if (singletons == null) {
            singletons = new ArrayList<>();
            Path root = new File(AppHostRunner.class.getResource("/com/telvevan/aplacash/clientes/App.class")
                    .toURI()).toPath().getParent().getParent().getParent().getParent().getParent();
            try (Stream<Path> files = Files.walk(root.resolve("com/telvevan"))) {
                for (Path file : (Iterable<Path>) files::iterator) {
                    String path = root.relativize(file).toString();
                    if (path.endsWith(".class")) {
                        String name = path.substring(0, path.length() - 6).replace(File.separatorChar, '.');
                        try {
                            Field field = Class.forName(name, false, AppHostRunner.class.getClassLoader())
                                    .getDeclaredField("instance");
                            if (Modifier.isStatic(field.getModifiers())) {
                                singletons.add(name);
                            }
                        } catch (NoSuchFieldException | LinkageError ignored) {
                            // not a singleton
                        }
                    }
                }
            }
        }
        return singletons;
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("stubserver.")
                .doNotAcquireClass(AppHostRunner.class.getName())
                .build();
    }
}
