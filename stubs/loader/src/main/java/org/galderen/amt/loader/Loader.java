// Stand-in for the mod loader (the host's part, not the mod's): finds the mod's metadata on the
// class path, starts the real Mixin with this folder's service, adds the mod's mixin configs,
// transforms the game's classes as they load and constructs the mod's entry point.
package org.galderen.amt.loader;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.net.JarURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

/**
 * Loads one mod from the Java agent before the game's main runs, where the real loaders work
 * inside the game's start. Only the first metadata file found counts, only classes under
 * GAME_PACKAGES reach Mixin, and entry points get no lifecycle events.
 */
public final class Loader {
    private static final String[] GAME_PACKAGES = {"net/minecraft/", "com/github/alexthe666/", "me/lucko/"};
    private static final Pattern MOD_ID = Pattern.compile("(?m)^\\s*modId\\s*=\\s*\"([^\"]+)\"");
    private static final Pattern MIXIN_CONFIG = Pattern.compile("(?m)^\\s*config\\s*=\\s*\"([^\"]+)\"");

    private static final ClassLoader GAME = ClassLoader.getSystemClassLoader();
    private static final List<String> CONFIGS = new ArrayList<>();
    private static final List<String> MIXINS = new ArrayList<>();
    private static final Set<String> APPLIED = Collections.synchronizedSet(new LinkedHashSet<>());
    private static final List<Throwable> FAILURES = Collections.synchronizedList(new ArrayList<>());
    private static final Map<String, String> PACKAGES = new HashMap<>();
    private static final List<Object> ENTRY_POINTS = new ArrayList<>();
    private static String modId;
    private static boolean fabric;

    private Loader() {
    }

    public static String modId() {
        return modId;
    }

    /** Whether the entry points were Fabric's, so onInitialize was called on each. */
    public static boolean initialized() {
        return fabric;
    }

    public static List<Object> entryPoints() {
        return Collections.unmodifiableList(ENTRY_POINTS);
    }

    public static List<String> mixins() {
        return Collections.unmodifiableList(MIXINS);
    }

    public static Set<String> applied() {
        return Collections.unmodifiableSet(APPLIED);
    }

    /** Loads every target of every mixin, as Mixin's audit does, and fails on any error so far. */
    public static void audit() {
        MixinEnvironment environment = MixinEnvironment.getCurrentEnvironment();
        // Mixin readies its configs at the first class it transforms, and audits only ready ones.
        AmtMixinService.transformer().transformClass(environment, Launch.class.getName(), new ClassNode());
        environment.audit();
        if (!FAILURES.isEmpty()) {
            throw new IllegalStateException("a class failed to transform", FAILURES.get(0));
        }
    }

    /** Mixin describes an applied mixin as "config:name from mod id"; the name is the config's. */
    static void onApply(String described) {
        int colon = described.indexOf(':');
        String name = described.substring(colon + 1).replaceFirst(" from mod .*$", "");
        APPLIED.add(PACKAGES.get(described.substring(0, colon)) + "." + name);
    }

