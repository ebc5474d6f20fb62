/*
 * The tests load every compiled class under com/e4a/runtime, plus com.Rendavia.TextCodec, and
 * check that each class has the same two XOR decoders. One decoder takes a slice of a short array
 * and a key. The other takes a hex string and returns one character per byte pair. codecClasses
 * finds the classes and staticMethods picks out candidate decoders by signature. The last two
 * tests check MsSQLHelper.computeKey and AndroidReflect.forName directly.
 */
package com.e4a.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.e4a.runtime.android.AndroidReflect;
import com.e4a.runtime.components.impl.android.MsSQLDatabase.MsSQLHelper;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.Test;

public class CodecTest {
    /**
     * These are the only names accepted for the one-String decoder; each class must have exactly
     * one of them.
     */
    private static final List<String> HEX_CALLS =
            Arrays.asList("decodeText", "decodeString", "decodeHex", "decrypt", "decode", "decodeHexXor");

    // Every codec class: the compiled classes under com/e4a/runtime, and com.Rendavia.TextCodec.
    private static List<Class<?>> codecClasses() throws Exception {
        // The classes root is where AndroidReflect was loaded from, and it must be a directory of
        // class files that Files.walk can enter.
        Path classes = Paths.get(AndroidReflect.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        List<Class<?>> found = new ArrayList<>();
        found.add(Class.forName("com.Rendavia.TextCodec"));
        try (Stream<Path> files = Files.walk(classes.resolve("com/e4a/runtime"))) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).collect(Collectors.toList())) {
                // A relative path becomes a binary name, so com/e4a/runtime/A$B.class gives
                // com.e4a.runtime.A$B.
                String name = classes.relativize(file).toString().replace(".class", "").replace('/', '.');
                found.add(Class.forName(name));
            }
        }
        // The total of 67 includes TextCodec, so adding or removing any codec class fails every
        // test that lists them.
        assertEquals(67, found.size());
        return found;
    }

    /**
     * Only declared methods count, not inherited ones. A method must be static, return String and
     * take exactly the given parameter types.
     */
    private static List<Method> staticMethods(Class<?> type, Class<?>... parameters) {
        List<Method> methods = new ArrayList<>();
        for (Method method : type.getDeclaredMethods()) {
            if (Modifier.isStatic(method.getModifiers()) && method.getReturnType() == String.class
                    && Arrays.equals(method.getParameterTypes(), parameters)) {
                methods.add(method);
            }
        }
        return methods;
    }

    @Test
    public void everySliceCallXorsItsSliceIntoText() throws Exception {
        // With start 1, 2 characters and key 5, the elements 'H'^5 and 'i'^5 give "Hi". The 0 and
        // 99 on either side prove the bounds are honoured.
        short[] values = {0, 'H' ^ 5, 'i' ^ 5, 99};
        for (Class<?> type : codecClasses()) {
            List<Method> methods = staticMethods(type, short[].class, int.class, int.class, int.class);
            assertTrue(type.getName(), !methods.isEmpty());
            for (Method method : methods) {
                assertEquals(method.toString(), "Hi", method.invoke(null, values, 1, 2, 5));
            }
        }
    }

    @Test
    public void everyHexCallReturnsOneCharPerPairXoredWithADigit() throws Exception {
        String hex = "0a1b2c3d4e";
        byte[] input = {0x0a, 0x1b, 0x2c, 0x3d, 0x4e};
        // Daemon threads, together with the 5-second timeout below, keep a decoder that never
        // returns from hanging the run.
        ExecutorService pool = Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task);
            thread.setDaemon(true);
            return thread;
        });
        for (Class<?> type : codecClasses()) {
            List<Method> methods = staticMethods(type, String.class);
            methods.removeIf(method -> !HEX_CALLS.contains(method.getName()));
            assertEquals(type.getName(), 1, methods.size());
            Method method = methods.get(0);
            Future<Object> call = pool.submit(() -> method.invoke(null, hex));
            String result = (String) call.get(5, TimeUnit.SECONDS);
            // Ten hex digits make five pairs, so the result must be five characters long.
            assertEquals(method.toString(), input.length, result.length());
            for (int i = 0; i < input.length; i++) {
                // XOR with the input byte recovers the key character; if the key character were
                // '7' (0x37), the first result char would be 0x0a^0x37 = 0x3d.
                char keyChar = (char) (result.charAt(i) ^ input[i]);
                assertTrue(method + " skips the XOR: " + result, keyChar >= '0' && keyChar <= '9');
            }
        }
        pool.shutdownNow();
    }

    @Test
    public void keyIsTheClassConstant() {
        assertEquals(0x1abe15, MsSQLHelper.computeKey());
    }

    @Test
    public void forNameFindsKnownClassesOnly() throws Exception {
        // A known class name must resolve, and an unknown one must throw ClassNotFoundException.
        assertEquals(RuntimeTextCodec.class, AndroidReflect.forName("com.e4a.runtime.RuntimeTextCodec"));
        assertThrows(ClassNotFoundException.class, () -> AndroidReflect.forName("com.e4a.runtime.NoSuchCodec"));
    }
}