    static void start(Instrumentation instrumentation) throws Exception {
        String forgeMod = "Lnet/minecraftforge/fml/common/Mod;";
        String neoMod = "Lnet/neoforged/fml/common/Mod;";
        List<String> fabricEntries = new ArrayList<>();
        String entryAnnotation = null;
        String root = null;
        for (String metadata : new String[] {"fabric.mod.json", "META-INF/mods.toml", "META-INF/neoforge.mods.toml"}) {
            URL url = GAME.getResource(metadata);
            if (url == null) {
                continue;
            }
            String text = read(url);
            root = url.toString().substring(0, url.toString().length() - metadata.length());
            if (metadata.equals("fabric.mod.json")) {
                JsonObject json = new JsonParser().parse(text).getAsJsonObject();
                modId = json.get("id").getAsString();
                // Only string entries are read from both arrays; Fabric also accepts objects
                // there, a mixin config with an environment or an entry point with an adapter, and
                // getAsString throws on those here.
                addAll(CONFIGS, json.getAsJsonArray("mixins"));
                addAll(fabricEntries, json.getAsJsonObject("entrypoints").getAsJsonArray("main"));
            } else {
                modId = first(MOD_ID, text);
                if (metadata.endsWith("neoforge.mods.toml")) {
                    entryAnnotation = neoMod;
                    // Takes every config line in the file, not only those under NeoForge's mixins
                    // tables.
                    Matcher matcher = MIXIN_CONFIG.matcher(text);
                    while (matcher.find()) {
                        CONFIGS.add(matcher.group(1));
                    }
                } else {
                    entryAnnotation = forgeMod;
                    try (InputStream in = new URL(root + "META-INF/MANIFEST.MF").openStream()) {
                        String configs = new Manifest(in).getMainAttributes().getValue("MixinConfigs");
                        for (String config : configs == null ? new String[0] : configs.split(",")) {
                            CONFIGS.add(config.trim());
                        }
                    }
                }
            }
            break;
        }
        if (root == null) {
            throw new IllegalStateException("no mod metadata on the class path");
        }

        MixinBootstrap.init();
        for (String config : CONFIGS) {
            Mixins.addConfiguration(config);
            JsonObject json = new JsonParser().parse(read(GAME.getResource(config))).getAsJsonObject();
            PACKAGES.put(config, json.get("package").getAsString());
            List<String> names = new ArrayList<>();
            addAll(names, json.getAsJsonArray("mixins"));
            for (String name : names) {
                MIXINS.add(json.get("package").getAsString() + "." + name);
            }
        }
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined,
                                    ProtectionDomain domain, byte[] bytes) {
                // A mixin aimed at a class outside these packages is never applied here, though
                // the loaders hand such classes to Mixin too.
                if (name == null || Stream.of(GAME_PACKAGES).noneMatch(name::startsWith)) {
                    return null;
                }
                try {
                    String className = name.replace('/', '.');
                    return AmtMixinService.transformer().transformClassBytes(className, className, bytes);
                } catch (Throwable failure) {
                    // The JVM drops what a transformer throws, so it is kept to fail the audit.
                    failure.printStackTrace();
                    FAILURES.add(failure);
                    return null;
                }
            }
        });

        fabric = entryAnnotation == null;
        if (fabric) {
            for (String entry : fabricEntries) {
                Object instance = Class.forName(entry, true, GAME).getConstructor().newInstance();
                instance.getClass().getMethod("onInitialize").invoke(instance);
                ENTRY_POINTS.add(instance);
            }
        } else {
            for (String entry : annotatedClasses(root, entryAnnotation, modId)) {
                // NeoForge can instead pass its event bus, the mod container or the side to a
                // mod's constructor; a class without a no-argument constructor fails here.
                ENTRY_POINTS.add(Class.forName(entry, true, GAME).getConstructor().newInstance());
            }
        }
    }

    /** The classes under the mod's root that carry the loader's mod annotation with this id. */
    private static List<String> annotatedClasses(String root, String annotation, String id) throws Exception {
        List<String> found = new ArrayList<>();
        List<byte[]> classes = new ArrayList<>();
        if (root.startsWith("jar:")) {
            URL rootUrl = new URL(root);
            try (JarFile jar = ((JarURLConnection) rootUrl.openConnection()).getJarFile()) {
                for (Enumeration<JarEntry> entries = jar.entries(); entries.hasMoreElements(); ) {
                    JarEntry entry = entries.nextElement();
                    if (entry.getName().endsWith(".class")) {
                        try (InputStream in = jar.getInputStream(entry)) {
                            classes.add(in.readAllBytes());
                        }
                    }
                }
            }
        } else {
            Path dir = Paths.get(new URI(root));
            try (Stream<Path> files = Files.walk(dir)) {
                for (Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator) {
                    classes.add(Files.readAllBytes(file));
                }
            }
        }
        for (byte[] bytes : classes) {
            ClassReader reader = new ClassReader(bytes);
            reader.accept(new ClassVisitor(Opcodes.ASM9) {
                @Override
                public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                    if (!descriptor.equals(annotation)) {
                        return null;
                    }
                    return new AnnotationVisitor(Opcodes.ASM9) {
                        @Override
                        public void visit(String name, Object value) {
                            if ("value".equals(name) && id.equals(value)) {
                                found.add(reader.getClassName().replace('/', '.'));
                            }
                        }
                    };
                }
            }, ClassReader.SKIP_CODE);
        }
        return found;
    }

    private static void addAll(List<String> into, JsonArray array) {
        if (array != null) {
            for (JsonElement element : array) {
                into.add(element.getAsString());
            }
        }
    }

    private static String first(Pattern pattern, String text) {
        Matcher matcher = pattern.matcher(text);
        if (!matcher.find()) {
            throw new IllegalStateException("no " + pattern + " in the mod's metadata");
        }
        return matcher.group(1);
    }

    private static String read(URL url) throws IOException {
        try (InputStream in = url.openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
